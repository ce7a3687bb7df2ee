/*
 * Animates a button that promotes a banner ad. The button slides in from Screen.realHeight,
 * overshoots, springs back and settles at one of three anchor points. load cuts the button frames
 * from a texture and builds the ad icon sprite. showTop, showCenter and showBottom call placeAt
 * and then enableIfReady. draw runs a three-phase motion every frame and moves the animator and
 * bannerView by the same amounts. onTouch reports a click and sets adShown, which keeps the panel
 * from turning on again.
 */
package com.solbelor.xrush.menu;

import android.content.Context;

import com.solbelor.bannerad.AdBanner;
import com.solbelor.bannerad.BannerAdManager;
import com.solbelor.glengine.display.Screen;
import com.solbelor.glengine.graphics.render.Painter;
import com.solbelor.glengine.texture.Texture;
import com.solbelor.glengine.texture.TextureManager;
import com.solbelor.glengine.texture.TextureRegion;
import com.solbelor.glengine.texture.TextureRegions;
import com.solbelor.glengine.sprite.AnimatedSprite;
import com.solbelor.glengine.sprite.Sprite;
import com.solbelor.glengine.animation.FrameAnimation;
import com.solbelor.xrush.sound.SoundEffects;

public final class NewGamePanel {
    private static boolean active = false;
    private static float currentY = 0.0F;
    private static AnimatedSprite animator = null;
    private static int phase = 0;
    private static float slideRange = 0.0F;
    private static float speed = 0.0F;
    private static float gameStartX = 0.0F;
    private static float gameStartY = 0.0F;
    private static float restartX = 0.0F;
    private static float restartY = 0.0F;
    private static float resumeX = 0.0F;
    private static float resumeY = 0.0F;
    /**
     * Holds the seven button frames that load cuts from buttonTexture.
     */
    private static TextureRegion[] frames = new TextureRegion[7];
    private static Context context;
    private static Texture buttonTexture;
    private static Texture adTexture;
    private static float buttonX = 0.0F;
    private static float buttonYOffset = 0.0F;
    private static Sprite bannerView;
    private static float adWidth;
    private static float adHeight;
    /**
     * Fetched only while null; if no banner is returned it stays null and enableIfReady never sets
     * active.
     */
    private static AdBanner adInfo = null;
    /**
     * Once the panel is clicked this stays true, so enableIfReady will not show the panel again.
     */
    private static boolean adShown = false;
    /**
     * The Y where the slide settles; currentY tracks the animator's Y toward it.
     */
    private static float targetY;

    public static void load(Context context) {
        NewGamePanel.context = context;
        buttonTexture = TextureManager.getInstance().loadAssetTexture(context,
                "new_game_tv.png");

        for (int i = 0; i < 7; i++) {
            // Frame i spans x from 104*i+2 to 104*(i+1)+2 and is 102 high; for example, frame 0
            // covers 2 to 106 and frame 6 covers 626 to 730.
            frames[i] = TextureRegions.createEnlargedRegion(TextureRegions
                    .createRegion(buttonTexture, 104 * i + 2, 0.0F,
                            104 * (i + 1) + 2, 102.0F));
        }

        bannerView = new Sprite();

        animator = new AnimatedSprite();
        animator.putSequence(0, new FrameAnimation(frames,
                new int[] { 4, 4, 4, 6, 6, 6, 6 }));
        animator.playSequence(0);

        slideRange = 30.0F * Screen.scaleY;
        buttonX = 11.0F * Screen.scaleX;
        buttonYOffset = 3.0F * Screen.scaleY;
        adWidth = 64.0F * Screen.scaleX * 1.5F;
        adHeight = 64.0F * Screen.scaleY * 1.5F;
        gameStartX = 600.0F * Screen.scaleX;
        gameStartY = 230.0F * Screen.scaleY;
        restartX = 30.0F * Screen.scaleX;
        restartY = 300.0F * Screen.scaleY;
        resumeX = 30.0F * Screen.scaleX;
        resumeY = 200.0F * Screen.scaleY;

        if (adInfo == null) {
            adInfo = BannerAdManager.getBanner();
        }

        // The adTexture null check means the ad bitmap texture is created only once, even if load
        // runs again.
        if (adInfo != null && adTexture == null) {
            adTexture = TextureManager.getInstance().createBitmapTexture(
                    adInfo.icon);
            bannerView.setSprite(TextureRegions.createResizedRegion(
                    TextureRegions.createFullRegion(adTexture), adWidth,
                    adHeight));
        }
    }

