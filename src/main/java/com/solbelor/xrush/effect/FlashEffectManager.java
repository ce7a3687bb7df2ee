/*
 * Holds the live flashes, spawning each at the player's position with one of the first three
 * ui3Frames01 regions, and draws them all together.
 */
package com.solbelor.xrush.effect;

import com.solbelor.glengine.graphics.render.Painter;
import com.solbelor.xrush.role.Player;
import com.solbelor.xrush.texture.GameTextures;

import java.util.ArrayList;
import java.util.Random;

public final class FlashEffectManager
{
	// Static arraylist and random objects

	private static ArrayList<FlashEffect> flashes = new ArrayList<FlashEffect>();

	private static Random random = new Random();

	// Spawns a new object

	public static void spawn()
	{
		flashes.add(new FlashEffect(
				GameTextures.ui3Frames01[random.nextInt(3)],
				Player.getInstance().getX(), Player.getInstance().getY()));
	}

	// For drawing all flashes

	public static void draw(Painter spriteBatch)
	{
		if (flashes.size() != 0)
		{
			for (int i = 0; i < flashes.size(); i++)
				flashes.get(i).draw(spriteBatch);

			// Every flash fades by the same step per draw, so once the newest has finished all
			// older ones have too and the list can be emptied; the size check keeps get from
			// reading index -1.
			if (flashes.get(flashes.size() - 1).finished)
				flashes.clear();
		}
	}
}
