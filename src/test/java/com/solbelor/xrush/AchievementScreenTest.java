/*
 * Drives the game on a Device from a fruit count one short of Greedy's threshold until a run
 * unlocks it. It then checks that the banner is drawn, that the unlock is saved when the game
 * pauses, and that AchievementActivity lists every achievement with done or undone icons. The
 * Achievements counters are zeroed first because the tests share one JVM, and
 * GameOverPanelTest.launch resets the other game statics.
 */
package com.solbelor.xrush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbelor.util.prefs.PreferenceHelper;
import com.solbelor.xrush.achievement.Achievement;
import com.solbelor.xrush.achievement.Achievements;
import com.solbelor.xrush.texture.GameTextures;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import standin.Device;
import standin.Gpu;

/** The run unlocks an achievement; the Achievements screen lists them. */
@RunWith(RobolectricTestRunner.class)
public class AchievementScreenTest {
    private Device device;

    @After
    public void stop() {
        device.stop();
    }

    @Test
    public void aRunUnlocksAnAchievementWithItsBannerItIsSavedAndListedDoneAmongTheUndone() throws Exception {
        // the fruit of all earlier runs, one short of Greedy's 100000
        PreferenceHelper.setEncodedInt(RuntimeEnvironment.getApplication(), "fruit_num", 99999);
        // a new process's counters (the game keeps them in statics)
        Achievements.comboCount = Achievements.levelCount = Achievements.masoCount = 0;
        Achievements.serialKills = Achievements.bonusCount = Achievements.distance = 0;
        Achievements.towerFlyHeight = Achievements.skyHeight = 0;
        Achievements.score = 1000;
        device = GameOverPanelTest.launch("device-achievements");
        device.untilLoaded();
        // Index 10 is taken to be Greedy; the title assertion guards that ordering.
        Achievement greedy = Achievements.getAll().get(10);
        assertEquals("Greedy", greedy.title);
        assertFalse(greedy.reached);

        // The GL call count at this point; drawn() looks only at calls after such a mark, so binds
        // made while loading do not count.
        int loaded = device.gpu.calls.size();
        // Closes the first run's help panel, presses Play, then makes the tap that starts the run,
        // with the same coordinates as the other game tests.
        device.tap(390, 45);
        device.tap(360, 150);
        device.tap(427, 240);
        int banner = GameTextures.bg6Sprite01.getTextureId();
        // Before the unlock the banner texture has not been bound since loading.
        assertFalse(drawn(loaded, banner));
        // Up to 3000 frames for the run to collect the one fruit that reaches 100000.
        for (int i = 0; i < 3000 && !greedy.reached; i++) {
            device.frames(1);
        }
        assertTrue(greedy.reached);
        int unlocked = device.gpu.calls.size();
        // Ten more frames let the banner appear after the unlock frame.
        device.frames(10);
        assertTrue(drawn(unlocked, banner));

        // Pauses the game, then taps the control whose activity device.follow picks up below as
        // the achievements screen.
        device.tap(20, 450);
        device.tap(610, 170);
        XRush game = (XRush) device.activity;
        // the system pauses the game as the screen comes to the front
        ((Instrumentation) ReflectionHelpers.getField(game, "mInstrumentation")).callActivityOnPause(game);
        // After the pause, achi_greedy reads 0; the -1 default would show that nothing was
        // written.
        assertEquals(0, PreferenceHelper.getInt2(game, "achi_greedy", -1));
        device.follow();
        AchievementActivity screen = (AchievementActivity) device.activity;
        // The list has one row per achievement.
        assertEquals(Achievements.getAll().size(), screen.getListAdapter().getCount());
        // Greedy's row carries the done bitmap and Marathon's the undone one; assertSame compares
        // the bitmap objects themselves.
        assertRow(screen, 10, "Greedy", GameTextures.achievementDoneBitmap);
        assertRow(screen, 8, "Marathon", GameTextures.achievementUndoneBitmap);
    }

    /** Whether the texture was bound for drawing since the given GL call. */
    private boolean drawn(int from, int texture) {
        // Scans only the GL calls recorded from the given index on.
        for (Gpu.Call call : device.gpu.calls.subList(from, device.gpu.calls.size())) {
            // For glBindTexture, args[1] is the texture name and args[0] the target.
            if (call.name.equals("glBindTexture") && call.args[1].equals(texture)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the row through the adapter's getView with no recycled view, then reads its title
     * text and the bitmap behind its flag ImageView.
     */
    private static void assertRow(AchievementActivity screen, int position, String title, Bitmap flag) {
        View row = screen.getListAdapter().getView(position, null, screen.getListView());
        assertEquals(title, ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertSame(flag, ((BitmapDrawable) ((ImageView) row.findViewById(R.id.flag)).getDrawable()).getBitmap());
    }
}
