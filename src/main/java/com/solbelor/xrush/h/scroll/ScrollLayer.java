/*
 * Holds one parallax layer: a list of sprites at fixed positions and an offset that moves them all
 * together. A copy made from a template shares its sprite objects, and draw adds the offset to
 * each sprite and skips any that lie outside the screen.
 */
package com.solbelor.xrush.h.scroll;

import com.solbelor.glengine.graphics.render.Painter;
import com.solbelor.glengine.display.Screen;

import java.util.ArrayList;

public final class ScrollLayer
{
    public ArrayList<ScrollSprite> items;

    public float offsetX;
    public float offsetY;
    public float width;
    public float height;

    public int layerType;

    public ScrollLayer()
    {
        items = new ArrayList<ScrollSprite>();
    }

    /**
     * Copies the fields and the item references into a new list, so adding items to the copy
     * leaves the source list unchanged while the sprites themselves are shared.
     */
    public ScrollLayer(final ScrollLayer scrollLayer)
    {
        items = new ArrayList<ScrollSprite>();
        offsetX = scrollLayer.offsetX;
        offsetY = scrollLayer.offsetY;
        width = scrollLayer.width;
        height = scrollLayer.height;
        items.addAll(scrollLayer.items);
        layerType = scrollLayer.layerType;
    }

    public final void addItem(final ScrollSprite scrollSprite)
    {
        items.add(scrollSprite);
    }

    public final void draw(final Painter painter)
    {
        for (int i = 0; i < items.size(); i++)
        {
            ScrollSprite item = items.get(i);
            float offsetX = this.offsetX;
            float offsetY = this.offsetY;
            // A sprite is skipped only when it lies wholly outside the screen; one at x 0 with
            // width 50 and offsetX -40 still draws.
            if (item.x + offsetX + item.width < 0 ||
                    item.x + offsetX > Screen.realWidth ||
                    item.y + offsetY + item.height < 0 ||
                    item.y + offsetY > Screen.realHeight)
            {
                continue;
            }

            painter.drawSprite(item.texture, item.x + offsetX, item.y + offsetY);
        }
    }
}
