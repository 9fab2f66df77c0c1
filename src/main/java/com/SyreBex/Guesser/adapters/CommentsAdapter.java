/*
 * Binds a list of CommentsModel items to RecyclerView rows, one row per comment. Each row shows
 * the comment text, the author's full name, the date formatted by MyUtils.timestampToJavaDate with
 * "ago", and the author's photo. The list is held by reference, so the owner changes it and then
 * notifies the adapter.
 */
package com.SyreBex.Guesser.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.SyreBex.Guesser.R;
import com.SyreBex.Guesser.models.CommentsModel;
import com.SyreBex.Guesser.utils.MyUtils;
import com.bumptech.glide.Glide;

import java.util.List;

public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.ViewHolder> {

    private List<CommentsModel> commentList;
    Context context;

    public CommentsAdapter(Context context, List<CommentsModel> commentList) {
        this.commentList = commentList;
        // The context is kept for Glide, which loads the photo in onBindViewHolder.
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_comment_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        CommentsModel model = commentList.get(position);

        holder.txtCommentText.setText(model.getCommentText());
        holder.txtUsername.setText(model.getFullname());
        holder.txtCommentDate.setText(MyUtils.timestampToJavaDate(model.getCommentDate(), "ago"));

        // Glide loads the user photo address into the row. If the load fails, the bundled avatar
        // drawable is shown instead.
        Glide.with(context)
                .load(model.getUserPhotoUrl())
                .error(R.drawable.avatar)
                .into(holder.imgUserPhoto);

    }

    @Override
    public int getItemCount() {
        return commentList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView txtUsername, txtCommentText, txtCommentDate;
        private ImageView imgUserPhoto;


        public ViewHolder(View itemView) {
            super(itemView);
            txtUsername = itemView.findViewById(R.id.txtUsername);
            txtCommentText = itemView.findViewById(R.id.txtCommentText);
            txtCommentDate = itemView.findViewById(R.id.txtCommentDate);
            imgUserPhoto = itemView.findViewById(R.id.imgUserPhoto);
        }
    }

}
