/*
 * Binds one news item into a wide card showing its title, category, relative date, formatted visit
 * count, and an image sized to the screen width by 200 pixels. bind(position, model, listener)
 * runs the base bind first, which stores the position and calls the empty clear(). It then
 * measures the display and fills the views. Taps on the card and on the image frame both reach the
 * listener with the position given at bind time.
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

public class NewsYoutubeVH extends BaseViewHolder {

    private Context context;
    TextView txtNewsTitle;
    TextView txtNewsCatName, txtNewsDate, txtNewsVisited;
    private ImageView imgNews;
    private FrameLayout frameImage;
    private RelativeLayout relCard;

    /**
     * getMetrics fills this in place on each bind instead of a new object being made for each
     * item.
     */
    DisplayMetrics displayMetrics = new DisplayMetrics();

    public NewsYoutubeVH(View itemView) {
        super(itemView);

        txtNewsTitle = itemView.findViewById(R.id.txtNewsTitle);
        txtNewsCatName = itemView.findViewById(R.id.txtNewsCatName);
        txtNewsDate = itemView.findViewById(R.id.txtNewsDate);
        txtNewsVisited = itemView.findViewById(R.id.txtNewsVisited);

        imgNews = itemView.findViewById(R.id.imgNews);
        frameImage = itemView.findViewById(R.id.frameImage);

        context = itemView.getContext();
        relCard = itemView.findViewById(R.id.relCard);
    }

    public void bind(int position, NewsModel model, OnItemClickListener listener) {
        super.bind(position);

        // Item Click
        relCard.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(v, model, position);
        });

        // Getting Device Dimension
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The getMetrics call above needs the item view's context to be an Activity. On a
        // 720-pixel-wide display, the request below becomes override(720, 200).
        int width = displayMetrics.widthPixels;


        txtNewsTitle.setText(model.getNewsTitle());

        txtNewsCatName.setText(model.getNewsCatName());
        txtNewsDate.setText(MyUtils.timestampToJavaDate(model.getNewsDate(), "ago"));
        txtNewsVisited.setText(String.format(context.getString(R.string.str_news_visited), MyUtils.formatNumber(model.getNewsVisited())));

        // Load Image Using Glide
        Glide.with(itemView.getContext())
                .load("http://newsportal.example/public/uploads/images/" + model.getNewsImage())
                .apply(new RequestOptions()
                        .override(width, 200))
                .into(imgNews);
        // Set to visible on each bind because a reused holder keeps whatever visibility it had
        // before.
        frameImage.setVisibility(View.VISIBLE);

        frameImage.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(v, model, position);
        });

    }

    @Override
    protected void clear() {

    }
}
