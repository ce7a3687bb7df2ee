/*
 * Drives whole runs on a Device to the game-over panel and checks what follows. The first test
 * submits the score through a name dialog to the local score server, then checks the toast, the
 * saved rank and the leaderboard screen. The second turns points credited before launch into
 * coins, then sets the run distance to trigger the rate prompt and, a run later, the sign-up
 * prompt, whose coins come only once. launch resets the statics a new process would have and is
 * reused by the other game tests, while endRun, waitFor and called give tap loops, polling and
 * checks on the server's call log.
 */
package com.solbelor.xrush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.solbelor.bannerad.signup.SignUpChecker;
import com.solbelor.scores.ScoreService;
import com.solbelor.util.prefs.PreferenceHelper;
import com.solbelor.xrush.menu.MainMenu;
import com.solbelor.xrush.menu.ScoreBoard;
import com.solbelor.xrush.role.Player;
import com.solbelor.xrush.score.ScoreKeeper;
import com.solbelor.xrush.stage.StageManager;
import com.solbelor.xrush.support.ScoreSubmitter;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.Device;

/** The game-over panel: submitting the score to the leaderboard, and the prompts after a long run. */
@RunWith(RobolectricTestRunner.class)
public class GameOverPanelTest {
    private Device device;

    @After
    public void stop() {
        device.stop();
    }

