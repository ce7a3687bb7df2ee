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
		if (sprite == null) {
			return;
		}
		if (rotation == 0.0F) {
			painter.drawSprite(sprite, getX(), getY());
		} else {
			painter.beginDraw();
			float r = getCenterX();
			float a = getCenterY();
			double seita = Math.atan2(a, r);
			double radius = Math.hypot(r, a);

			float newX = (float) (radius * Math.cos(seita + rotation * 3.1415926535897931D / 180.0D));

			float newY = (float) (radius * Math.sin(seita + rotation * 3.1415926535897931D / 180.0D));

			painter.setRotation(-rotation);
			painter.setTranslation(newX - r, newY - a);
			painter.drawSprite(sprite, getX(), getY());
			painter.endDraw();
		}
	}
}
