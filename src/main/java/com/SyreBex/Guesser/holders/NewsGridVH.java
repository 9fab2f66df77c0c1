/*
 * Binds one news item into a grid cell showing its title, visit count, relative date, and an image
 * that Glide loads with a placeholder. An icon frame is shown only for the video, youtube and
 * embed types. The constructor finds each view once. Each bind replaces the texts, the icon
 * visibility, the click listener and the image, and card taps go to the listener with the adapter
 * position at tap time.
 */
package com.SyreBex.Guesser.holders;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.SyreBex.Guesser.R;
import com.SyreBex.Guesser.interfaces.OnItemClickListener;
import com.SyreBex.Guesser.models.NewsModel;
import com.SyreBex.Guesser.utils.MyUtils;
import com.bumptech.glide.Glide;

public class NewsGridVH extends RecyclerView.ViewHolder {
    private TextView txtNewsTitle;
    private TextView txtNewsDate, txtNewsVisited;

    private CardView cardView;
    private ImageView imgNews;
    private FrameLayout frameIcon;

    private Context context;

    public NewsGridVH(View itemView) {
        super(itemView);

        // Find views
        txtNewsTitle = itemView.findViewById(R.id.txtNewsTitle);
        txtNewsDate = itemView.findViewById(R.id.txtNewsDate);
        txtNewsVisited = itemView.findViewById(R.id.txtNewsVisited);
        cardView = itemView.findViewById(R.id.cardView);
        imgNews = itemView.findViewById(R.id.imgNews);
        frameIcon = itemView.findViewById(R.id.frameIcon);

        // Context
        context = itemView.getContext();
    }

    public void bind(NewsModel model, OnItemClickListener listener) {
        txtNewsTitle.setText(model.getNewsTitle());
        // Passing the count as a format argument to getString formats it the same way as
        // String.format on the raw string, which the other holders use.
        txtNewsVisited.setText(context.getString(R.string.str_news_visited, MyUtils.formatNumber(model.getNewsVisited())));
        txtNewsDate.setText(MyUtils.timestampToJavaDate(model.getNewsDate(), "ago"));

        // Item Click
        cardView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, model, getAdapterPosition());
            }
        });

        // Check the newsType is video or not
        if (model.getNewsType().equals("video") || model.getNewsType().equals("youtube") || model.getNewsType().equals("embed")) {
            frameIcon.setVisibility(View.VISIBLE);
        } else {
            frameIcon.setVisibility(View.GONE);
        }

        // Load Image Using Glide
        Glide
                .with(context)
                .load("http://newsportal.example/public/uploads/images/" + model.getNewsImage())
                .placeholder(R.drawable.placeholder)
                .into(imgNews);
    }
}
