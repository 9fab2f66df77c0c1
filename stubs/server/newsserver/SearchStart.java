// The app's start here, under Robolectric (the app's host): starts the stand-in news server on a
// free loopback port, points api.url at it, launches the manifest's launcher activity, types the
// query given as -Dquery into the search field and prints what the screen then shows.
//   mvn -q test -Dtest=SearchStart -Dquery="energy"
package newsserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.SyreBex.Guesser.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SearchStart {

    @BeforeClass
    public static void serve() throws IOException {
        HttpServer server = NewsServer.start(0);
        System.setProperty("api.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @Test
    public void start() throws Exception {
        Activity activity = search(System.getProperty("query", ""));
        View state = activity.findViewById(R.id.stContainer);
        if (state.getVisibility() == View.VISIBLE) {
            System.out.println(((TextView) activity.findViewById(R.id.stMessage)).getText());
        }
        RecyclerView rows = activity.findViewById(R.id.rvNews);
        for (int i = 0; rows.isShown() && i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            System.out.println(text(row, R.id.txtNewsTitle) + " | " + text(row, R.id.txtNewsCatName) + " | "
                    + text(row, R.id.txtNewsDate) + " | " + text(row, R.id.txtNewsViewed) + " | "
                    + text(row, R.id.txtNewsComments) + " comments");
        }
    }

    /** Launches the activity that the manifest's launcher intent names, as a device does. */
    public static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Launches the app, types the text into the search field and waits for the answer. */
    public static Activity search(String text) throws Exception {
        Activity activity = launch().get();
        ((EditText) activity.findViewById(R.id.et_search)).setText(text);
        awaitAnswer(activity);
        return activity;
    }

    /**
     * Runs the main looper, its clock a second on at least so that the state's animations end,
     * until the search's loading view is gone; ten seconds at most.
     */
    public static void awaitAnswer(Activity activity) throws InterruptedException {
        View progress = activity.findViewById(R.id.stProgress);
        for (int step = 0; step < 1000 && (step < 10 || progress.isShown()); step++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static CharSequence text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText();
    }
}
