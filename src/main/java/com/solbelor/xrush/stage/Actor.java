/*
 * Base for stage pieces that carry a static texture, an optional animation and a bounding box.
 * draw places the piece, stores the box it was drawn in and advances the animation; the collision
 * methods test that box, or the animation's own bounds, and call the subclass's respawn on a hit.
 * Drawing and hits happen only while alive is true.
 */
package com.solbelor.xrush.stage;

import com.solbelor.glengine.graphics.render.Painter;
import com.solbelor.glengine.texture.TextureRegion;
import com.solbelor.glengine.sprite.AnimatedSprite;
import com.solbelor.glengine.sprite.Node;
import com.solbelor.xrush.layout.ScreenLayout;
import com.solbelor.xrush.role.Player;

public abstract class Actor
{
	public TextureRegion texture;

	public AnimatedSprite animation;

	public float left, top, right, bottom;

	public float width, height;

	public float offsetX, offsetY;

	public float shiftX;

	public int pieceType;

	// Main constructor

	public Actor()
	{
	}

	// Static texture constructor

	public Actor(TextureRegion texture)
	{
		// A null texture leaves the size and box at zero.
		if (texture != null)
		{
			this.texture = texture;

			width = this.texture.getScaledWidth();
			height = this.texture.getScaledHeight();

			left = 0;
			right = width;
			top = height;
			bottom = 0;
		}
	}

	public final void setAnimation(AnimatedSprite anim)
	{
		if (anim != null)
		{
			animation = anim;

			width = animation.getWidth();
			height = animation.getHeight();

			left = 0;
			right = width;
			top = height;
			bottom = 0;

			shiftX = 0f;
		}
	}

	public final boolean collidesWith(Node object)
	{
		if (alive && object != null)
		{
			// Overlap holds unless one of the four comparisons separates the node from the box
			// last stored by draw or a constructor.
			boolean negative = object.getRight() < left ||
					object.getX() > right ||
					object.getY() > top ||
					object.getBottom() < bottom;

			if (!negative)
			{
				// The hit goes to respawn before true is returned, so the subclass decides what a
				// hit does.
				respawn();

				return true;
			}
		}

		return false;
	}

	public final boolean collidesWithPlayer(Player player)
	{
		if (alive && player != null)
		{
			// With an animation set, its own position and size replace the stored box.
			boolean negative = (this.animation != null) ?
					player.drawRight < animation.getX() ||
							player.drawX > animation.getRight() ||
							player.drawBottom > animation.getBottom() ||
							player.drawY < animation.getY() :
					player.drawRight < left ||
							player.drawX > right ||
							player.drawBottom > top ||
							player.drawY < bottom;

			if (!negative)
			{
				respawn();

				return true;
			}

		}

		return false;
	}

	public void draw(Painter spriteBatch, float x, float y)
	{
		if (alive)
		{
			// Example: x = 100, offsetX = 10 and width = 32 give left 110 and right 142; y also
			// gains the layout's top margin.
			x = x + offsetX;

			y = y + offsetY + ScreenLayout.topMargin;

			left = x;
			right = x + width;
			top = y + height;
			bottom = y;

			// The texture is drawn even when an animation is set; the animation then sits shiftX
			// to the right of it.
			spriteBatch.drawSprite(texture, x, y);

			if (animation != null)
			{
				animation.update();

				animation.setPosition(x + shiftX, y);

				animation.draw(spriteBatch);
			}
		}
	}

	public abstract void respawn();

	public boolean alive = true;
}
