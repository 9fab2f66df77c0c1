/*
 * Tests four adapters by attaching each to a RecyclerView in a bare AppCompatActivity, laying the
 * list out at a fixed size so rows exist at once, and reading the rows' views. A shared listener
 * records the last item and position a tap reports. The static helpers news, show and text are
 * reused by HoldersTest. The bookmark test also writes one row through DBHandler and checks that a
 * swipe clears its flag.
 */
package com.SyreBex.Guesser.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.SyreBex.Guesser.DBHandler;
import com.SyreBex.Guesser.R;
import com.SyreBex.Guesser.holders.NewsPopularVH;
import com.SyreBex.Guesser.holders.NewsTopVH;
import com.SyreBex.Guesser.holders.NewsVideoInlineVH;
import com.SyreBex.Guesser.interfaces.OnItemClickListener;
import com.SyreBex.Guesser.models.CommentsModel;
import com.SyreBex.Guesser.models.NewsModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The list adapters, each attached to a RecyclerView in an activity as the app's screens do. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private Object clickedItem;
    /**
     * -2 cannot be confused with a real position or with RecyclerView.NO_POSITION, which is -1, so
     * it shows when no tap was reported.
     */
    private int clickedPosition = -2;
    private final OnItemClickListener listener = (view, obj, position) -> {
        clickedItem = obj;
        clickedPosition = position;
    };

    /** A news item five minutes old, seen 1500 times, with 7 comments. */
    public static NewsModel news(int id, String type, String title) {
        // 300 seconds before now reads as "5 minutes ago"; 1500 views read as "1.5K views"; the
        // comment count is "7"; the image name comes from the id; and the bookmark flag is "1".
        return new NewsModel(id, type, title, System.currentTimeMillis() / 1000 - 300, "World", "7", 1500,
                id + ".jpg", "1");
    }

    /**
     * Sets the list as the content view and lays it out at once, so
     * findViewHolderForAdapterPosition finds holders.
     */
    public static RecyclerView show(Activity activity, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        layout(list);
        return list;
    }

    static void layout(RecyclerView list) {
        // An exact size of 1080 by 6000 leaves room for every row the tests use; a row outside the
        // laid-out height would have no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static View row(RecyclerView list, int position) {
        // Throws NullPointerException when that position has not been laid out.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void topStoriesRowsByPositionAndTypeReportTaps() {
        List<NewsModel> items = Arrays.asList(news(1, "video", "Top"), news(2, "youtube", "Clip"),
                news(3, "embed", "Embedded"), news(4, "news", "Plain"));
        NewsTopAdapter adapter = new NewsTopAdapter(activity, items);
        adapter.setOnItemClickListener(listener);
        RecyclerView list = show(activity, adapter);

        // The first item has type "video" yet gets NewsTopVH, so position 0 decides the holder
        // before the item's type does.
        assertTrue(list.findViewHolderForAdapterPosition(0) instanceof NewsTopVH);
        // The "youtube" and "embed" items both get the inline video holder, and the plain "news"
        // item gets the popular card.
        assertTrue(list.findViewHolderForAdapterPosition(1) instanceof NewsVideoInlineVH);
        assertTrue(list.findViewHolderForAdapterPosition(2) instanceof NewsVideoInlineVH);
        assertTrue(list.findViewHolderForAdapterPosition(3) instanceof NewsPopularVH);
        assertEquals("Top", text(row(list, 0), R.id.txtNewsTitle));
        assertEquals("World", text(row(list, 0), R.id.txtNewsTopCatName));
        assertEquals("Plain", text(row(list, 3), R.id.txtNewsTitle));
        assertEquals("1.5K views", text(row(list, 3), R.id.txtNewsViewed));
        assertEquals("7", text(row(list, 3), R.id.txtNewsComments));

        // The tap goes to the card view inside the row, not to the row itself.
        row(list, 3).findViewById(R.id.cardView).performClick();
        assertSame(items.get(3), clickedItem);
        assertEquals(3, clickedPosition);
    }

    @Test
    public void bookmarksSwapOnDragAndLeaveOnSwipeClearingTheirFlag() {
        // Only id, title and flag are written; the other columns stay null.
        ContentValues kept = new ContentValues();
        kept.put("newsId", 1);
        kept.put("newsTitle", "First");
        kept.put("isBookmark", "1");
        SQLiteDatabase db = new DBHandler(activity).getWritableDatabase();
        db.insert("news", null, kept);
        // A resizable list is used because the adapter removes dismissed items from this same
        // list, as the check of items.get(0) at the end shows.
        List<NewsModel> items = new ArrayList<>(Arrays.asList(news(1, "news", "First"),
                news(2, "news", "Second"), news(3, "news", "Third")));
        BookmarkAdapter adapter = new BookmarkAdapter(activity, items);
        adapter.setOnItemClickListener(listener);
        RecyclerView list = show(activity, adapter);

        // Swaps the first two items; laying out again rebinds the rows in their new order.
        adapter.onItemMove(0, 1);
        layout(list);
        assertEquals("Second", text(row(list, 0), R.id.txtNewsTitle));
        assertEquals("First", text(row(list, 1), R.id.txtNewsTitle));
        // After the move, a tap reports "First" at its new position, 1.
        row(list, 1).findViewById(R.id.cardView).performClick();
        assertEquals("First", ((NewsModel) clickedItem).getNewsTitle());
        assertEquals(1, clickedPosition);

        // Swiping "First" away writes "0" to its row's isBookmark column.
        adapter.onItemDismiss(1, ItemTouchHelper.LEFT);
        try (Cursor c = db.rawQuery("SELECT isBookmark FROM news WHERE newsId = ?", new String[]{"1"})) {
            c.moveToFirst();
            assertEquals("0", c.getString(0));
        }
        // "Third" has no row in the database; it leaves the list all the same.
        adapter.onItemDismiss(1, ItemTouchHelper.LEFT);
        // Two of the three items were dismissed, so only "Second" is left.
        assertEquals(1, adapter.getItemCount());
        assertEquals("Second", items.get(0).getNewsTitle());
    }

    @Test
    public void commentRowShowsTextsAndAvatarWhenPhotoFails() throws Exception {
        // The photo URL points at a missing file, so loading fails and the row shows the avatar
        // drawable.
        CommentsModel comment = new CommentsModel("Good report", "Ann Lee",
                System.currentTimeMillis() / 1000 - 300, "file:///no/such/photo.jpg");
        RecyclerView list = show(activity, new CommentsAdapter(activity, Collections.singletonList(comment)));
        View row = row(list, 0);
        assertEquals("Ann Lee", text(row, R.id.txtUsername));
        assertEquals("Good report", text(row, R.id.txtCommentText));
        assertEquals("5 minutes ago", text(row, R.id.txtCommentDate));

        ImageView photo = row.findViewById(R.id.imgUserPhoto);
        // Polls up to 1000 times at 10 ms, running the main looper each time, so a result posted
        // back from the loading thread gets applied.
        for (int i = 0; i < 1000 && (photo.getDrawable() == null
                || shadowOf(photo.getDrawable()).getCreatedFromResId() != R.drawable.avatar); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(R.drawable.avatar, shadowOf(photo.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void relatedRowsShowPlayIconOnlyOnVideoTypesAndReportTaps() {
        List<NewsModel> items = Arrays.asList(news(1, "video", "Clip"), news(2, "news", "Plain"));
        RelatedNewsAdapter adapter = new RelatedNewsAdapter(activity, items);
        adapter.setOnItemClickListener(listener);
        RecyclerView list = show(activity, adapter);

        assertEquals("Clip", text(row(list, 0), R.id.txtNewsTitle));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.frameIcon).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.frameIcon).getVisibility());
        // Here the tap goes to the whole row.
        row(list, 0).performClick();
        assertSame(items.get(0), clickedItem);
        assertEquals(0, clickedPosition);

        // A recycled row: the video row's holder bound to the plain item hides the icon.
        RelatedNewsAdapter.ViewHolder recycled = (RelatedNewsAdapter.ViewHolder) list.findViewHolderForAdapterPosition(0);
        // Rebinding the holder that showed the video item with the plain item must hide the icon,
        // so a reused row does not keep the icon.
        adapter.onBindViewHolder(recycled, 1);
        assertEquals(View.GONE, recycled.itemView.findViewById(R.id.frameIcon).getVisibility());
    }
}
