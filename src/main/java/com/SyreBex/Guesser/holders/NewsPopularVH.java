/*
 * Binds one news item into a card showing its title, relative date, category, formatted visit
 * count, comment count, and an image that Glide loads with a placeholder. The constructor looks up
 * the views once, and each bind fills them again for the item now shown. A tap on the card reports
 * the model and the holder's adapter position at tap time to the listener.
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
import com.SyreBex.Guesser.utils.MyUtils;
import com.bumptech.glide.Glide;

public class NewsPopularVH extends RecyclerView.ViewHolder {

    private Context context;
    private View parentLayout;
    private CardView cardView;
    private TextView txtNewsTitle, txtNewsDate, txtNewsCatName, txtNewsVisited, txtNewsComments;
    private ImageView imgNews;
    private int lastPosition = RecyclerView.NO_POSITION;


    public NewsPopularVH(View itemView) {
        super(itemView);

        parentLayout = itemView;

        // Finding views
        cardView = itemView.findViewById(R.id.cardView);
        txtNewsTitle = itemView.findViewById(R.id.txtNewsTitle);
        txtNewsDate = itemView.findViewById(R.id.txtNewsDate);
        txtNewsCatName = itemView.findViewById(R.id.txtNewsCatName);
        imgNews = itemView.findViewById(R.id.imgNews);
        // The visit counter field is bound to the view with id txtNewsViewed, not txtNewsVisited
        // as in the other holders.
        txtNewsVisited = itemView.findViewById(R.id.txtNewsViewed);
        txtNewsComments = itemView.findViewById(R.id.txtNewsComments);

        // Context
        context = itemView.getContext();
    }

    public void bind(NewsModel model, OnItemClickListener listener) {
        txtNewsTitle.setText(model.getNewsTitle());
        txtNewsDate.setText(MyUtils.timestampToJavaDate(model.getNewsDate(), "ago"));
        txtNewsCatName.setText(model.getNewsCatName());
        txtNewsVisited.setText(String.format(context.getString(R.string.str_news_visited), MyUtils.formatNumber(model.getNewsVisited())));
        txtNewsComments.setText(model.getNewsCommentsCnt());

        // Load Image Using Glide
        Glide
                .with(context)
                .load("http://newsportal.example/public/uploads/images/" + model.getNewsImage())
                .placeholder(R.drawable.placeholder)
                .into(imgNews);

        // Item Click
        cardView.setOnClickListener(v -> {
            // With a null listener the tap does nothing. The position passed is
            // RecyclerView.NO_POSITION if the item left the adapter before the tap.
            if (listener != null) listener.onItemClick(v, model, getAdapterPosition());
        });
    }
}
