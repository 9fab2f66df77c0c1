/*
 * Data for one news item, built either from the server's JSON or by DBHandler through the
 * constructor. Gson fills the fields by their names, so renaming a field stops that JSON key from
 * being read. The constructor's argument order matches DBHandler's column order. Only the bookmark
 * flag can change after construction.
 */
package com.SyreBex.Guesser.models;

/**
 * A news item as the server sends it. newsDate is Unix time in seconds; isBookmark is "1" or "0".
 */
public class NewsModel {

    private int newsId;
    private String newsType;
    private String newsTitle;
    private long newsDate;
    private String newsCatName;
    /**
     * Kept as text and shown as it is, for example "12".
     */
    private String newsCommentsCnt;
    /**
     * A view count; rows render 1500 as "1.5K views" through a short form that cuts the decimal
     * instead of rounding.
     */
    private long newsVisited;
    private String newsImage;
    /**
     * Text, not a boolean: "1" means kept and "0" means not.
     */
    private String isBookmark;

    public NewsModel(int newsId, String newsType, String newsTitle, long newsDate, String newsCatName,
                     String newsCommentsCnt, long newsVisited, String newsImage, String isBookmark) {
        this.newsId = newsId;
        this.newsType = newsType;
        this.newsTitle = newsTitle;
        this.newsDate = newsDate;
        this.newsCatName = newsCatName;
        this.newsCommentsCnt = newsCommentsCnt;
        this.newsVisited = newsVisited;
        this.newsImage = newsImage;
        this.isBookmark = isBookmark;
    }

    public int getNewsId() {
        return newsId;
    }

    public String getNewsType() {
        return newsType;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public long getNewsDate() {
        return newsDate;
    }

    public String getNewsCatName() {
        return newsCatName;
    }

    public String getNewsCommentsCnt() {
        return newsCommentsCnt;
    }

    public long getNewsVisited() {
        return newsVisited;
    }

    public String getNewsImage() {
        return newsImage;
    }

    public String getIsBookmark() {
        return isBookmark;
    }

    /**
     * Changes only this object; DBHandler.updateNewsSingle writes it to the database.
     */
    public void setIsBookmark(String isBookmark) {
        this.isBookmark = isBookmark;
    }
}
