/*
 * Draws the end-of-run result as three animated sprite groups. When the result is hidden and the
 * mode select layer is showing, it draws the coin balance and a fourth animation instead. init
 * sets each group's frame sequence and position; the middle and bottom groups are placed relative
 * to the left one. show and hide toggle the result view. Touching any of the three result groups
 * returns to mode select, hides the power gauge and clears the game-over flag.
 */
package com.solbelor.xrush.menu;

import com.solbelor.glengine.display.Screen;
import com.solbelor.glengine.graphics.render.Painter;
import com.solbelor.glengine.sprite.AnimatedSprite;
import com.solbelor.glengine.animation.FrameAnimation;
import com.solbelor.util.AppSettings;
import com.solbelor.xrush.score.ScoreKeeper;
import com.solbelor.xrush.sound.SoundEffects;
import com.solbelor.xrush.texture.GameTextures;

public final class ResultPanel {
    private static boolean visible = false;
    private static AnimatedSprite middleGroup = new AnimatedSprite();
    private static AnimatedSprite bottomGroup = new AnimatedSprite();
    private static AnimatedSprite leftGroup = new AnimatedSprite();
    private static AnimatedSprite topGroup = new AnimatedSprite();
    private static float titleX;
    private static float titleY;

    public static void init() {
        visible = false;
        leftGroup.putSequence(0, new FrameAnimation(
                GameTextures.ui1Frames02, new int[] { 8, 8}));
        leftGroup.playSequence(0);
        // The left group is the anchor; the middle and bottom positions add its coordinates, so it
        // must be placed first.
        leftGroup.setPosition(200.0F * Screen.scaleX, 280.0F * Screen.scaleY);

        middleGroup.putSequence(0, new FrameAnimation(
                GameTextures.ui2Frames01, new int[] { 20, 5, 5 }));
        middleGroup.playSequence(0);
        // With the left group at (200, 280) scaled, this lands at (400 * scaleX, 349 * scaleY);
        // the bottom group lands at (249 * scaleX, 369 * scaleY).
        middleGroup.setPosition(200.0F * Screen.scaleX + leftGroup.getX(), 69.0F
                * Screen.scaleY + leftGroup.getY());

        bottomGroup.putSequence(0, new FrameAnimation(GameTextures.dino6Frames03,
                new int[] { 5, 5, 5 }));
        bottomGroup.playSequence(0);
        bottomGroup.setPosition(49.0F * Screen.scaleX + leftGroup.getX(), 89.0F
                * Screen.scaleY + leftGroup.getY());

        topGroup.putSequence(0, new FrameAnimation(
                GameTextures.dino6Frames04, new int[] { 3, 3, 3, 3, 3,
                        3 }));
        topGroup.playSequence(0);
        topGroup.setPosition(508.0F * Screen.scaleX, 134.0F * Screen.scaleY);

        // In the alternate layout topGroup is hidden, though draw still calls its update and draw.
        if (AppSettings.isAlternateLayout()) {
            topGroup.hide();
        }

        titleX = 700.0F * Screen.scaleX;
        titleY = 420.0F * Screen.scaleY;
    }

    public static void show() {
        visible = true;
    }

    public static void hide() {
        visible = false;
    }

    public static void draw(Painter painter) {
        // The result view takes priority; the coin balance and topGroup are drawn only when the
        // result is hidden and the mode select layer is visible.
        if (visible) {
            leftGroup.update();
            middleGroup.update();
            bottomGroup.update();
            leftGroup.draw(painter);
            middleGroup.draw(painter);
            bottomGroup.draw(painter);
        } else if (MainMenu.modeSelectLayer.isVisible()) {
            painter.drawText(String.valueOf(ScoreBoard.coins), titleX,
                    titleY, GameTextures.uppercaseFont);
            topGroup.update();
            topGroup.draw(painter);
        }
    }

    public static boolean onTouch(float touchX, float touchY) {
        // Returns true only when the result is visible and the touch hits one of its three groups;
        // otherwise the touch is left alone.
        if (visible
                && ((leftGroup.contains(touchX, touchY))
                        || (middleGroup.contains(touchX, touchY)) || (bottomGroup
                        .contains(touchX, touchY)))) {
            SoundEffects.play(SoundEffects.clickId);
            MainMenu.modeSelectLayer.setVisible(true);
            // Going back to mode select also hides the power gauge and clears
            // ScoreKeeper.gameOver, so both must be reset here together.
            PowerGauge.visible = false;
            ScoreKeeper.gameOver = false;
            visible = false;
            return true;
        } else {
            return false;
        }
    }
}
