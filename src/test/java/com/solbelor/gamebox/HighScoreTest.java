/*
 * Exercises the HighScore list screen under Robolectric against a local Server. Scores are
 * submitted to that server through ScoreService, with the score server url swapped in before each
 * test and restored after. Tests wait for the screen's asynchronous loads by polling a view's
 * visibility while idling the main looper. They then read rows built straight from the list
 * adapter.
 */
package com.solbelor.gamebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbelor.scores.ScoreService;
import com.solbelor.util.AppSettings;
import com.solbelor.util.prefs.PreferenceHelper;
import com.solbelor.xrush.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Server;

@RunWith(RobolectricTestRunner.class)
public class HighScoreTest {
    private static final String GAME = "com.solbelor.xrush";
    /**
     * Read at construction; JUnit builds a new instance per test, so this captures the url before
     * startServer replaces it.
     */
    private final String defaultUrl = AppSettings.scoreServerUrl;
    private Server server;

    @Before
    public void startServer() throws Exception {
        server = Server.start();
        AppSettings.scoreServerUrl = server.url;
    }

    @After
    public void stopServer() {
        server.stop();
        AppSettings.scoreServerUrl = defaultUrl;
    }

    @Test
    public void showsTheSubmittedScoresEightAPageWithMedalsAndMyRank() throws Exception {
        // Ten players score 100 to 1000, and only P10 has a country.
        for (int i = 1; i <= 10; i++) {
            ScoreService.instance.submitScore("P" + i, GAME, i * 100, i == 10 ? "US" : "", "imei-" + i);
        }
        // A local best of 650 is beaten by 700, 800, 900 and 1000, so the screen should show rank
        // 5.
        PreferenceHelper.setInt(RuntimeEnvironment.getApplication(), "high_score", 650);
        HighScore screen = Robolectric.buildActivity(HighScore.class).setup().get();
        waitUntilGone(screen.statusText);

        assertEquals("5", screen.myRankValue.getText().toString());
        assertEquals(View.VISIBLE, screen.myRankLabel.getVisibility());
        assertFalse(screen.prevButton.isEnabled());
        assertTrue(screen.nextButton.isEnabled());
        // Pages hold eight entries, so the first page runs from P10 down to P3 and the second
        // holds P2 and P1.
        assertEquals(8, screen.getListAdapter().getCount());
        View first = row(screen, 0);
        assertEquals("P10", text(first, R.id.highscore_player_name));
        assertEquals("Rank:1", text(first, R.id.highscore_player_rank));
        assertEquals("Score:1000", text(first, R.id.highscore_player_score));
        // Waits for the second row's loading indicator to hide before the status images are
        // checked.
        waitUntilGone(screen.getListView().getChildAt(1).findViewById(R.id.highscore_player_loading));
        // The top three ranks get medal images in order, and the fourth row shows none.
        int[] medals = {R.drawable.gamebox_medal1, R.drawable.gamebox_medal2, R.drawable.gamebox_medal3};
        for (int i = 0; i < 3; i++) {
            ImageView medal = (ImageView) row(screen, i).findViewById(R.id.highscore_player_status);
            assertEquals(View.VISIBLE, medal.getVisibility());
            assertEquals(medals[i], shadowOf(medal.getDrawable()).getCreatedFromResId());
        }
        assertEquals(View.GONE, row(screen, 3).findViewById(R.id.highscore_player_status).getVisibility());
        assertEquals("P3", text(row(screen, 7), R.id.highscore_player_name));

        screen.nextButton.performClick();
        waitUntilGone(screen.statusText);
        assertEquals(2, screen.getListAdapter().getCount());
        assertEquals("Rank:9", text(row(screen, 0), R.id.highscore_player_rank));
        assertEquals("P1", text(row(screen, 1), R.id.highscore_player_name));
        assertTrue(screen.prevButton.isEnabled());
        assertFalse(screen.nextButton.isEnabled());

        screen.prevButton.performClick();
        waitUntilGone(screen.statusText);
        assertEquals(8, screen.getListAdapter().getCount());
        assertEquals("P10", text(row(screen, 0), R.id.highscore_player_name));
    }

    @Test
    public void showsFailureWithTheServerDownAndTheListAfterRetry() throws Exception {
        // Stopping the server before the screen opens makes the first load fail.
        server.stop();
        HighScore screen = Robolectric.buildActivity(HighScore.class).setup().get();
        waitUntilVisible(screen.retryButton);
        assertEquals(screen.getString(R.string.failure), screen.statusText.getText().toString());
        assertEquals(View.GONE, screen.progressBar.getVisibility());
        assertEquals(0, screen.getListAdapter().getCount());

        // The restarted server is a new instance, so its url is assigned again.
        server = Server.start();
        AppSettings.scoreServerUrl = server.url;
        ScoreService.instance.submitScore("ANN", GAME, 300, "", "imei-a");
        screen.retryButton.performClick();
        // The status switches to loading as soon as retry is clicked, before the reload finishes.
        assertEquals(screen.getString(R.string.loading), screen.statusText.getText().toString());
        waitUntilGone(screen.statusText);
        assertEquals(View.GONE, screen.retryButton.getVisibility());
        assertEquals(1, screen.getListAdapter().getCount());
        assertEquals("ANN", text(row(screen, 0), R.id.highscore_player_name));
        // This test sets no high_score preference, and the rank value stays hidden.
        assertEquals(View.GONE, screen.myRankValue.getVisibility());
    }

    /**
     * Builds a fresh row view from the adapter with no view to recycle, so the result doesn't
     * depend on which rows the list has laid out.
     */
    private static View row(HighScore screen, int position) {
        return screen.getListAdapter().getView(position, null, screen.getListView());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Polls up to 500 times, 10 ms apart, idling the main looper so results posted from background
     * loads are applied, then asserts the view is gone.
     */
    private static void waitUntilGone(View view) throws InterruptedException {
        for (int i = 0; i < 500 && view.getVisibility() != View.GONE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, view.getVisibility());
    }

    /**
     * Same polling as waitUntilGone, waiting for the view to become visible instead.
     */
    private static void waitUntilVisible(View view) throws InterruptedException {
        for (int i = 0; i < 500 && view.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, view.getVisibility());
    }
}
