/*
 * One particle that flies from its origin under a constant pull toward lower x and y, and restarts
 * there after a random lifetime.
 */
package com.solbelor.xrush.effect;

import com.solbelor.glengine.graphics.render.Painter;
import com.solbelor.glengine.texture.TextureRegion;

public final class Particle
{
	// Current state

	private float x, y;

	private float angle, speed;

	private int life;

	private float velocityX, velocityY;

	// Initialization

	private float initialX, initialY;

	private float initialSpeed, initialAngle;

	private float mass;

	// Texture to draw

	private TextureRegion texture;

	// Constructor

	public Particle(float mass, float speed, float angle, TextureRegion texture)
	{
		this.initialAngle = angle;
		this.initialSpeed = speed;

		this.initialX = 0f;
		this.initialY = 0f;

		this.mass = mass;

		this.texture = texture;

		reset();
	}

	/**
	 * Sets both the restart point and the current position; until called, reset returns the
	 * particle to (0, 0).
	 */
	public final void setOrigin(float x, float y)
	{
		this.initialX = x;
		this.x = x;
		this.initialY = y;
		this.y = y;
	}

	public final void reset()
	{
		angle = initialAngle;
		speed = initialSpeed;

		x = initialX;
		y = initialY;

		// Life is 0 to 24 and update resets once it drops below zero, so a particle lasts life + 1
		// updates.
		life = (int) (Math.random() * 25);

		// The int cast truncates: speed 20 at angle π/4 gives 14.14, stored as 14.
		velocityX = (int) (speed * Math.cos(angle));
		velocityY = (int) (speed * Math.sin(angle));
	}

	public final void update()
	{
		x += velocityX * 0.7;
		y += velocityY * 0.7;

		velocityY -= 0.588f;
		// Heavier particles slow less: mass 10 removes 1.0 per update, mass 15 about 0.67.
		velocityX -= 10.0f / mass;

		life--;

		if (life < 0)
			reset();
	}

	public final void draw(Painter spriteBatch, float alpha)
	{
		spriteBatch.beginDraw();
		spriteBatch.setAlpha(alpha);
		spriteBatch.drawSprite(texture, x, y);
		spriteBatch.endDraw();
	}
}