    @Test
    public void submitAsksForANameSendsTheScoreToastsAndSavesTheRankWhichTheLeaderboardLists() throws Exception {
        device = launch("device-submit");
        // A higher score by another player is put on the server first, so the player's score ranks
        // second.
        ScoreService.instance.submitScore("ACE", "com.solbelor.xrush", 99999, "", "device-ace");
        device.untilLoaded();
        device.tap(390, 45);
        device.tap(360, 150);
        endRun();
        // The game-over panel starts an upload; waiting for its flag keeps bestScore and the later
        // checks from racing it.
        waitFor(() -> ScoreSubmitter.uploadFinished);
        int best = ScoreBoard.bestScore;

        // Opens the name dialog from the panel.
        device.tap(546, 97);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.input)).setText("");
        // An empty name is refused with a toast, and the dialog can be opened again below.
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(device.activity.getString(R.string.gamebox_name_empty), ShadowToast.getTextOfLatestToast());

        // Clears the toast so the next assertion reads only the toast from this submit.
        ShadowToast.reset();
        device.tap(546, 97);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.input)).setText("Runner");
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> ScoreSubmitter.uploadFinished);
        // Rank 2, because ACE's 99999 ranks first.
        assertEquals("Your rank: 2", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ScoreBoard.rank);
        assertEquals(2, PreferenceHelper.getEncodedInt(device.activity, "rank", 0));
        // The board keeps the name in upper case while the server gets it as typed.
        assertEquals("RUNNER", ScoreBoard.playerName);
        // The server log must show creategameuser with the label and submitgamescore with the user
        // name.
        assertTrue(called("creategameuser", "\"labelName\":\"Runner\""));
        assertTrue(called("submitgamescore", "\"userName\":\"Runner\""));

        // Goes back, taps the leaderboard control and follows to ScoreRank.
        device.back();
        device.tap(610, 45);
        device.follow();
        ScoreRank leaderboard = (ScoreRank) device.activity;
        // The list fills in from the server asynchronously, so the test polls until both entries,
        // ACE and Runner, are in.
        waitFor(() -> leaderboard.getListAdapter().getCount() == 2);
        assertEquals("Runner", text(leaderboard, 1, R.id.highscore_player_name));
        assertEquals("Rank:2", text(leaderboard, 1, R.id.highscore_player_rank));
        // The row shows the best score read after the first upload.
        assertEquals("Score:" + best, text(leaderboard, 1, R.id.highscore_player_score));
    }

    @Test
    public void tapjoyPointsBecomeCoinsALongRunAsksForARatingTheNextForTheSignUpWhichGivesItsCoinsOnce() throws Exception {
        // Points credited before launch become coins at start: 550 in all, so 400 plus the 150.
        com.tapjoy.b.addPoints(150);
        device = launch("device-prompts");
        device.untilLoaded();
        XRush game = (XRush) device.activity;
        assertEquals("You earned 150 coins!", ShadowToast.getTextOfLatestToast());
        assertEquals(550, ScoreBoard.coins);
        assertEquals(550, PreferenceHelper.getEncodedInt(game, "coin", 0));

        device.tap(390, 45);
        device.tap(360, 150);
        // Starts just under a prompt's threshold, so this run's distance crosses it.
        endRunFrom(2990);
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(game.getString(R.string.rate), rate.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        click(rate, DialogInterface.BUTTON_POSITIVE);
        // The Rate button opens the store page and records "rated" in the preferences.
        assertEquals("market://details?id=com.solbelor.xrush", shadowOf(game).getNextStartedActivity().getDataString());
        assertTrue(PreferenceHelper.getBoolean2(game, "rated", false));

        // Retry from the game-over panel.
        device.tap(650, 30);
        endRunFrom(1990);
        AlertDialog signUp = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(game.getString(R.string.btnSign), signUp.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        int coins = ScoreBoard.coins;
        click(signUp, DialogInterface.BUTTON_POSITIVE);
        device.follow();
        SignupActivity form = (SignupActivity) device.activity;
        ((EditText) form.findViewById(R.id.email)).setText("runner@example.com");
        form.findViewById(R.id.signUp).performClick();
        waitFor(() -> SignUpChecker.isSignedUp(game));
        // Signing up adds 400 coins, both on the ScoreBoard and in the encoded "coin" preference.
        assertEquals(coins + 400, ScoreBoard.coins);
        assertEquals(coins + 400, PreferenceHelper.getEncodedInt(game, "coin", 0));
        // The e-mail reaches the server in a submitEMS call.
        assertTrue(called("submitEMS", "runner@example.com"));
        AlertDialog thanks = ShadowAlertDialog.getLatestAlertDialog();
        click(thanks, DialogInterface.BUTTON_POSITIVE);
        // Closing the thanks dialog starts XRush again.
        assertEquals(XRush.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());

        // Makes the game the activity the device drives again, since the form had been followed.
        device.activity = game;
        device.tap(650, 30);
        endRunFrom(1990);
        // A third long run shows no new dialog and starts no activity: the latest dialog is still
        // the thanks dialog, so the sign-up prompt and its coins come once.
        assertSame(thanks, ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    /** Starts the app with what a new process has in the statics the game keeps: a new player, stage 1, no record. */
    static Device launch(String deviceId) throws Exception {
        // Clearing the private singleton makes the next launch build a new Player.
        ReflectionHelpers.setStaticField(Player.class, "instance", null);
        Player.stageClear = false;
        StageManager.stageNumber = 1;
        ScoreBoard.bestScore = 200;
        return Device.start(deviceId);
    }

    /**
     * After Play or Retry: the run's distance just below a prompt's threshold (a long run so far), then the tap
     * that starts the run and more taps until the game is over.
     */
    private void endRunFrom(int distance) throws Exception {
        // distanceAccum is private, so it is set by reflection to ten times the distance, 29900
        // for 2990.
        Field accumulated = ScoreKeeper.class.getDeclaredField("distanceAccum");
        accumulated.setAccessible(true);
        accumulated.setFloat(null, distance * 10f);
        endRun();
        // The run must add more than 10 to the starting distance, so it crossed the threshold
        // instead of ending at once.
        assertTrue(ScoreKeeper.distance > distance + 10);
    }

    /** Starts the run with a tap and keeps tapping (each tap in the air spends energy) until the game is over. */
    private void endRun() throws Exception {
        // Up to 3000 rounds of a tap and three frames; the resume button becoming visible marks
        // the game-over panel.
        for (int i = 0; i < 3000 && !MainMenu.resumeButton.isVisible(); i++) {
            device.tap(427, 240);
            device.frames(3);
        }
        assertTrue(MainMenu.resumeButton.isVisible());
    }

    private void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idles the main looper so the work the click posts, such as toasts, dialogs and started
        // activities, runs before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void waitFor(Callable<Boolean> done) throws Exception {
        // Polls every 10 ms, idling the main looper, for up to about 5 s; the final assert fails
        // the test if the condition never held.
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    private boolean called(String method, String part) {
        // Scans a snapshot array of the server's call log, not the live list.
        for (String call : device.server.calls.toArray(new String[0])) {
            // Each entry starts with the method name and a space; part may match anywhere in the
            // entry.
            if (call.startsWith(method + " ") && call.contains(part)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Renders the row at the position through getView with no recycled view and returns the text
     * of the view with the given id.
     */
    private static String text(ScoreRank screen, int position, int id) {
        return ((TextView) screen.getListAdapter().getView(position, null, screen.getListView()).findViewById(id))
                .getText().toString();
    }
}
