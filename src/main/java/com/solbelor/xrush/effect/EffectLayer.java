/*
 * Keeps a frame animation pinned to the player: init builds the sprite and starts its sequence,
 * and render, only while enabled is true, advances and draws it. Because update runs inside
 * render, the animation neither steps nor follows the player while disabled, and render relies on
 * init having created the sprite.
 */
package com.solbelor.xrush.effect;

import com.solbelor.glengine.graphics.render.Painter;
import com.solbelor.glengine.sprite.AnimatedSprite;
import com.solbelor.glengine.animation.FrameAnimation;
import com.solbelor.xrush.role.Player;
import com.solbelor.xrush.texture.GameTextures;

/**
 * Frame animation kept horizontally centred on the player while enabled.
 */
public final class EffectLayer {

    // Public static variable

    public static boolean enabled;

    private static AnimatedSprite effect;

    private static FrameAnimation frames;

    public static void init() {

        enabled = false;

        frames = new FrameAnimation(GameTextures.ui4Frames01, new int[] {
                3, 3, 3
        });

        effect = new AnimatedSprite() {

            @Override
            public final void update() {

                super.update();
                // Centres the sprite on the player's x and matches its y, recomputed after each
                // step so it tracks a moving player.
                setPosition(
                        Player.getInstance().getX() - EffectLayer.effect.getWidth()
                                / 2f, Player.getInstance().getY());
            }
        };

        effect.putSequence(0, frames);

        effect.playSequence(0);
    }

    public static void render(Painter spriteBatch) {

        if (enabled) {

            effect.update();

            effect.draw(spriteBatch);
        }
    }
}
