/*
 * Drives the running game under Robolectric through Device taps, Back presses and frames, and
 * checks the main menu's widgets and the static game state they change. Each test starts the app
 * with launch, which fixes the best score, starts a Device and resets the Player singleton; stop
 * runs after every test and stops each Device that was started. Reflection reads private static
 * fields of MusicPlayer and BannerAdManager and writes BannerAdManager's adsReady flag, so the
 * helpers depend on those field names. Taps use design coordinates with y counted up from the
 * bottom, since Device sends HEIGHT - y to the activity.
 */
package com.solbelor.xrush.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.view.View;

import com.solbelor.bannerad.AdAction;
import com.solbelor.bannerad.BannerAdManager;
import com.solbelor.bannerad.ForcedAdDialog;
import com.solbelor.util.prefs.PreferenceHelper;
import com.solbelor.xrush.R;
import com.solbelor.xrush.XRush;
import com.solbelor.xrush.role.Player;
import com.solbelor.xrush.score.ScoreKeeper;
import com.solbelor.xrush.sound.MusicPlayer;
import com.solbelor.xrush.sound.SoundEffects;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

import standin.Device;

/** The main menu's jobs in the running app: help, the music and sound toggles, pause and the Back key. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private Device device;
    /**
     * Set only by the test that relaunches the app, so it stays null elsewhere and stop checks it
     * before stopping it.
     */
    private Device restarted;

    @After
    public void stop() {
        device.stop();
        if (restarted != null) {
            restarted.stop();
        }
    }

    /** A first run (no record yet, as a new process has) up to the main menu. */
    private Device launch() throws Exception {
        // ScoreBoard.bestScore is static and keeps its value between tests in one JVM, so it is
        // fixed here before the app starts.
        ScoreBoard.bestScore = 200;
        Device launched = Device.start("menu-device");
        // Returns once GameActivity.initialized is set or its frame cap runs out, so the menu
        // widgets exist before any tap.
        launched.untilLoaded();
        // Player is a singleton that outlives activities; resetting it after loading keeps state
        // left by an earlier test out of this run.
        Player.getInstance().reset();
        return launched;
    }

    @Test
    public void helpShowsByItselfOnTheFirstRunAndOpensAndCloses() throws Exception {
        device = launch();
        // The settings panel is already visible on this launch without a tap, which is the help
        // shown on a first run.
        assertTrue(MainMenu.settingsPanel.isVisible());

        // (390, 45) closes the help panel, and its close button hides along with it.
        device.tap(390, 45);
        assertFalse(MainMenu.settingsPanel.isVisible());
        assertFalse(MainMenu.settingsCloseButton.isVisible());

        // (90, 245) reopens the same panel from the menu; closing it again must leave the main
        // layer showing.
        device.tap(90, 245);
        assertTrue(MainMenu.settingsPanel.isVisible());
        device.tap(390, 45);
        assertFalse(MainMenu.settingsPanel.isVisible());
        assertTrue(MainMenu.mainLayer.isVisible());
    }

    @Test
    public void musicAndSoundTogglesSwitchShowTheirOverlaysAndPersistAcrossARestart() throws Exception {
        device = launch();
        // Closes the help first, because the toggles are tapped on the menu beneath it.
        device.tap(390, 45);
        // The toggles are overlays shown while music or effects are off, so both hidden means both
        // start on.
        assertFalse(MainMenu.soundToggle.isVisible());
        assertFalse(MainMenu.effectsToggle.isVisible());
        assertTrue(music().isPlaying());

        // (70, 53) flips music and (70, 125) flips sound effects; each tap changes the enabled
        // flag and the overlay, and the music tap also stops or restarts playback.
        device.tap(70, 53);
        assertTrue(MainMenu.soundToggle.isVisible());
        assertFalse(MusicPlayer.musicEnabled);
        assertFalse(music().isPlaying());
        device.tap(70, 125);
        assertTrue(MainMenu.effectsToggle.isVisible());
        assertFalse(SoundEffects.soundEnabled);
        device.tap(70, 53);
        assertFalse(MainMenu.soundToggle.isVisible());
        assertTrue(MusicPlayer.musicEnabled);
        assertTrue(music().isPlaying());
        // One more music tap turns music off again, so both are off when the activity is paused.
        device.tap(70, 53);

        // the user leaves the game; a new process starts with its defaults and the saved preferences
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(device.activity);
        // These flags are static and would keep this process's false values; setting them to true
        // mimics a new process, so the false values read after launch must come from the saved
        // preferences.
        MusicPlayer.musicEnabled = true;
        SoundEffects.soundEnabled = true;
        restarted = launch();
        // Proves launch built a new activity rather than reusing the paused one.
        assertTrue(restarted.activity != device.activity);
        assertFalse(MusicPlayer.musicEnabled);
        assertFalse(SoundEffects.soundEnabled);
        assertTrue(MainMenu.soundToggle.isVisible());
        assertTrue(MainMenu.effectsToggle.isVisible());
    }

    @Test
    public void pauseResumeHomeAndTheBackKey() throws Exception {
        // adsReady is static, so it is set to false before launch; a true value left by an earlier
        // test would not match a newly started process.
        setBannerAdsReady(false);
        device = launch();
        device.tap(390, 45);
        // (360, 150) starts a run and (427, 240), the centre of the 854x480 design, makes the
        // player jump; 20 frames of about 16 ms must then move the distance forward.
        device.tap(360, 150);
        device.tap(427, 240);
        device.frames(20);
        assertTrue(ScoreKeeper.distance > 0);

        // Pause, top left
        device.tap(28, 452);
        // The pause layer is recognised by modeButton and endlessButton showing while playButton
        // is hidden.
        assertTrue(MainMenu.modeButton.isVisible());
        assertTrue(MainMenu.endlessButton.isVisible());
        assertFalse(MainMenu.playButton.isVisible());
        // The distance is captured and must be unchanged after 20 more frames while paused.
        int distance = ScoreKeeper.distance;
        device.frames(20);
        assertEquals(distance, ScoreKeeper.distance);

        // Resume
        device.tap(420, 305);
        assertFalse(MainMenu.modeButton.isVisible());
        assertTrue(MainMenu.playButton.isVisible());
        device.frames(20);
        // After Resume the same 20 frames must carry the distance past the captured value.
        assertTrue(ScoreKeeper.distance > distance);

        // Back pauses the run
        device.back();
        assertTrue(MainMenu.modeButton.isVisible());
        // A pause from Back is checked through Player.stageClear as well as the pause layer.
        assertTrue(Player.stageClear);
        distance = ScoreKeeper.distance;
        device.frames(20);
        assertEquals(distance, ScoreKeeper.distance);

        // Home saves the coins and goes to the menu
        device.tap(413, 121);
        // (413, 121) is Home; afterwards the run is gone: endless button hidden and distance back
        // to 0.
        assertTrue(MainMenu.mainLayer.isVisible());
        assertFalse(MainMenu.endlessButton.isVisible());
        assertEquals(0, ScoreKeeper.distance);
        // The saved "coin" preference must equal the in-memory ScoreBoard.coins; the default of -1
        // makes a missing value fail.
        assertEquals(ScoreBoard.coins, PreferenceHelper.getEncodedInt(device.activity, "coin", -1));

        // a run to its end: jumping until the energy is gone
        device.tap(360, 150);
        // Jumps with 5 frames between, for at most 400 rounds, so a run that never ends fails at
        // the assertion below instead of hanging.
        for (int i = 0; i < 400 && !MainMenu.resumeButton.isVisible(); i++) {
            device.tap(427, 240);
            device.frames(5);
        }
        assertTrue(MainMenu.resumeButton.isVisible());

        // Back from the game-over panel goes to the menu
        device.back();
        assertFalse(MainMenu.resumeButton.isVisible());
        assertTrue(MainMenu.mainLayer.isVisible());

        // Back at the menu shows the exit list, its confirmation bound to XRush's saving exit
        for (long end = System.currentTimeMillis() + 30000; !exitListReady() && System.currentTimeMillis() < end;) {
            // The promo data comes over HTTP from the Device's server rather than with frames, so
            // frames are played until the list is ready or 30 seconds of wall time pass.
            device.frames(10);
        }
        assertTrue(exitListReady());
        // With the list ready, Back at the menu must show a ForcedAdDialog instead of leaving the
        // app.
        device.back();
        Dialog list = ShadowDialog.getLatestDialog();
        assertTrue(list instanceof ForcedAdDialog && list.isShowing());
        // Robolectric's shadow gives back the click listener set on the dialog's confirm view.
        View.OnClickListener confirm = shadowOf((View) list.findViewById(R.id.confirm)).getOnClickListener();
        AdAction exit = null;
        // The listener holds the exit action in a field of type AdAction; if several match, the
        // last one found is kept.
        for (Field field : confirm.getClass().getDeclaredFields()) {
            if (field.getType() == AdAction.class) {
                field.setAccessible(true);
                exit = (AdAction) field.get(confirm);
            }
        }
        // A non-null enclosing method means the action is a local or anonymous class written
        // inside XRush.onKeyDown, which ties the confirm button to the app's own exit code.
        assertEquals(XRush.class, exit.getClass().getEnclosingClass());
        assertEquals("onKeyDown", exit.getClass().getEnclosingMethod().getName());
    }

    private static MediaPlayer music() throws ReflectiveOperationException {
        Field player = MusicPlayer.class.getDeclaredField("bgmPlayer");
        player.setAccessible(true);
        // get(null) works because bgmPlayer is static; the returned player is the one the app is
        // using at that moment.
        return (MediaPlayer) player.get(null);
    }

    // BannerAdManager.exitWithCallback exits the process unless its list holds the promo apps; a new
    // process starts with the ads not ready, and the list is filled once they are.
    private static void setBannerAdsReady(boolean ready) throws ReflectiveOperationException {
        Field adsReady = BannerAdManager.class.getDeclaredField("adsReady");
        adsReady.setAccessible(true);
        adsReady.set(null, ready);
    }

    /**
     * True only when BannerAdManager's static tvAdManager dialog exists, its confirmButton is set
     * and the static remoteAds list has at least one entry; any null or empty case gives false, so
     * the caller keeps waiting.
     */
    private static boolean exitListReady() throws ReflectiveOperationException {
        Field list = BannerAdManager.class.getDeclaredField("tvAdManager");
        Field remoteAds = BannerAdManager.class.getDeclaredField("remoteAds");
        Field confirm = ForcedAdDialog.class.getDeclaredField("confirmButton");
        list.setAccessible(true);
        remoteAds.setAccessible(true);
        confirm.setAccessible(true);
        Object dialog = list.get(null);
        List<?> ads = (List<?>) remoteAds.get(null);
        return dialog != null && confirm.get(dialog) != null && ads != null && !ads.isEmpty();
    }
}
