/*
 * Holds one comment's text, author name, posting time and author photo URL. The values are set
 * once by the constructor and only read afterwards.
 */
package com.SyreBex.Guesser.models;

/**
 * A comment on a news item. commentDate is Unix time in seconds.
 */
public class CommentsModel {

    private String commentText;
    private String fullname;
    /**
     * Multiply by 1000 before building a Date, as MyUtils.timestampToJavaDate does.
     */
    private long commentDate;
    /**
     * May point to a photo that fails to load; the comment row then shows the avatar drawable
     * instead.
     */
    private String userPhotoUrl;

    public CommentsModel(String commentText, String fullname, long commentDate, String userPhotoUrl) {
        this.commentText = commentText;
        this.fullname = fullname;
        this.commentDate = commentDate;
        this.userPhotoUrl = userPhotoUrl;
    }

    public String getCommentText() {
        return commentText;
    }

    public String getFullname() {
        return fullname;
    }

    public long getCommentDate() {
        return commentDate;
    }

    public String getUserPhotoUrl() {
        return userPhotoUrl;
    }
}
