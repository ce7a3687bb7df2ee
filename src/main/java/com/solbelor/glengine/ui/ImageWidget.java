/*
 * Shows a texture region as a widget. The one-argument constructor sizes the widget to the
 * region's scaled width and height.
 */
package com.solbelor.glengine.ui;

import com.solbelor.glengine.texture.TextureRegion;

public final class ImageWidget extends TextureWidget {
    protected TextureRegion texture = null;
    protected boolean enabled = false;

    public ImageWidget(TextureRegion texture, float width, float height) {
        super(texture, width, height);
    }

    public ImageWidget(TextureRegion texture) {
        this(texture, texture.getScaledWidth(), texture.getScaledHeight());
    }
}
