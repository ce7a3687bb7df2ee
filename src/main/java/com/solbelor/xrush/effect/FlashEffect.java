/*
 * One fading flash: each draw lowers scale by 0.1 and raises angle by 0.2 until scale is no longer
 * positive, then sets finished and stops drawing.
 */
package com.solbelor.xrush.effect;

import com.solbelor.glengine.display.Screen;
import com.solbelor.glengine.graphics.render.Painter;
import com.solbelor.glengine.texture.TextureRegion;

public final class FlashEffect
{
	// Texture to use for drawing

	private TextureRegion texture;

	// Variables for drawing

	private float scale, angle;

	private float x, y;

	private float offsetX, offsetY;

	// Public boolean variable

	public boolean finished;

	// Constructor

	public FlashEffect(TextureRegion texture, float x, float y)
	{
		this.texture = texture;

		this.scale = 1f;
		this.angle = 1f;

		this.x = x;
		this.y = y;

		this.offsetX = 100f * Screen.scaleX;
		this.offsetY = 50f * Screen.scaleY;
	}

	public final void draw(Painter spriteBatch)
	{
		// scale feeds the painter's alpha and angle its scale factor, pivoting on the point offset
		// from (x, y); from 1 and 1, after five draws alpha is 0.5 and the factor 2. The draw that
		// sets finished still paints once.
		if (!finished)
		{
			if (scale > 0)
			{
				this.scale -= 0.1;

				this.angle += 0.2;

			}
			else
				finished = true;

			spriteBatch.beginDraw();

			spriteBatch.setScale(this.angle, x + offsetX, y + offsetY);

			spriteBatch.setAlpha(this.scale);

			spriteBatch.drawSprite(texture, x, y);

			spriteBatch.endDraw();
		}
	}
}
