/*
 * Draws an energy bar whose width follows Player.energyRatio and whose colour shows the energy
 * level. init sizes the bar quad and places it next to a centred label sprite. update resizes the
 * quad only when the ratio changes and picks the colour. flash forces red for one update, and draw
 * renders only while visible is true.
 */
package com.solbelor.xrush.menu;

import com.solbelor.glengine.display.Screen;
import com.solbelor.glengine.graphics.render.Color2;
import com.solbelor.glengine.graphics.render.Painter;
import com.solbelor.glengine.graphics.shape.QuadBuffer;
import com.solbelor.glengine.texture.TextureRegion;
import com.solbelor.xrush.role.Player;
import com.solbelor.xrush.texture.GameTextures;

public final class PowerGauge {
    private static TextureRegion labelTexture;
    private static Color2 colorTint;
    private static QuadBuffer gauge;
    private static float labelX;
    private static float labelY;
    private static float iconX;
    private static float iconY;
    private static float barWidth;
    private static float barHeight;
    /**
     * Caches the last ratio so the quad is resized only when it changes; starting at 1.0 matches
     * the full-width quad built in init.
     */
    private static float lastRatio = 1.0F;
    private static boolean flashing;
    public static boolean visible = false;

    /**
     * The adjustment of energy gauge
     */
    public static void init() {
        labelTexture = GameTextures.dino5Sprite01;
        barWidth = 261.0F * Screen.scaleX;
        barHeight = 30.0F * Screen.scaleY;
        gauge = new QuadBuffer(barWidth, barHeight);
        // The label sprite is centred horizontally; the bar is placed 44 by 10 scaled units away
        // from it.
        iconX = (Screen.realWidth - labelTexture.getScaledWidth()) * 0.5F;
        iconY = 0.0F;
        labelX = iconX + 44.0F * Screen.scaleX;
        labelY = iconY + 10.0F * Screen.scaleY;
        colorTint = new Color2();
        colorTint.setRgb(0, 255, 0);
        flashing = false;
    }

    public static void flash() {
        flashing = true;
    }

    public static void update() {
        if (Player.getInstance().energyRatio != lastRatio) {
            lastRatio = Player.getInstance().energyRatio;
            // The width scales with the ratio; for example, 0.5 gives 130.5 * scaleX.
            gauge.setSize(lastRatio * barWidth, barHeight);
        }

        // Green at 0.7 and above, yellow from 0.3 up to but not including 0.7, red below 0.3; for
        // example, exactly 0.3 is yellow.
        if (Player.getInstance().energyRatio >= 0.7D) {
            colorTint.setRgb(0, 255, 0);
        } else if (Player.getInstance().energyRatio >= 0.3D) {
            colorTint.setRgb(255, 255, 0);
        } else {
            colorTint.setRgb(255, 0, 0);
        }

        // Runs after the level colour is chosen, so it overrides it for this update only; the next
        // update restores the level colour.
        if (flashing) {
            colorTint.setRgb(255, 0, 0);
            flashing = false;
        }
    }

    public static void draw(Painter painter) {
        if (visible) {
            painter.drawQuad(gauge, labelX, labelY, colorTint);
            painter.drawSprite(labelTexture, iconX, iconY);
        }
    }
}
