/*
 * Binds one news item into a card with its title, relative date, category, formatted visit count,
 * and a center-cropped image. Glide loads the image with a placeholder from a fixed upload path
 * plus the item's image name. The constructor looks up each view once, and bind refills them every
 * time RecyclerView reuses the holder. A tap on the card reports the model and the holder's
 * adapter position to the listener.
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

public class NewsCardVH extends RecyclerView.ViewHolder {
    private TextView txtNewsTitle;
    private TextView txtNewsDate, txtNewsCatName, txtNewsVisited;

    private CardView cardView;
    private ImageView imgNews;
    private FrameLayout frameIcon;

    private Context context;

    public NewsCardVH(View itemView) {
        super(itemView);

        // Find views
        txtNewsTitle = itemView.findViewById(R.id.txtNewsTitle);
        txtNewsDate = itemView.findViewById(R.id.txtNewsDate);
        txtNewsCatName = itemView.findViewById(R.id.txtNewsCatName);
        txtNewsVisited = itemView.findViewById(R.id.txtNewsVisited);
        cardView = itemView.findViewById(R.id.cardView);
        imgNews = itemView.findViewById(R.id.imgNews);
        frameIcon = itemView.findViewById(R.id.frameIcon);

        // Context
        context = itemView.getContext();
    }

    public void bind(NewsModel model, OnItemClickListener listener) {
        txtNewsTitle.setText(model.getNewsTitle());
        txtNewsDate.setText(MyUtils.timestampToJavaDate(model.getNewsDate(), "ago"));
        txtNewsCatName.setText(model.getNewsCatName());
        // MyUtils formats the visit count first, and the result is then substituted into the
        // str_news_visited format string.
        txtNewsVisited.setText(String.format(context.getString(R.string.str_news_visited), MyUtils.formatNumber(model.getNewsVisited())));

        // Item Click
        cardView.setOnClickListener(v -> {
            // getAdapterPosition is read when the tap happens, so it follows any later moves. It
            // is RecyclerView.NO_POSITION (-1) if the item has been removed from the adapter.
            if (listener != null) listener.onItemClick(v, model, getAdapterPosition());
        });

        // Load Image Using Glide
        Glide
                .with(context)
                .load("http://newsportal.example/public/uploads/images/" + model.getNewsImage())
                .placeholder(R.drawable.placeholder)
                .centerCrop()
                .into(imgNews);
    }
}
