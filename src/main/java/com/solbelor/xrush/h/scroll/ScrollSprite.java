/*
 * Holds one backdrop sprite, with its position scaled from design units by the Screen scales and
 * its size taken from the texture's scaled size.
 */
package com.solbelor.xrush.h.scroll;

import com.solbelor.glengine.display.Screen;
import com.solbelor.glengine.texture.TextureRegion;

public final class ScrollSprite
{
    public float x;
    public float y;
    public float width;
    public float height;
    public TextureRegion texture;

    public ScrollSprite(final TextureRegion textureRegion, final float x0, final float y0)
    {
        // A null texture leaves every field at its default, so the sprite has no texture and zero
        // size.
        if (textureRegion == null)
        {
            return;
        }
        texture = textureRegion;
        width = texture.getScaledWidth();
        height = texture.getScaledHeight();
        x = x0 * Screen.scaleX;
        y = y0 * Screen.scaleY;
    }
}
