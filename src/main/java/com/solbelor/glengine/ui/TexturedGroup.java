/*
 * While visible, this group clips drawing to its own bounds and paints an optional background
 * texture before its children, so the children appear on top. beginDraw and endDraw bracket both
 * steps.
 */
package com.solbelor.glengine.ui;

import com.solbelor.glengine.graphics.render.Painter;
import com.solbelor.glengine.texture.TextureRegion;

public class TexturedGroup extends WidgetGroup {
    protected TextureRegion texture = null;

    protected TexturedGroup() {
        this(0f, 0f);
    }

    protected TexturedGroup(float width, float height) {
        super(width, height);
    }

    @Override
    public final void draw(Painter painter) {
        if (visible) {
            painter.beginDraw();
            painter.setClipRect(getX(), getY(), getRight(), getBottom());
            if (texture != null) {
                painter.drawSprite(texture, getX(), getY());
            }

            drawChildren(painter);

            painter.endDraw();
        }
    }

}
