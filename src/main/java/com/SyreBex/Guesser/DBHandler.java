/*
 * Stores news items in one SQLite table, "news", keyed by newsId, with one column for each
 * NewsModel field. getSingleNews turns a row back into a NewsModel by reading the cursor by index
 * in COLUMNS order. updateNewsSingle overwrites every field except the id on an existing row.
 * Neither method inserts, so a row must already exist before an update can change anything.
 */
package com.SyreBex.Guesser;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.SyreBex.Guesser.models.NewsModel;

/**
 * The local database: the news the user has kept, each with its bookmark flag.
 */
public class DBHandler extends SQLiteOpenHelper {

    private static final String TABLE_NEWS = "news";
    /**
     * The order matches NewsModel's constructor arguments, and getSingleNews reads by index, so
     * reordering this array mixes up the fields.
     */
    private static final String[] COLUMNS = {"newsId", "newsType", "newsTitle", "newsDate",
            "newsCatName", "newsCommentsCnt", "newsVisited", "newsImage", "isBookmark"};

    public DBHandler(Context context) {
        // Version 1; raising it makes SQLiteOpenHelper call onUpgrade, which changes nothing.
        super(context, "news.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_NEWS + " (newsId INTEGER PRIMARY KEY, newsType TEXT, newsTitle TEXT,"
                + " newsDate INTEGER, newsCatName TEXT, newsCommentsCnt TEXT, newsVisited INTEGER,"
                + " newsImage TEXT, isBookmark TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 is the only schema so far.
    }

    /**
     * The news with this id, or null when the database doesn't hold it.
     */
    public NewsModel getSingleNews(int newsId) {
        // try-with-resources closes the cursor on both the null return and the normal return.
        try (Cursor c = getReadableDatabase().query(TABLE_NEWS, COLUMNS, "newsId = ?",
                new String[]{String.valueOf(newsId)}, null, null, null)) {
            if (!c.moveToFirst()) {
                return null;
            }
            // Indexes follow COLUMNS: 0 is newsId, 3 is newsDate in seconds, 6 is newsVisited, and
            // 8 is the bookmark flag text.
            return new NewsModel(c.getInt(0), c.getString(1), c.getString(2), c.getLong(3), c.getString(4),
                    c.getString(5), c.getLong(6), c.getString(7), c.getString(8));
        }
    }

    public void updateNewsSingle(NewsModel news) {
        ContentValues values = new ContentValues();
        values.put("newsType", news.getNewsType());
        values.put("newsTitle", news.getNewsTitle());
        values.put("newsDate", news.getNewsDate());
        values.put("newsCatName", news.getNewsCatName());
        values.put("newsCommentsCnt", news.getNewsCommentsCnt());
        values.put("newsVisited", news.getNewsVisited());
        values.put("newsImage", news.getNewsImage());
        values.put("isBookmark", news.getIsBookmark());
        // Matches by id only; when no row has that id, no row changes and none is added, and the
        // returned count is ignored.
        getWritableDatabase().update(TABLE_NEWS, values, "newsId = ?",
                new String[]{String.valueOf(news.getNewsId())});
    }
}
