/*
 * Node that draws one TextureRegion at its position through Painter.drawSprite and turns it about
 * its own center when rotation is non-zero. Its size is the region's scaled size at the time
 * setSprite is called.
 */
package com.solbelor.glengine.sprite;

import com.solbelor.glengine.graphics.render.Painter;
import com.solbelor.glengine.texture.TextureRegion;

/**
 * sprite, it can rotate
 *
 */
public final class Sprite extends Node {
	private TextureRegion sprite;
	private float rotation;
	public Sprite() {
		rotation = 0.0F;
	}

	/**
	 * The region must not be null, because its size is read at once.
	 */
	public final void setSprite(TextureRegion sprite) {
		this.sprite = sprite;
		setBounds(sprite.getScaledWidth(), sprite.getScaledHeight());
	}

	public final void draw(Painter painter) {
		if (sprite == null) {
			return;
		}
		if (!visible) {
			return;
		}
		if (rotation == 0.0F) {
			painter.drawSprite(sprite, getX(), getY());
		} else {
			// As in AnimatedSprite.draw, rotating by −rotation after an offset of R(θ)c − c keeps
			// the center c fixed, and endDraw flushes the queued sprite under that state.
			painter.beginDraw();
			float centerX = getCenterX();
			float centerY = getCenterY();
			double theta = Math.atan2(centerY, centerX);
			double radius = Math.hypot(centerX, centerY);

			float newX = (float) (radius * Math.cos(theta + rotation * Math.PI / 180.0D));

			float newY = (float) (radius * Math.sin(theta + rotation * Math.PI / 180.0D));

			painter.setRotation(-rotation);
			painter.setTranslation(newX - centerX, newY - centerY);
			painter.drawSprite(sprite, getX(), getY());
			painter.endDraw();
		}
	}
}
