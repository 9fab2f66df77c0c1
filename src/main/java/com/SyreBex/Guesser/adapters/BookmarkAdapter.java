/*
 * Shows bookmarked NewsModel items as cards in a RecyclerView and takes drag and swipe events
 * through the RVHAdapter callbacks of the recyclerviewhelper library. A drag swaps two entries in
 * the list passed to the constructor. A swipe sets the item's bookmark flag to "0" in the
 * DBHandler database and then removes the item from that list. The adapter keeps the caller's list
 * reference, so swaps and removals show up in the caller's list too. Card taps go to the listener
 * set through setOnItemClickListener.
 */
package com.SyreBex.Guesser.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.SyreBex.Guesser.DBHandler;
import com.SyreBex.Guesser.R;
import com.SyreBex.Guesser.interfaces.OnItemClickListener;
import com.SyreBex.Guesser.models.NewsModel;
import com.SyreBex.Guesser.utils.MyUtils;
import com.bumptech.glide.Glide;

import github.nisrulz.recyclerviewhelper.RVHAdapter;
import github.nisrulz.recyclerviewhelper.RVHViewHolder;

import java.util.Collections;
import java.util.List;

public class BookmarkAdapter extends RecyclerView.Adapter<BookmarkAdapter.BookmarkViewHolder> implements RVHAdapter {

    private List<NewsModel> newsList;
    Context context;
    DBHandler db;
    private OnItemClickListener mOnItemClickListener;

    public BookmarkAdapter(Context context, List<NewsModel> newsList) {
        this.newsList = newsList;
        this.context = context;
        // Each adapter opens its own DBHandler, which is used only when a swiped item is
        // unbookmarked.
        this.db = new DBHandler(context);
    }


    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        mOnItemClickListener = mItemClickListener;
    }


    @Override
    public BookmarkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_news_card, parent, false);
        return new BookmarkViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BookmarkViewHolder holder, int position) {
        holder.bind(newsList.get(position), mOnItemClickListener);
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        swap(fromPosition, toPosition);
        return false;
    }

    @Override
    public void onItemDismiss(int position, int direction) {
        remove(position);
        notifyItemChanged(position);
    }

    private void remove(int position) {

        try {
            // The item is reloaded from the database by its id, marked "0" and saved. Any
            // exception, such as a missing record, is swallowed, and the item is still removed
            // from the list below.
            NewsModel news = db.getSingleNews(newsList.get(position).getNewsId());
            news.setIsBookmark("0");
            db.updateNewsSingle(news);
        } catch (Exception e){}

        // remove(int) removes by index, and notifyItemRemoved updates and animates only that row.
        newsList.remove(position);
        notifyItemRemoved(position);
    }

    private void swap(int firstPosition, int secondPosition) {
        // Collections.swap exchanges only the two given positions. For example, a move from 0 to 1
        // in [A, B, C] gives [B, A, C].
        Collections.swap(newsList, firstPosition, secondPosition);
        notifyItemMoved(firstPosition, secondPosition);
    }

    public class BookmarkViewHolder extends RecyclerView.ViewHolder implements RVHViewHolder {

        private View parentLayout;
        private TextView txtNewsTitle, txtNewsDate, txtNewsCatName;
        private ImageView imgNews;
        private TextView txtNewsVisited;
        private ImageView imgComments;
        private CardView cardView;
        private Context context;

        public BookmarkViewHolder(View itemView) {
            super(itemView);
            parentLayout = itemView;
            context = itemView.getContext();
            cardView = itemView.findViewById(R.id.cardView);
            txtNewsTitle = itemView.findViewById(R.id.txtNewsTitle);
            txtNewsDate = itemView.findViewById(R.id.txtNewsDate);
            txtNewsCatName = itemView.findViewById(R.id.txtNewsCatName);
            imgNews =  itemView.findViewById(R.id.imgNews);
            txtNewsVisited = itemView.findViewById(R.id.txtNewsViewed);
            imgComments = itemView.findViewById(R.id.imgComments);
            // The comment icon is hidden on every bookmark card.
            imgComments.setVisibility(View.GONE);
        }

        public void bind(final NewsModel item, final OnItemClickListener listener) {

            txtNewsTitle.setText(item.getNewsTitle());
            txtNewsDate.setText(MyUtils.timestampToJavaDate(item.getNewsDate(), "ago"));
            txtNewsCatName.setText(item.getNewsCatName());
            // The visit count is formatted by MyUtils.formatNumber and then placed into the
            // str_news_visited format string.
            txtNewsVisited.setText(String.format(context.getString(R.string.str_news_visited), MyUtils.formatNumber(item.getNewsVisited())));

            // The image address is the item's newsImage appended to a fixed uploads folder.
            Glide.with(context)
                    .load("http://newsimages.example/public/uploads/images/" + item.getNewsImage())
                    .into(imgNews);

            cardView.setOnClickListener(view -> {
                if (listener != null) {
                    // getAdapterPosition is read at click time, so it reflects swaps and removals
                    // made after binding. It can be RecyclerView.NO_POSITION while the row is
                    // being removed.
                    listener.onItemClick(view, item, getAdapterPosition());
                }
            });
        }

        /**
         * Nothing changes on the row when a drag or swipe starts or ends.
         */
        @Override
        public void onItemSelected(int actionState) {
        }

        @Override
        public void onItemClear() {
        }
    }

}
