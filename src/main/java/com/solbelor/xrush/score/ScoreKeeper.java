/*
 * Turns per-call run speed into a whole distance count, fires a one-time new-record event, and
 * draws distance and coins on the HUD once gameOver is set. reset zeroes the counters; restart
 * does the same and also clears the record flag, the item selection and the scrolling text.
 */
package com.solbelor.xrush.score;

import com.solbelor.glengine.display.Screen;
import com.solbelor.glengine.graphics.render.Painter;
import com.solbelor.xrush.layout.ScreenLayout;
import com.solbelor.xrush.core.GameActivity;
import com.solbelor.xrush.achievement.Achievements;
import com.solbelor.xrush.menu.ItemSelector;
import com.solbelor.xrush.menu.ScoreBoard;
import com.solbelor.xrush.menu.ScrollingText;
import com.solbelor.xrush.role.Player;
import com.solbelor.xrush.sound.SoundEffects;
import com.solbelor.xrush.texture.GameTextures;

public final class ScoreKeeper
{
    public static boolean gameOver;

    public static int distance;
    public static int coins;
    public static boolean recordReached;

    private static float distanceAccum;
    private static float coinsX;

    public static void reset()
    {
        distanceAccum = 0.0f;
        distance = 0;
        coins = 0;
        // Coins are drawn after the ui1Sprite08 sprite at trackLength, plus a 15 design-pixel gap,
        // so GameTextures must be loaded before reset runs.
        coinsX = ScreenLayout.trackLength
                + GameTextures.ui1Sprite08.getScaledWidth() + 15
                * Screen.scaleX;
    }

    public static void update()
    {
        // Nothing accumulates once the player is dead or the stage is clear.
        if (!Player.getInstance().dead && !Player.stageClear)
        {
            // one distance unit for every 10 units the player travels
            distanceAccum += Player.getInstance().runSpeed;
            // Truncates the running total: at a runSpeed of 4, 25 calls give 100 and a distance of
            // 10.
            distance = (int) (distanceAccum / 10.0F);
            Achievements.skyHeight += Player.getInstance().runSpeed
                    / 10.0F;
            Achievements.distance = distance;

            // Fires only on the first update where distance strictly exceeds bestScore.
            // recordReached blocks repeats and is cleared by restart, not by reset.
            if (distance > ScoreBoard.bestScore && !recordReached)
            {
                SoundEffects.playLooped(SoundEffects.recordId);
                GameActivity.resetState();
                ScreenLayout.paused = true;
                GameTextures.dinoAnimation.playSequence(0);
                recordReached = true;
            }
        }
    }

    public static void draw(Painter painter)
    {
        if (gameOver)
        {
            painter.drawSprite(GameTextures.ui1Sprite08,
                    ScreenLayout.trackLength, 0);
            painter.drawText(String.valueOf(distance), ScreenLayout.hudWidth,
                    ScreenLayout.hudHeight, GameTextures.uppercaseFont);
            painter.drawText(String.valueOf(coins), coinsX,
                    ScreenLayout.hudHeight, GameTextures.uppercaseFont);
        }
    }

    public static void restart()
    {
        reset();
        ItemSelector.clearSelection();
        recordReached = false;
        ScrollingText.resetPosition();
    }
}
