/*
 * Holds the saved player progress: coin balance, best distance and its holder's name, rank, and
 * the rated and signed flags. It also draws the end-of-run summary. load reads everything from
 * preferences. saveResult turns run coins into balance, updates the record and may open one
 * prompt. draw counts run coins down in steps of 10 as a tally, and reset clears that tally. Other
 * menu classes read and change the public statics directly, for example ItemSelector spending
 * coins.
 */
package com.solbelor.xrush.menu;

import android.content.Context;

import com.solbelor.glengine.display.Screen;
import com.solbelor.glengine.graphics.render.Painter;
import com.solbelor.util.prefs.PreferenceHelper;
import com.solbelor.xrush.achievement.Achievements;
import com.solbelor.xrush.score.ScoreKeeper;
import com.solbelor.xrush.sound.SoundEffects;
import com.solbelor.xrush.support.ScoreSubmitter;
import com.solbelor.xrush.texture.GameTextures;

public final class ScoreBoard {
    public static int coins = 0;
    /**
     * 200 also serves as the marker for "no real record yet", which isDefaultRecord and
     * refreshDefaultFlag test.
     */
    public static int bestScore = 200;
    public static int rank = 0;
    public static String playerName = "ELI";
    public static String bestName = "ELI";
    public static boolean isDefaultRecord = true;
    /**
     * A distance above this opens showInterstitial while not rated; each saveRateRule call without
     * a rating raises it by 3000.
     */
    public static int rateThreshold;
    /**
     * A distance above this opens the offer panel while not signed; it is set only in the static
     * block and never loaded.
     */
    public static int rateCheckpoint;
    public static boolean rated = false;
    public static boolean signed = false;

    /**
     * Set by saveResult; while true, draw runs the tally and shows the summary figures, until
     * reset clears it.
     */
    private static boolean dirty;
    /**
     * Counts the 10-coin steps tallied so far in draw.
     */
    private static int bonusCount;
    private static float bonusX;
    private static float bonusY;
    private static float coinsX;
    private static float coinsY;
    private static float scoreX;
    private static float scoreY;
    private static float bestX;
    private static float bestY;
    private static float rankX;
    private static float rankY;
    private static float totalCoinX;
    private static float totalCoinY;

    private static Context context;

    static {
        ScoreBoard.rateThreshold = 3000;
        ScoreBoard.rateCheckpoint = 2000;
    }

    public static void load(Context context) {
        ScoreBoard.context = context;
        // The coin balance defaults to 400 when nothing is stored; the other reads fall back to
        // the current static values.
        ScoreBoard.coins = PreferenceHelper.getEncodedInt(context, "coin", 400);
        ScoreBoard.bestScore = PreferenceHelper.getEncodedInt(ScoreBoard.context, "record", ScoreBoard.bestScore);
        ScoreBoard.rank = PreferenceHelper.getEncodedInt(ScoreBoard.context, "rank", ScoreBoard.rank);
        ScoreBoard.playerName = PreferenceHelper.getString2(ScoreBoard.context, "name", ScoreBoard.playerName);
        ScoreBoard.bestName = PreferenceHelper.getString2(ScoreBoard.context, "name_record", ScoreBoard.bestName);
        Achievements.coins = PreferenceHelper.getEncodedInt(ScoreBoard.context, "fruit_num", 0);
        ScoreBoard.rated = PreferenceHelper.getBoolean2(ScoreBoard.context, "rated", false);
        ScoreBoard.rateThreshold = PreferenceHelper.getInt2(context, "rate_rule", 3000);
        ScoreBoard.signed = PreferenceHelper.getBoolean2(ScoreBoard.context, "signed", false);
        // Worked out after loading, so a stored record of exactly 200 also counts as the default.
        ScoreBoard.isDefaultRecord = (ScoreBoard.bestScore == 200);
    }

    public static boolean refreshDefaultFlag() {
        ScoreBoard.isDefaultRecord = (ScoreBoard.bestScore == 200);
        return ScoreBoard.isDefaultRecord;
    }

    public static void saveResult() {
        // Integer division drops the remainder; for example, 95 run coins add 9 to the balance.
        ScoreBoard.coins += ScoreKeeper.coins / 10;
        PreferenceHelper.setEncodedInt(ScoreBoard.context, "coin", ScoreBoard.coins);
        PreferenceHelper.setEncodedInt(ScoreBoard.context, "fruit_num", Achievements.coins);

        // The comparison uses >=, so tying the record also replaces the holder's name.
        if (ScoreKeeper.distance >= ScoreBoard.bestScore) {
            ScoreBoard.bestScore = ScoreKeeper.distance;
            ScoreBoard.bestName = ScoreBoard.playerName;
            PreferenceHelper.setString(ScoreBoard.context, "name_record", ScoreBoard.playerName);
            PreferenceHelper.setEncodedInt(ScoreBoard.context, "record", ScoreBoard.bestScore);
        }

        ScoreBoard.dirty = true;

        // At most one prompt opens, and the interstitial is checked first. With a threshold of
        // 3000, a run of 3500 while not rated shows the interstitial even if signed is false.
        if ((ScoreKeeper.distance > ScoreBoard.rateThreshold) && (!ScoreBoard.rated)) {
            ScoreSubmitter.activity.showInterstitial();
        } else if ((ScoreKeeper.distance > ScoreBoard.rateCheckpoint) && (!ScoreBoard.signed)) {
            ScoreSubmitter.activity.showOfferPanel();
        }
    }

