/*
 * Shows a mixed news feed in one RecyclerView and picks a row layout from each item's news type
 * and its position. getItemViewType decides the type. onCreateViewHolder inflates the matching row
 * and holder, and onBindViewHolder casts the holder back by the same type before binding the
 * NewsModel with the shared click listener. The first row always gets the top-story layout. Later
 * video, youtube and embed items use the inline video layout, and all others use the card layout.
 */
package com.SyreBex.Guesser.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.SyreBex.Guesser.R;
import com.SyreBex.Guesser.holders.NewsPopularVH;
import com.SyreBex.Guesser.holders.NewsTopVH;
import com.SyreBex.Guesser.holders.NewsVideoInlineVH;
import com.SyreBex.Guesser.interfaces.OnItemClickListener;
import com.SyreBex.Guesser.models.NewsModel;

import java.util.List;

public class NewsTopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<NewsModel> topStoriesList;
    private Context ctx;
    private OnItemClickListener mOnItemClickListener;
    /**
     * These view-type codes link getItemViewType, onCreateViewHolder and onBindViewHolder. Each
     * code must select the same holder class in both methods.
     */
    private static int TYPE_TOP = 0;
    private static int TYPE_LIST = 1;
    private static int TYPE_VIDEO = 2;
    private static int TYPE_YOUTUBE = 3;
    private static int TYPE_EMBED = 4;


    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        mOnItemClickListener = mItemClickListener;
    }

    public NewsTopAdapter(Context context, List<NewsModel> data) {
        this.topStoriesList = data;
        this.ctx = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder vh;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

        // Any type other than top or video falls through to the card layout with NewsPopularVH,
        // which is what TYPE_LIST rows get.
        if(viewType == TYPE_TOP) {
            View v = inflater.inflate(R.layout.row_news_topstories, viewGroup, false);
            vh = new NewsTopVH(v);
        } else if(viewType == TYPE_VIDEO || viewType == TYPE_YOUTUBE){
            View v = inflater.inflate(R.layout.row_type_video, viewGroup, false);
            vh = new NewsVideoInlineVH(v);
        } else {
            View v = inflater.inflate(R.layout.row_news_card, viewGroup, false);
            vh = new NewsPopularVH(v);
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // getItemViewType is computed again for each branch. It returns the same value that
        // created this holder, so each cast matches the holder inflated for that type.
        if (getItemViewType(position) == TYPE_TOP) {

            ((NewsTopVH) holder).bind(topStoriesList.get(position), mOnItemClickListener);

        } else if (getItemViewType(position) == TYPE_LIST) {

            ((NewsPopularVH) holder).bind(topStoriesList.get(position), mOnItemClickListener);

        } else if (getItemViewType(position) == TYPE_VIDEO ||
                getItemViewType(position) == TYPE_YOUTUBE ||
                getItemViewType(position) == TYPE_EMBED) {

            ((NewsVideoInlineVH) holder).bind(topStoriesList.get(position), mOnItemClickListener);

        }
    }

    @Override
    public int getItemViewType(int position) {

        // getNewsType must not be null, since equals is called on it.
        String newsType = topStoriesList.get(position).getNewsType();

        // For example, types ["text", "video", "text"] give TOP, VIDEO, LIST, and ["video",
        // "video"] give TOP, VIDEO. A video item at position 0 gets the top layout, not the inline
        // player.
        if ((newsType.equals("video") && position==0) ||
            (newsType.equals("youtube") && position==0) ||
            (newsType.equals("embed") && position==0)) {

            return TYPE_TOP;

        } else if (newsType.equals("video")
                || newsType.equals("youtube")
                || newsType.equals("embed")) {

            return TYPE_VIDEO;

        } else if (position == 0) {
            return TYPE_TOP;
        }

        return TYPE_LIST;
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return (null == topStoriesList ? 0 : topStoriesList.size());
    }

}
