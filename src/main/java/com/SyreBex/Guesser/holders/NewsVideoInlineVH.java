/*
 * Binds one news item into a compact card that shows only a title and an image Glide loads with a
 * placeholder, with no date, category or counts. A tap on the card reports the model and the
 * holder's adapter position to the listener.
 */
package com.SyreBex.Guesser.holders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.SyreBex.Guesser.R;
import com.SyreBex.Guesser.interfaces.OnItemClickListener;
import com.SyreBex.Guesser.models.NewsModel;
import com.bumptech.glide.Glide;

public class NewsVideoInlineVH extends RecyclerView.ViewHolder {
    private Context context;
    private TextView txtNewsTitle;
    private ImageView imgNews;
    private CardView cardView;

    public NewsVideoInlineVH(View itemView) {
        super(itemView);

        context = itemView.getContext();
        txtNewsTitle = itemView.findViewById(R.id.txtNewsTitle);
        imgNews = itemView.findViewById(R.id.imgNews);
        cardView = itemView.findViewById(R.id.cardView);
    }

    public void bind(NewsModel model, OnItemClickListener listener) {
        txtNewsTitle.setText(model.getNewsTitle());

        // Item Click
        cardView.setOnClickListener(v -> {
            // The null check lets the holder be bound without a listener, and in that case the tap
            // does nothing.
            if (listener != null) listener.onItemClick(v, model, getAdapterPosition());
        });

        // Load Image Using Glide
        Glide
                .with(context)
                .load("http://newsportal.example/public/uploads/images/" + model.getNewsImage())
                .placeholder(R.drawable.placeholder)
                .into(imgNews);
    }
}
