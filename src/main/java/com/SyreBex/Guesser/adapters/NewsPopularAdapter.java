/*
 * Inflates row_news_card once for each item and hands each row to NewsPopularVH together with the
 * current click listener. The item count and the bound items are read live from the caller's list.
 * Setting the listener after rows are bound leaves those rows with whatever value the field held
 * at their bind.
 */
package com.SyreBex.Guesser.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.SyreBex.Guesser.R;
import com.SyreBex.Guesser.holders.NewsPopularVH;
import com.SyreBex.Guesser.interfaces.OnItemClickListener;
import com.SyreBex.Guesser.models.NewsModel;

import java.util.List;

/**
 * Card rows of news with their comment counts. It holds the caller's list, so callers notify it
 * after changing that list.
 */
public class NewsPopularAdapter extends RecyclerView.Adapter<NewsPopularVH> {

    private List<NewsModel> newsList;
    Context context;
    private OnItemClickListener mOnItemClickListener;

    public NewsPopularAdapter(Context context, List<NewsModel> newsList) {
        this.newsList = newsList;
        this.context = context;
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        mOnItemClickListener = mItemClickListener;
    }

    @Override
    public NewsPopularVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row's layout params apply; attachToRoot is false because
        // RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_news_card, parent, false);
        return new NewsPopularVH(view);
    }

    @Override
    public void onBindViewHolder(NewsPopularVH holder, int position) {
        // Passes the listener field as it is at bind time, which may be null if
        // setOnItemClickListener has not been called yet.
        holder.bind(newsList.get(position), mOnItemClickListener);
    }

    @Override
    public int getItemCount() {
        // Read on every call, so changes to the caller's list show after the adapter is notified.
        return newsList.size();
    }
}
