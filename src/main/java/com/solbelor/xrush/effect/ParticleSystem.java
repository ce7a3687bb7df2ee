/*
 * Shared burst of sixteen particles in four diagonal blasts. The lazy singleton builds them once;
 * reset moves every particle to a point and unpauses, then update and draw advance and paint them
 * until pause freezes and hides them. Screen.scaleX is read only at that first construction, so
 * its value then fixes the base speed.
 */
package com.solbelor.xrush.effect;

import com.solbelor.glengine.display.Screen;
import com.solbelor.glengine.graphics.render.Painter;
import com.solbelor.glengine.texture.TextureRegion;
import com.solbelor.xrush.texture.GameTextures;

public final class ParticleSystem
{
	// Fields

	private static ParticleSystem instance = null;

	private boolean paused = true;

	private int count = 16;

	private Particle[] particles = new Particle[count];

	// Singleton instance

	private ParticleSystem()
	{
		// Slots 0-3, 4-7, 8-11 and 12-15 get the diagonals π/4, 3π/4, 5π/4 and 7π/4, each with
		// base speed 20 × scaleX.
		spawn(0, count / 4, (float) (Math.PI / 4), Screen.scaleX * 20f);

		spawn(count / 4, count / 2, (float) (3 * Math.PI / 4), Screen.scaleX * 20f);

		spawn(count / 2, count * 3 / 4, (float) (5 * Math.PI / 4), Screen.scaleX * 20f);

		spawn(count * 3 / 4, count, (float) (7 * Math.PI / 4), Screen.scaleX * 20f);
	}

	public static ParticleSystem getInstance()
	{
		if (instance == null)
			instance = new ParticleSystem();

		return instance;
	}

	// Initialization for each of the 4 blasts

	private void spawn(int first, int last, float angle, float velocity)
	{
		for (int i = first; i < last; i++)
		{
			// Each particle gets mass 10 to 15, speed base plus 0 to 5, and an angle within π/8
			// either side of its blast direction.
			float _mass = (float) (10 + (Math.random() * 5));

			float _speed = (float) (Math.random() * 5) + velocity;

			float _angle = (float) (angle + (Math.random() * Math.PI / 8 *
					(Math.random() > 0.5 ? 1 : -1)));

			TextureRegion _texture = null;

			// 4 × Math.random() lies in [0, 4), so the cast picks one of the four record sprites
			// with equal odds.
			switch ((int) (4 * Math.random()))
			{
				case 0:
					_texture = GameTextures.recordSprite01;
					break;
				case 1:
					_texture = GameTextures.recordSprite02;
					break;
				case 2:
					_texture = GameTextures.recordSprite03;
					break;
				case 3:
					_texture = GameTextures.recordSprite04;
					break;
				default:
					_texture = GameTextures.recordSprite01;
					break;
			}

			particles[i] = new Particle(_mass, _speed, _angle, _texture);
		}
	}

	// Advances all particles while not paused

	public final void update()
	{
		for (int i = 0; i < count; i++)
			if (!paused)
				particles[i].update();
	}

	// Calls the draw method for all particles

	public final void draw(Painter spriteBatch, float alpha)
	{
		if (!paused)
		{
			for (int i = 0; i < count; i++)
				particles[i].draw(spriteBatch, alpha);
		}
	}

	// Unpauses and restarts all particles from the given point

	public final void reset(float x, float y)
	{
		paused = false;

		for (int i = 0; i < count; i++)
		{
			// setOrigin must come first so reset restarts from the new point and rolls a fresh
			// life and velocity.
			particles[i].setOrigin(x, y);
			particles[i].reset();
		}
	}

	public final void pause()
	{
		paused = true;
	}
}
