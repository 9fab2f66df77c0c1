/*
 * Binds four row holders into their layouts and checks texts, play-icon visibility and reported
 * taps. The card and grid holders are placed in a throwaway adapter by secondRow, because they
 * report a position they are not given. The two video holders are bound outside any list, with
 * position 5 passed in. Items come from AdaptersTest.news: the second item is the video "Clip",
 * five minutes old, with 1500 views, and every tap check expects that item.
 */
package com.SyreBex.Guesser.holders;

import static com.SyreBex.Guesser.adapters.AdaptersTest.news;
import static com.SyreBex.Guesser.adapters.AdaptersTest.show;
import static com.SyreBex.Guesser.adapters.AdaptersTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.SyreBex.Guesser.R;
import com.SyreBex.Guesser.interfaces.OnItemClickListener;
import com.SyreBex.Guesser.models.NewsModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;

/** The row holders that no adapter of the app creates, each bound into its layout in an activity. */
@RunWith(RobolectricTestRunner.class)
public class HoldersTest {

    private final Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    /**
     * The order matters: the video item at index 1 is the one secondRow shows and assertTapReports
     * expects.
     */
    private final List<NewsModel> items = Arrays.asList(news(1, "news", "Plain"), news(2, "video", "Clip"));
    private Object clickedItem;
    /**
     * -2 differs from every real position, so a missing report fails the position check.
     */
    private int clickedPosition = -2;
    private final OnItemClickListener listener = (view, obj, position) -> {
        clickedItem = obj;
        clickedPosition = position;
    };

    /** The second row of a list of the items, whose rows the given holder makes and binds. */
    private <VH extends RecyclerView.ViewHolder> View secondRow(int layout, Function<View, VH> create,
                                                                BiConsumer<VH, NewsModel> bind) {
        // The anonymous adapter inflates rows with the list as parent and leaves binding to the
        // caller's lambda, so each test picks the holder and the bind call.
        RecyclerView list = show(activity, new RecyclerView.Adapter<VH>() {
            @Override
            public VH onCreateViewHolder(ViewGroup parent, int viewType) {
                return create.apply(LayoutInflater.from(activity).inflate(layout, parent, false));
            }

            @Override
            public void onBindViewHolder(VH holder, int position) {
                bind.accept(holder, items.get(position));
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
        // The card and grid binds receive no position; using the second row tells a real adapter
        // position apart from a default 0.
        return list.findViewHolderForAdapterPosition(1).itemView;
    }

    private View inflate(int layout) {
        // With no parent the view gets no layout params, which is fine for holders that never
        // enter a list.
        return LayoutInflater.from(activity).inflate(layout, null);
    }

    private void assertTapReports(View view, int position) {
        view.performClick();
        assertSame(items.get(1), clickedItem);
        assertEquals(position, clickedPosition);
    }

    @Test
    public void cardRowBindsTextsAndReportsTaps() {
        View row = secondRow(R.layout.row_news_list, NewsCardVH::new, (holder, item) -> holder.bind(item, listener));
        assertEquals("Clip", text(row, R.id.txtNewsTitle));
        assertEquals("World", text(row, R.id.txtNewsCatName));
        assertEquals("5 minutes ago", text(row, R.id.txtNewsDate));
        // The card row shows its view count in txtNewsVisited, where the popular card uses
        // txtNewsViewed.
        assertEquals("1.5K views", text(row, R.id.txtNewsVisited));
        assertTapReports(row.findViewById(R.id.cardView), 1);
    }

    @Test
    public void gridRowShowsPlayIconOnVideoTypesOnly() {
        View row = secondRow(R.layout.row_news_grid, NewsGridVH::new, (holder, item) -> holder.bind(item, listener));
        assertEquals("Clip", text(row, R.id.txtNewsTitle));
        assertEquals("1.5K views", text(row, R.id.txtNewsVisited));
        assertEquals(View.VISIBLE, row.findViewById(R.id.frameIcon).getVisibility());
        assertTapReports(row.findViewById(R.id.cardView), 1);

        // A fresh holder outside any list is bound to the plain item, and its play icon must be
        // hidden.
        NewsGridVH plain = new NewsGridVH(inflate(R.layout.row_news_grid));
        plain.bind(items.get(0), listener);
        assertEquals(View.GONE, plain.itemView.findViewById(R.id.frameIcon).getVisibility());
    }

    @Test
    public void anyVideoRowBindsTextsAndReportsBindPosition() {
        NewsAnyVideoVH holder = new NewsAnyVideoVH(inflate(R.layout.row_news_video));
        // Position 5 is passed in directly; the holder has no adapter to take a position from.
        holder.bind(5, items.get(1), listener);
        assertEquals("Clip", text(holder.itemView, R.id.txtNewsTitle));
        assertEquals("World", text(holder.itemView, R.id.txtNewsCatName));
        assertEquals("1.5K views", text(holder.itemView, R.id.txtNewsVisited));
        // Both the image frame and the whole row report the bound position.
        assertTapReports(holder.itemView.findViewById(R.id.frameImage), 5);
        assertTapReports(holder.itemView, 5);
    }

    @Test
    public void youtubeRowBindsTextsAndReportsBindPosition() {
        // Uses the same row_news_video layout as the any-video holder.
        NewsYoutubeVH holder = new NewsYoutubeVH(inflate(R.layout.row_news_video));
        holder.bind(5, items.get(1), listener);
        assertEquals("Clip", text(holder.itemView, R.id.txtNewsTitle));
        assertEquals("5 minutes ago", text(holder.itemView, R.id.txtNewsDate));
        assertTapReports(holder.itemView.findViewById(R.id.frameImage), 5);
        assertTapReports(holder.itemView, 5);
    }
}