    public static void saveRateRule() {
        if (ScoreBoard.rated) {
            PreferenceHelper.setBoolean(ScoreBoard.context, "rated", ScoreBoard.rated);
        } else {
            // Without a rating the threshold moves up; for example, 3000 becomes 6000 after the
            // first call.
            ScoreBoard.rateThreshold += 3000;
            PreferenceHelper.setInt(ScoreBoard.context, "rate_rule", ScoreBoard.rateThreshold);
        }
    }

    public static void saveRank() {
        PreferenceHelper.setEncodedInt(ScoreBoard.context, "rank", ScoreBoard.rank);
    }

    public static void saveCoins() {
        PreferenceHelper.setEncodedInt(ScoreBoard.context, "coin", ScoreBoard.coins);

        // Same record update as saveResult, without converting run coins or opening prompts.
        if (ScoreKeeper.distance >= ScoreBoard.bestScore) {
            ScoreBoard.bestScore = ScoreKeeper.distance;
            ScoreBoard.bestName = ScoreBoard.playerName;
            PreferenceHelper.setString(ScoreBoard.context, "name_record", ScoreBoard.playerName);
            PreferenceHelper.setEncodedInt(ScoreBoard.context, "record", ScoreBoard.bestScore);
        }
    }

    public static void setPlayerName(String name) {
        ScoreBoard.playerName = name;
        PreferenceHelper.setString(ScoreBoard.context, "name", ScoreBoard.playerName);

        // The record name changes only when the last run's distance equals the best, that is, when
        // that run set or tied it.
        if (ScoreKeeper.distance == ScoreBoard.bestScore) {
            ScoreBoard.bestName = ScoreBoard.playerName;
            PreferenceHelper.setString(ScoreBoard.context, "name_record", ScoreBoard.playerName);
        }
    }

    public static void layout() {
        bonusX = 293.0F * Screen.scaleX;
        bonusY = 388.0F * Screen.scaleY;
        coinsX = 539.0F * Screen.scaleX;
        coinsY = 388.0F * Screen.scaleY;
        scoreX = 422.0F * Screen.scaleX;
        scoreY = 274.0F * Screen.scaleY;
        bestX = 422.0F * Screen.scaleX;
        bestY = 170.0F * Screen.scaleY;
        rankX = 366.0F * Screen.scaleX;
        rankY = 80.0F * Screen.scaleY;
        totalCoinX = 700.0F * Screen.scaleX;
        totalCoinY = 400.0F * Screen.scaleY;
    }

    public static void draw(Painter painter) {
        if (ScoreBoard.dirty) {
            // Each draw while dirty moves 10 from ScoreKeeper.coins into bonusCount and plays a
            // tick; a remainder under 10 is set to 0. For example, 35 gives 25, 15, 5, then 0,
            // with bonusCount at 3, which matches the 35 / 10 credited in saveResult.
            if (ScoreKeeper.coins - 10 >= 0) {
                ScoreKeeper.coins -= 10;
                ++ScoreBoard.bonusCount;
                SoundEffects.playScoreTick();
            } else {
                ScoreKeeper.coins = 0;
            }

            painter.drawText(String.valueOf(ScoreBoard.bonusCount), ScoreBoard.bonusX,
                    ScoreBoard.bonusY, GameTextures.uppercaseFont);
            painter.drawText(String.valueOf(ScoreKeeper.coins), ScoreBoard.coinsX,
                    ScoreBoard.coinsY, GameTextures.uppercaseFont);
            painter.drawText(String.valueOf(ScoreKeeper.distance), ScoreBoard.scoreX,
                    ScoreBoard.scoreY, GameTextures.uppercaseFont);
            painter.drawText(String.valueOf(ScoreBoard.bestScore), ScoreBoard.bestX,
                    ScoreBoard.bestY, GameTextures.uppercaseFont);
            painter.drawText(String.valueOf(ScoreBoard.rank), ScoreBoard.rankX, ScoreBoard.rankY,
                    GameTextures.uppercaseFont);
        }

        // The balance is drawn on the menu whenever the mode button shows and settings are hidden,
        // whatever the value of dirty.
        if (MainMenu.modeButton.isVisible() && !MainMenu.settingsPanel.isVisible()) {
            painter.drawText(String.valueOf(ScoreBoard.coins), ScoreBoard.totalCoinX, ScoreBoard.totalCoinY,
                    GameTextures.uppercaseFont);
        }
    }

    /**
     * bonusCount is zeroed only here, so reset must run before the next summary or the tally
     * carries over.
     */
    public static void reset() {
        ScoreBoard.bonusCount = 0;
        ScoreBoard.dirty = false;
    }
}
