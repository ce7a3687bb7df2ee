/*
 * Shows a sprite for the player's current maxSpeed tier, which fades out over a run of frames and
 * follows the player's Y position. init works out the position from the layout panel width and the
 * screen scale. start picks the icon and resets alpha to full. draw is called every frame and
 * lowers alpha until the fade ends. All state lives in static fields, so init must run before the
 * first draw.
 */
package com.solbelor.xrush.menu;

import com.solbelor.glengine.display.Screen;
import com.solbelor.glengine.graphics.render.Painter;
import com.solbelor.glengine.texture.TextureRegion;
import com.solbelor.xrush.layout.ScreenLayout;
import com.solbelor.xrush.role.Player;
import com.solbelor.xrush.texture.GameTextures;

public final class FadingIcon {
    private static float iconX = 0.0F;

    private static float iconYOffset = 0.0F;

    private static boolean animating = false;

    private static float alpha = 1.0F;

    private static TextureRegion icon;

    public static void init() {
        iconX = ScreenLayout.panelWidth - 50.0F * Screen.scaleX;
        iconYOffset = 20.0F * Screen.scaleY;
    }

    public static void start() {
        // If maxSpeed matches none of the six tiers, icon keeps its previous value; before any
        // match it stays null, and then draw does nothing.
        if (Player.getInstance().maxSpeed == ScreenLayout.smallSpeed)
            icon = GameTextures.ui2Sprite01;
        else if (Player.getInstance().maxSpeed == ScreenLayout.mediumSpeed)
            icon = GameTextures.ui2Sprite02;
        else if (Player.getInstance().maxSpeed == ScreenLayout.normalSpeed)
            icon = GameTextures.ui2Sprite03;
        else if (Player.getInstance().maxSpeed == ScreenLayout.largeSpeed)
            icon = GameTextures.ui2Sprite04;
        else if (Player.getInstance().maxSpeed == ScreenLayout.bigSpeed)
            icon = GameTextures.ui2Sprite05;
        else if (Player.getInstance().maxSpeed == ScreenLayout.hugeSpeed)
            icon = GameTextures.ui2Sprite06;

        alpha = 1.0F;
        animating = true;
    }

    public static void draw(Painter painter) {
        if ((animating) && (icon != null)) {
            // Alpha drops before the check, so the first visible frame draws at 0.98; at 0.02 per
            // call the fade lasts about 50 draw calls.
            alpha -= 0.02F;

            if (alpha <= 0.0F) {
                animating = false;
            } else {
                painter.beginDraw();
                painter.setAlpha(alpha);
                // The Y offset is added to the player's current Y on every call, so the icon moves
                // with the player while it fades.
                painter.drawSprite(icon, iconX, iconYOffset
                        + Player.getInstance().getY());
                painter.endDraw();
            }
        }
    }
}
