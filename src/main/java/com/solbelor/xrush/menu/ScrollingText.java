/*
 * Scrolls a marker with the record holder's name at a world position taken from the best score, so
 * it comes into view as the run nears the record distance. resetPosition places it bestScore * 10
 * beyond the panel width, and draw moves it left by the player's runSpeed each frame.
 */
package com.solbelor.xrush.menu;

import com.solbelor.glengine.display.Screen;
import com.solbelor.glengine.graphics.render.Painter;
import com.solbelor.glengine.texture.TextureRegion;
import com.solbelor.xrush.layout.ScreenLayout;
import com.solbelor.xrush.role.Player;
import com.solbelor.xrush.texture.GameTextures;

public final class ScrollingText {
    private static float scrollX;
    private static float scrollY;
    private static float offsetX;
    private static float offsetY;
    private static TextureRegion icon;

    public static void init() {
        resetPosition();
        offsetX = 80.0F * Screen.scaleX;
        offsetY = 10.0F * Screen.scaleY;
        icon = GameTextures.ui2Sprite07;
    }

    public static void draw(Painter painter) {
        // The subtraction sits inside the condition, after the stageClear check, so the marker
        // stops moving once the stage is cleared. Otherwise it keeps moving every frame and is
        // drawn only while any part of it is on screen.
        if ((!Player.stageClear)
                && (((scrollX -= Player.getInstance().runSpeed) + icon
                        .getScaledWidth() >= 0.0F)
                        && (scrollX <= Screen.realWidth))) {
            painter.drawSprite(icon, scrollX, scrollY);
            painter.drawText(ScoreBoard.bestName, scrollX + offsetX, scrollY
                    + offsetY, GameTextures.uppercaseFont);
        }
    }

    public static void resetPosition() {
        // For example, a best score of 200 places the marker at 2000 + panelWidth.
        scrollX = ScoreBoard.bestScore * 10 + ScreenLayout.panelWidth;
        scrollY = 350.0F * Screen.scaleY;
    }
}
