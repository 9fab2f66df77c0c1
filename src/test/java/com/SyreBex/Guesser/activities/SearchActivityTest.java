/*
 * Drives the search screen under Robolectric against a local HTTP news server. The server is
 * started once per class on a free port, and api.url points App at it. SearchStart's helpers
 * launch the screen, type a query and wait for the answer. The tests cover the starting prompt,
 * the result rows, the length threshold, an empty result, the clear button, opening a detail
 * screen, leaving the screen, pausing during a search, and dropping an answer for text that has
 * since changed.
 */
package com.SyreBex.Guesser.activities;

import static newsserver.SearchStart.awaitAnswer;
import static newsserver.SearchStart.launch;
import static newsserver.SearchStart.search;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.SyreBex.Guesser.R;
import com.sun.net.httpserver.HttpServer;

import newsserver.NewsServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The search screen as the launcher starts it, asking the stand-in news server. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private static HttpServer server;

    @BeforeClass
    public static void serve() throws Exception {
        // Port 0 lets the system choose a free port; the chosen port is then read from the
        // server's address.
        server = NewsServer.start(0);
        // App reads this property only in onCreate, when it builds the service, so it must be set
        // before the screens under test start.
        System.setProperty("api.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @AfterClass
    public static void stop() {
        // A delay of 0 stops the server without waiting for open exchanges to finish.
        server.stop(0);
    }

    /**
     * The screen's status line, which the tests compare with string resources.
     */
    static String message(Activity activity) {
        return ((TextView) activity.findViewById(R.id.stMessage)).getText().toString();
    }

    @Test
    public void opensWithToolbarAdAndEnterTextState() throws Exception {
        Activity activity = launch().get();
        assertTrue(activity instanceof SearchActivity);
        assertNotNull(((Toolbar) activity.findViewById(R.id.toolbar)).getNavigationIcon());
        assertNotNull(activity.findViewById(R.id.adView));
        // Before anything is typed, the status asks for input and the clear button stays hidden.
        assertEquals(activity.getString(R.string.str_input_search_info), message(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.btnClear).getVisibility());
    }

    @Test
    public void searchFillsListWithMatchingNewsAndShowsClear() throws Exception {
        // Upper case finds the same three items that "energy" finds in the pause test.
        Activity activity = search("ENERGY");
        RecyclerView rows = activity.findViewById(R.id.rvNews);
        assertEquals(3, rows.getAdapter().getItemCount());
        View first = rows.getChildAt(0);
        assertEquals("City council approves new energy plan", ((TextView) first.findViewById(R.id.txtNewsTitle)).getText());
        assertEquals("Politics", ((TextView) first.findViewById(R.id.txtNewsCatName)).getText());
        // A count from 1500 to 1599 shows as 1.5K because the decimal is cut, not rounded.
        assertEquals("1.5K views", ((TextView) first.findViewById(R.id.txtNewsViewed)).getText().toString());
        assertEquals("12", ((TextView) first.findViewById(R.id.txtNewsComments)).getText());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnClear).getVisibility());
    }

    @Test
    public void threeCharactersSendNothing() throws Exception {
        // Three characters are too few: the list stays empty and the prompt stays.
        Activity activity = search("ene");
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rvNews)).getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.str_input_search_info), message(activity));
    }

    @Test
    public void noMatchShowsEmptyResult() throws Exception {
        Activity activity = search("zebra");
        assertEquals(activity.getString(R.string.str_err_search_result), message(activity));
        // With no match the clear button is hidden, even though the field still holds text.
        assertEquals(View.GONE, activity.findViewById(R.id.btnClear).getVisibility());
    }

    @Test
    public void clearButtonEmptiesFieldAndHidesItself() throws Exception {
        Activity activity = search("storm");
        activity.findViewById(R.id.btnClear).performClick();
        // Clearing empties the field and returns to the starting prompt, with the button hidden
        // again.
        assertEquals("", ((EditText) activity.findViewById(R.id.et_search)).getText().toString());
        assertEquals(activity.getString(R.string.str_input_search_info), message(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.btnClear).getVisibility());
    }

    @Test
    public void tapOpensDetailWithTheNews() throws Exception {
        Activity activity = search("cup final");
        ((RecyclerView) activity.findViewById(R.id.rvNews)).getChildAt(0).findViewById(R.id.cardView).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("newsId", 0));
        assertEquals("youtube", intent.getStringExtra("newsType"));
        assertEquals(1765200000L, intent.getLongExtra("newsDate", 0));
        assertEquals("Sports", intent.getStringExtra("newsCatName"));

        // Starting the detail screen with the same intent checks that the extras reach its views,
        // including comment count 57.
        Activity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        assertEquals("Highlights: cup final ends in penalties", ((TextView) detail.findViewById(R.id.txtNewsTitle)).getText());
        assertEquals("Sports", ((TextView) detail.findViewById(R.id.txtNewsCatName)).getText());
        assertEquals("57", ((TextView) detail.findViewById(R.id.txtNewsComments)).getText());
    }

    @Test
    public void upArrowAndBackFinishAndPauseCancelsTheSearchUntilResume() throws Exception {
        Activity up = launch().get();
        // The toolbar's Up arrow arrives as the android.R.id.home menu item.
        shadowOf(up).clickMenuItem(android.R.id.home);
        assertTrue(up.isFinishing());

        Activity back = launch().get();
        back.onBackPressed();
        assertTrue(back.isFinishing());

        ActivityController<? extends Activity> paused = launch();
        ((EditText) paused.get().findViewById(R.id.et_search)).setText("energy");
        // Pausing after the text is typed cancels the pending search call.
        paused.pause();
        // The answer is given time to arrive and its posts are run, so an empty list shows the
        // answer was dropped, not merely late.
        runLatePost();
        assertEquals(0, ((RecyclerView) paused.get().findViewById(R.id.rvNews)).getAdapter().getItemCount());
        // The progress view is still visible while the search waits to be resent.
        assertTrue(paused.get().findViewById(R.id.stProgress).isShown());
        // Resuming sends the search again, and the three matches appear.
        paused.resume();
        awaitAnswer(paused.get());
        assertEquals(3, ((RecyclerView) paused.get().findViewById(R.id.rvNews)).getAdapter().getItemCount());
    }

    @Test
    public void lateAnswerForEarlierTextIsDropped() throws Exception {
        Activity activity = launch().get();
        EditText field = activity.findViewById(R.id.et_search);
        field.setText("energy");
        // Waits until the answer for "energy" is posted to the main looper, then shortens the text.
        shadowOf(Looper.getMainLooper()).idle();
        for (int step = 0; step < 500 && shadowOf(Looper.getMainLooper()).isIdle(); step++) {
            Thread.sleep(10);
        }
        // Shortening the text to three characters must make the pending "energy" answer count for
        // nothing.
        field.setText("ene");
        runLatePost();
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rvNews)).getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.str_input_search_info), message(activity));
    }

    /** Gives a call's answer, cancelled or not, time to come back, then runs what it posted. */
    private static void runLatePost() throws InterruptedException {
        // 500 ms of real time lets the network thread finish; idleFor then runs the main looper's
        // posts, including those delayed by up to one second.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
