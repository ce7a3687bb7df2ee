/*
 * Buys an item in the shop with exactly 200 saved coins, checks its icon and effect on the player,
 * then reaches the shop again after a full run and checks that a purchase without enough coins is
 * refused. The coins are written to preferences before Device.start so the app loads them at
 * launch. A bought item is detected by counting glBindTexture calls, recorded by the Device's Gpu,
 * that bind the texture of GameTextures.ui3Sprite06.
 */
package com.solbelor.xrush.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.solbelor.util.prefs.PreferenceHelper;
import com.solbelor.xrush.R;
import com.solbelor.xrush.role.Player;
import com.solbelor.xrush.score.ScoreKeeper;
import com.solbelor.xrush.texture.GameTextures;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.Device;
import standin.Gpu;

/** The shop in the running app, opened by the tap overlay of a new run. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    private Device device;

    @After
    public void stop() {
        device.stop();
    }

    @Test
    public void anItemCosts200CoinsShowsItsIconWhoseTapSetsThePlayerStateAndStartGoesOnWithout() throws Exception {
        // Written before the app starts, so the launch reads exactly 200 coins, which buying one
        // item spends down to 0.
        PreferenceHelper.setEncodedInt(RuntimeEnvironment.getApplication(), "coin", 200);
        ScoreBoard.bestScore = 200;
        device = Device.start("shop-device");
        device.untilLoaded();
        Player.getInstance().reset();
        // Closes the first-run help and starts a run; (250, 300) then taps the run's overlay that
        // opens the shop.
        device.tap(390, 45);
        device.tap(360, 150);

        device.tap(250, 300);
        assertTrue(MainMenu.modeSelectLayer.isVisible());
        // Nothing is bought yet, so ten frames must bind the item icons' texture zero times.
        assertEquals(0, itemIconDraws());

        // (147, 282) buys the first item: the shop closes, the coins fall from 200 to 0 and the
        // icon starts being drawn.
        device.tap(147, 282);
        assertFalse(MainMenu.modeSelectLayer.isVisible());
        assertEquals(0, ScoreBoard.coins);
        assertTrue(itemIconDraws() > 0);

        // (770, 420) taps the item icon, which must set the Player's state to S_CAOREN.
        device.tap(770, 420);
        assertEquals(Player.S_CAOREN, Player.getInstance().state);

        // the run to its end, then Retry and the shop again with too few coins
        for (int i = 0; i < 400 && !MainMenu.resumeButton.isVisible(); i++) {
            // Jump taps with 5 frames between, for at most 400 rounds, until the game-over panel
            // shows its resume button.
            device.tap(427, 240);
            device.frames(5);
        }
        // (740, 100) is Retry, and (250, 300) opens the new run's shop again.
        device.tap(740, 100);
        device.tap(250, 300);
        assertTrue(MainMenu.modeSelectLayer.isVisible());
        int coins = ScoreBoard.coins;
        assertTrue(coins < 200);
        // With fewer than 200 coins, tapping (338, 282) must bring up an alert instead of buying.
        device.tap(338, 282);
        AlertDialog noCoins = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(noCoins.isShowing());
        assertEquals(device.activity.getString(R.string.btnCoins),
                noCoins.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // Nothing was charged and the shop is still open behind the alert.
        assertEquals(coins, ScoreBoard.coins);
        assertTrue(MainMenu.modeSelectLayer.isVisible());
        // The negative button closes the alert so the next tap reaches the game again.
        noCoins.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        // Start: on to the run without an item
        device.tap(732, 30);
        // (732, 30) is Start, leaving the shop without an item, so no item icon is drawn.
        assertFalse(MainMenu.modeSelectLayer.isVisible());
        assertEquals(0, itemIconDraws());
        device.tap(427, 240);
        device.frames(10);
        assertTrue(ScoreKeeper.distance > 0);
        // Without an item the player stays in S_NORMAL, and the coins are still what they were
        // before the refused purchase.
        assertEquals(Player.S_NORMAL, Player.getInstance().state);
        assertEquals(coins, ScoreBoard.coins);
    }

    /** How often ten frames draw from the item icons' texture. */
    private int itemIconDraws() throws InterruptedException {
        // Only calls recorded from this index on are counted, so binds from earlier frames are
        // left out.
        int from = device.gpu.calls.size();
        device.frames(10);
        int draws = 0;
        for (Gpu.Call call : device.gpu.calls.subList(from, device.gpu.calls.size())) {
            // args[1] of glBindTexture is the texture id; each bind of the sprite's texture counts
            // once.
            if (call.name.equals("glBindTexture") && call.args[1].equals(GameTextures.ui3Sprite06.getTextureId())) {
                draws++;
            }
        }
        return draws;
    }
}
