/*
 * Draws one texture region at the widget's absolute position, skipping the draw while hidden or
 * when no texture is set. Touches go through the shared press, move and release handling in
 * Widget.
 */
package com.solbelor.glengine.ui;

import com.solbelor.glengine.graphics.render.Painter;
import com.solbelor.glengine.texture.TextureRegion;

/**
 * A simple widget (Widget) to render textures.
 */
public class TextureWidget extends Widget {

    private TextureRegion texture = null;

    protected TextureWidget(TextureRegion texture, float width, float height) {
        super(width, height);
        this.texture = texture;
    }

    @Override
    public final boolean onTouch(TouchEvent event) {
        return handleTouch(event);
    }

    @Override
    public final void draw(Painter painter) {
        if (this.visible && (texture != null)) {
            painter.drawSprite(texture, getX(), getY());
        }
    }

}
