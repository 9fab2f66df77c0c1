/*
 * Binds one news item into a card showing its title, relative date, category, formatted visit
 * count, and a center-cropped image that Glide loads with a placeholder. A video icon frame
 * appears only for the video and youtube types. The constructor resolves the views once. Bind can
 * run many times as RecyclerView reuses the holder, and each call replaces the text, the icon
 * visibility, the click listener and the image.
 */
package com.SyreBex.Guesser.holders;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.SyreBex.Guesser.R;
import com.SyreBex.Guesser.interfaces.OnItemClickListener;
import com.SyreBex.Guesser.models.NewsModel;
import com.SyreBex.Guesser.utils.MyUtils;
import com.bumptech.glide.Glide;

public class NewsTopVH extends RecyclerView.ViewHolder {
    private TextView txtNewsTitle;
    private CardView cardView;
    private ImageView imgNews;
    private FrameLayout frameVideoIcon;
    private RelativeLayout relTop;
    private TextView txtDivider, txtNewsTopCatName, txtNewsDate, txtNewsVisited;
    private LinearLayout layoutBack;

    private Context context;

    public NewsTopVH(final View itemView) {
        super(itemView);

        // Find views
        txtNewsTitle = itemView.findViewById(R.id.txtNewsTitle);
        cardView = itemView.findViewById(R.id.cardView);
        imgNews = itemView.findViewById(R.id.imgNews);
        frameVideoIcon = itemView.findViewById(R.id.frameVideo);
        layoutBack = itemView.findViewById(R.id.layoutBack);

        // Context
        context = itemView.getContext();
        txtNewsTopCatName = itemView.findViewById(R.id.txtNewsTopCatName);
        txtNewsDate = itemView.findViewById(R.id.txtNewsDate);
        txtNewsVisited = itemView.findViewById(R.id.txtNewsVisited);
    }

    public void bind(NewsModel model, OnItemClickListener listener) {

        txtNewsTitle.setText(model.getNewsTitle());
        txtNewsDate.setText(MyUtils.timestampToJavaDate(model.getNewsDate(), "ago"));

        // The category goes into txtNewsTopCatName, the id this layout uses in place of
        // txtNewsCatName.
        txtNewsTopCatName.setText(model.getNewsCatName());
        txtNewsVisited.setText(String.format(context.getString(R.string.str_news_visited), MyUtils.formatNumber(model.getNewsVisited())));

        // Check the newsType
        if (model.getNewsType().equals("video") || model.getNewsType().equals("youtube")) {
            frameVideoIcon.setVisibility(View.VISIBLE);
        } else {
            frameVideoIcon.setVisibility(View.GONE);
        }

        // Item Click
        cardView.setOnClickListener(v -> {
            // The position is read at tap time through getAdapterPosition and is not captured at
            // bind time.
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