    public static void draw(Painter painter) {
        if ((active) && (bannerView != null)) {
            // slide in, bounce back, then settle at the target
            switch (phase) {
            case 0:
                // Phase 0 speeds up by 2 before each step, starting from the speed of 1 set by
                // placeAt, so Y falls by 3, 5, 7 and so on. It can pass targetY before the check
                // switches to phase 1 with a speed of 10.
                if (currentY <= targetY) {
                    speed = 10.0F;
                    ++phase;
                } else {
                    speed += 2.0F;
                    currentY -= speed;
                    animator.translate(0.0F, -speed);
                    bannerView.translate(0.0F, -speed);
                }

                break;
            case 1:
                // Phase 1 moves back by 9, 8, 7 and so on, at most 45 in total. It stops once Y
                // reaches targetY + slideRange or speed has fallen to 0; a step of 0 happens once
                // before the switch.
                if ((currentY >= targetY + slideRange) || (speed <= 0.0F)) {
                    speed = 1.0F;
                    ++phase;
                } else {
                    speed -= 1.0F;
                    currentY += speed;
                    animator.translate(0.0F, speed);
                    bannerView.translate(0.0F, speed);
                }

                break;
            case 2:
                // Phase 2 speeds up again by 2, 3, 4 and so on until Y is at or past targetY.
                // Phase 3 matches no case, so the button then stays where it stopped.
                if (currentY > targetY) {
                    speed += 1.0F;
                    currentY -= speed;
                    animator.translate(0.0F, -speed);
                    bannerView.translate(0.0F, -speed);
                } else {
                    ++phase;
                }
            }

            // Frame animation advances on every active draw, whatever the motion phase.
            animator.update();
            bannerView.draw(painter);
            animator.draw(painter);
        }
    }

    public static boolean onTouch(float touchX, float touchY) {
        boolean isTouched = false;

        // Touches are ignored while the settings panel is open. Only the animator's bounds are
        // hit-tested, not the banner icon.
        if ((!MainMenu.settingsPanel.isVisible())
                && (active)
                && (bannerView != null)
                && (animator.contains(touchX, touchY))) {
            SoundEffects.play(SoundEffects.clickId);
            // adInfo is not null here, because active is set only through enableIfReady, which
            // requires it.
            BannerAdManager.onTvAdClick(context, adInfo.app);
            isTouched = true;
            adShown = true;
            active = false;
        }

        return isTouched;
    }

    public static void showTop() {
        placeAt(restartX, restartY);
        enableIfReady();
    }

    public static void showCenter() {
        placeAt(resumeX, resumeY);
        enableIfReady();
    }

    public static void showBottom() {
        placeAt(gameStartX, gameStartY);
        enableIfReady();
    }

    private static void enableIfReady() {
        if ((bannerView != null) && (!adShown) && (adInfo != null))
            active = true;
    }

    public static void disable() {
        active = false;
    }

    private static void placeAt(float x, float y) {
        // Both sprites start at Screen.realHeight with the banner at a fixed buttonX/buttonYOffset
        // offset; draw keeps that offset by moving both by the same amounts. load must have run
        // first so bannerView exists.
        bannerView.setPosition(buttonX + x,
                Screen.realHeight + buttonYOffset);
        animator.setPosition(x, Screen.realHeight);
        currentY = Screen.realHeight;
        targetY = y;
        // Resetting speed to 1 and phase to 0 restarts the full slide sequence from phase 0.
        speed = 1.0F;
        phase = 0;
    }
}
