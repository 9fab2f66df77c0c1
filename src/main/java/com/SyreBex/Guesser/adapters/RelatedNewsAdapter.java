/*
 * Shows related news as rows with a title and an image, and marks video-like items with an overlay
 * icon. Each row's card passes taps to the listener set through setOnItemClickListener, along with
 * the NewsModel and its position. The list given to the constructor is displayed as it is, and the
 * context is used for Glide image loading.
 */
package com.SyreBex.Guesser.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.SyreBex.Guesser.R;
import com.SyreBex.Guesser.interfaces.OnItemClickListener;
import com.SyreBex.Guesser.models.NewsModel;
import com.bumptech.glide.Glide;

import java.util.List;

public class RelatedNewsAdapter extends RecyclerView.Adapter<RelatedNewsAdapter.ViewHolder> {

    private List<NewsModel> newsList;
    Context context;
    private OnItemClickListener mOnItemClickListener;

    public RelatedNewsAdapter(Context context, List<NewsModel> newsList) {
        this.newsList = newsList;
        this.context = context;
    }


    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        mOnItemClickListener = mItemClickListener;
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_news_related, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final NewsModel model = newsList.get(position);

        holder.txtNewsTitle.setText(model.getNewsTitle());
        // The lambda captures the model and position from this bind, so a click reports the values
        // from the row's last bind.
        holder.relCard.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, model, position);
            }
        });

        // contains() is used rather than equals, so any type containing these substrings matches.
        // getNewsType() must be non-null.
        if (model.getNewsType().contains("video") || model.getNewsType().contains("embed") || model.getNewsType().contains("youtube") ) {
            // For example, a type such as "youtube_live" would also show the icon.
            holder.frameIcon.setVisibility(View.VISIBLE);
        } else {
            // GONE must be set explicitly, because a recycled holder may still show the icon from
            // an earlier video row.
            holder.frameIcon.setVisibility(View.GONE);
        }

        // The image address is the model's newsImage appended to a fixed uploads folder.
        Glide.with(context)
                .load("http://newsimages.example/public/uploads/images/" + model.getNewsImage())
                .into(holder.imgNews);

    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView txtNewsTitle;
        private ImageView imgNews;
        private RelativeLayout relCard;
        private FrameLayout frameIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            txtNewsTitle = itemView.findViewById(R.id.txtNewsTitle);
            imgNews =  itemView.findViewById(R.id.imgNews);
            relCard = itemView.findViewById(R.id.relCard);
            frameIcon = itemView.findViewById(R.id.frameIcon);
        }
    }

}
