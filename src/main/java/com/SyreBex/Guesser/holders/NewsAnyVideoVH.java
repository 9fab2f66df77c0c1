/*
 * Binds one news item into a wide card showing its title, category, relative date, formatted visit
 * count, and an image sized to the screen width by 200 pixels. Callers use bind(position, model,
 * listener). That method first runs the base bind, which stores the position and calls the empty
 * clear(), and then fills the views. The card and the image frame both send clicks to the same
 * listener.
 */
package com.SyreBex.Guesser.holders;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.SyreBex.Guesser.R;
import com.SyreBex.Guesser.interfaces.OnItemClickListener;
import com.SyreBex.Guesser.models.NewsModel;
import com.SyreBex.Guesser.utils.MyUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class NewsAnyVideoVH extends BaseViewHolder {
    private Context context;
    private TextView txtNewsTitle;
    private TextView txtNewsCatName, txtNewsDate, txtNewsVisited;
    private ImageView imgNews;
    private FrameLayout frameImage;
    private RelativeLayout relCard;
    /**
     * getMetrics fills this one buffer in place on each bind, so no new object is made for each
     * item.
     */
    DisplayMetrics displayMetrics = new DisplayMetrics();

    public NewsAnyVideoVH(View itemView) {
        super(itemView);

        context = itemView.getContext();
        imgNews = itemView.findViewById(R.id.imgNews);
        txtNewsTitle = itemView.findViewById(R.id.txtNewsTitle);

        txtNewsCatName = itemView.findViewById(R.id.txtNewsCatName);
        txtNewsDate = itemView.findViewById(R.id.txtNewsDate);
        txtNewsVisited = itemView.findViewById(R.id.txtNewsVisited);

        frameImage = itemView.findViewById(R.id.frameImage);
        relCard = itemView.findViewById(R.id.relCard);
    }

    public void bind(int position, NewsModel model, OnItemClickListener listener) {
        super.bind(position);

        // Item Click
        relCard.setOnClickListener(v -> {
            // The position captured at bind time is passed, not the holder's adapter position at
            // tap time. With a null listener the click does nothing.
            if (listener != null) listener.onItemClick(v, model, position);
        });

        txtNewsTitle.setText(model.getNewsTitle());

        txtNewsCatName.setText(model.getNewsCatName());
        txtNewsDate.setText(MyUtils.timestampToJavaDate(model.getNewsDate(), "ago"));
        txtNewsVisited.setText(String.format(context.getString(R.string.str_news_visited), MyUtils.formatNumber(model.getNewsVisited())));


        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The metrics were read through an Activity cast on the line above, so the item view's
        // context must be an Activity or a ClassCastException is thrown. On a 1080-pixel-wide
        // screen, Glide is asked for 1080 by 200.
        int width = displayMetrics.widthPixels;

        // Load Image Using Glide
        Glide
                .with(context)
                .load("http://newsportal.example/public/uploads/images/" + model.getNewsImage())
                .apply(new RequestOptions()
                        .override(width, 200))
                .into(imgNews);

        frameImage.setVisibility(View.VISIBLE);
        frameImage.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(v, model, position);
        });
    }

    @Override
    protected void clear() {

    }
}
