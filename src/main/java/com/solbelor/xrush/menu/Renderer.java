/*
 * Draws a loading screen: a background, a progress bar whose fill grows with the static progress
 * fraction, and two animated panels next to the bar, one of which follows the fill's edge. Callers
 * run loadTextures with a live GL context, then layout once the Screen scales are set, then draw
 * on each frame. releaseTextures deletes the queued textures once and then starts level
 * preloading.
 */
package com.solbelor.xrush.menu;

import android.content.Context;

import com.solbelor.glengine.sprite.AnimatedSprite;
import com.solbelor.glengine.animation.FrameAnimation;
import com.solbelor.glengine.display.Screen;
import com.solbelor.glengine.graphics.render.Color2;
import com.solbelor.glengine.graphics.render.Painter;
import com.solbelor.glengine.graphics.shape.QuadBuffer;
import com.solbelor.glengine.texture.Texture;
import com.solbelor.glengine.texture.TextureManager;
import com.solbelor.glengine.texture.TextureRegion;
import com.solbelor.glengine.texture.TextureRegions;
import com.solbelor.xrush.support.LevelBuilder;

import javax.microedition.khronos.opengles.GL10;

public final class Renderer
{
    /**
     * Fraction of the bar to fill, set from outside and read on each draw: 0 shows no fill and 1
     * shows a fill as wide as barWidth. layout resets it to 0.
     */
    public static float progress;
    public static Texture bgTexture;
    public static Texture uiTexture;
    public static TextureRegion bgSprite;
    public static TextureRegion[] leftFrames = new TextureRegion[5];
    public static TextureRegion[] rightFrames = new TextureRegion[5];
    public static TextureRegion barSprite;

    private static boolean released = false;
    private static GL10 gl;
    private static Color2 fillColor;
    private static AnimatedSprite leftPanel;
    private static AnimatedSprite rightPanel;
    private static QuadBuffer progressBar;
    private static float barX;
    private static float barY;
    private static float barWidth;
    private static float barHeightFull;
    private static float fillHeight;
    private static float indicatorX;
    private static float indicatorY;

    public static void loadTextures(GL10 gl10, Context context)
    {
        gl = gl10;
        released = false;
        TextureManager textureManager = TextureManager.getInstance();
        bgTexture = textureManager.loadTextureNow(gl10, context, "load_bg.jpg");
        uiTexture = textureManager.loadTextureNow(gl10, context, "ui5.png");
        bgSprite = TextureRegions.createFullRegion(bgTexture);

        // Each frame's third argument equals the next frame's first (0, 83, 166, 249, 332, 415),
        // so the five frames lie side by side in one strip. The right frames repeat this pattern
        // in steps of 170 on a lower strip.
        leftFrames[0] = TextureRegions.createRegion(uiTexture, 0, 0, 83, 82);
        leftFrames[1] = TextureRegions
                .createRegion(uiTexture, 83, 0, 166, 82);
        leftFrames[2] = TextureRegions
                .createRegion(uiTexture, 166, 0, 249, 82);
        leftFrames[3] = TextureRegions
                .createRegion(uiTexture, 249, 0, 332, 82);
        leftFrames[4] = TextureRegions
                .createRegion(uiTexture, 332, 0, 415, 82);

        rightFrames[0] = TextureRegions
                .createRegion(uiTexture, 0, 85, 170, 134);
        rightFrames[1] = TextureRegions.createRegion(uiTexture, 170, 85, 340,
                134);
        rightFrames[2] = TextureRegions.createRegion(uiTexture, 340, 85, 510,
                134);
        rightFrames[3] = TextureRegions.createRegion(uiTexture, 510, 85, 680,
                134);
        rightFrames[4] = TextureRegions.createRegion(uiTexture, 680, 85, 850,
                134);

        barSprite = TextureRegions.createRegion(uiTexture, 0, 136, 776, 182);
    }

    public static void layout()
    {
        progress = 0.0f;
        // Sizes are design pixels times the Screen scale: with scaleX 1.5, barX is 60 and barWidth
        // is 1164.
        barX = 40.0F * Screen.scaleX;
        barY = 30.0F * Screen.scaleY;
        barWidth = 776.0F * Screen.scaleX;
        barHeightFull = 44.0F * Screen.scaleY;
        // The fill is 8 design pixels shorter than the bar and offset 8 in x and 5 in y from the
        // bar's corner, so it sits inside the bar sprite that is drawn over it.
        fillHeight = barHeightFull - 8.0F * Screen.scaleY;
        indicatorX = barX + 8.0F * Screen.scaleX;
        indicatorY = barY + 5.0F * Screen.scaleY;

        leftPanel = new AnimatedSprite()
        {
            // keeps the panel centred over the current progress point
            @Override
            public final void update()
            {
                super.update();
                // With barX 40, barWidth 776, progress 0.5 and a panel width of 83, x is 40 + 388
                // - 41.5 = 386.5; y stays fixed at barY + barHeightFull.
                setPosition(barX + barWidth * progress - getWidth() / 2.0F,
                        barY + barHeightFull);
            }
        };
        leftPanel
                .putSequence(
                        0,
                        new FrameAnimation(leftFrames, new int[]
                        { 1, 1, 1, 1, 1 }));
        leftPanel.playSequence(0);
        leftPanel.setPosition(barX, barY + barHeightFull);

        rightPanel = new AnimatedSprite();
        rightPanel.putSequence(
                0,
                new FrameAnimation(rightFrames, new int[]
                { 3, 3, 3, 3, 3 }));
        rightPanel.playSequence(0);
        // rightPanel has no update override, so it stays at the bar's left end. It is placed after
        // leftPanel so that getY returns the y just set.
        rightPanel.setPosition(barX, leftPanel.getY());

        progressBar = new QuadBuffer(barWidth, fillHeight);
        fillColor = new Color2();
        fillColor.setRgb(252, 225, 76);
    }

    public static void draw(Painter painter)
    {
        // Fill width follows progress: 0.25 of 776 gives 194. Both panels update before drawing,
        // so leftPanel tracks this frame's value.
        progressBar.setSize(barWidth * progress, fillHeight);
        leftPanel.update();
        rightPanel.update();
        // Draw order sets the layering: background, then panels, then fill, with the bar sprite
        // last so it is drawn over the fill.
        painter.drawSprite(bgSprite, 0.0f, 0.0f);
        leftPanel.draw(painter);
        rightPanel.draw(painter);
        painter.drawQuad(progressBar, indicatorX, indicatorY, fillColor);
        painter.drawSprite(barSprite, barX, barY);
    }

    public static void releaseTextures()
    {
        if (!released)
        {
            // Uses the GL handle stored by loadTextures. The released flag makes repeat calls do
            // nothing until loadTextures runs again.
            TextureManager.getInstance().deleteQueued(gl);
            released = true;
            LevelBuilder.preload();
        }
    }
}
