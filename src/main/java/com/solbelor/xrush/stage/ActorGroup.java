/*
 * One placed block of stage content holding four lists of pieces. draw, while active, draws each
 * list at baseX/baseY plus that list's offset and then tests each piece against the player, each
 * kind by its own rule. reset brings every piece back alive and picks fresh textures from
 * LevelBuilder. The copy constructor yields an inactive group that shares the source's lists.
 */
package com.solbelor.xrush.stage;

import com.solbelor.glengine.graphics.render.Painter;
import com.solbelor.xrush.layout.ScreenLayout;
import com.solbelor.xrush.obstacle.FallingSpike;
import com.solbelor.xrush.obstacle.Oscillator;
import com.solbelor.xrush.role.Player;
import com.solbelor.xrush.ui.button.BaseButton;
import com.solbelor.xrush.ui.button.DecorItem;
import com.solbelor.xrush.ui.button.NextStageButton;
import com.solbelor.xrush.ui.button.RetryButton;
import com.solbelor.xrush.support.LevelBuilder;

import java.util.ArrayList;

public class ActorGroup
{
	public ArrayList<RetryButton> sprites = new ArrayList<RetryButton>();

	public ArrayList<BaseButton> enemies = new ArrayList<BaseButton>();

	public ArrayList<DecorItem> bullets = new ArrayList<DecorItem>();

	public ArrayList<NextStageButton> items = new ArrayList<NextStageButton>();

	public boolean active = false;

	public boolean locked = false;

	public float originX, originY;

	public float enemyOffsetX, enemyOffsetY;

	public float bulletOffsetX, bulletOffsetY;

	public float itemOffsetX, itemOffsetY;

	public float baseX, baseY;

	public float restY, width;

	public int type;

	public ActorGroup()
	{

	}

	public ActorGroup(ActorGroup group)
	{
		// The lists themselves are shared, so the copy and the source see and change the same
		// pieces.
		this.sprites = group.sprites;
		this.enemies = group.enemies;
		this.bullets = group.bullets;
		this.items = group.items;

		this.originX = group.originX;
		this.originY = group.originY;

		this.enemyOffsetX = group.enemyOffsetX;
		this.enemyOffsetY = group.enemyOffsetY;

		this.bulletOffsetX = group.bulletOffsetX;
		this.bulletOffsetY = group.bulletOffsetY;

		this.itemOffsetX = group.itemOffsetX;
		this.itemOffsetY = group.itemOffsetY;

		this.baseX = group.baseX;
		this.baseY = group.baseY;

		this.restY = group.restY;
		this.width = group.width;

		this.type = group.type;

		this.active = false;

		// Because of that sharing, this reset also revives and re-textures the source's pieces.
		if (!group.active)
			reset();
	}

	public final void draw(Painter spriteBatch)
	{
		if (active)
		{
			int size = sprites.size();

			for (int i = 0; i < size; i++)
			{
				RetryButton b = sprites.get(i);

				// Drawing first stores the piece's box, so the collision test below uses this
				// frame's position; its result is not used because respawn handles the hit.
				b.draw(spriteBatch, baseX + originX, baseY + originY);

				b.collidesWithPlayer(Player.getInstance());

				// Pull nearby sprites towards the player
				if (b.alive && (Player.getInstance().state == 1))
				{
					// dx first holds the squared distance, so far pieces are skipped without a
					// square root; sqrt runs only inside the radius, and dx then holds the plain
					// distance.
					double dx = LevelBuilder.distanceSquaredToPlayer(b.left, b.bottom);

					if (dx < ScreenLayout.radiusSquared)
					{
						dx = (float) Math.sqrt(dx);

						// The offsets build up across frames, moving the piece further each frame;
						// reset restores them from offsetX2/offsetY2.
						b.offsetX += LevelBuilder.scaledOffsetX(b.left, (float) dx);

						b.offsetY += LevelBuilder.scaledOffsetY(b.bottom, (float) dx);
					}
				}
			}

			int size1 = items.size();

			for (int i = 0; i < size1; i++)
			{
				NextStageButton b = items.get(i);

				b.draw(spriteBatch, baseX + itemOffsetX, baseY + itemOffsetY);

				Player player = Player.getInstance();

				// Items count only with an overlap that clears the padX and padY margins, not a
				// mere touch, and respawn is called directly.
				if (b.alive && player != null &&
						!(player.drawRight - ScreenLayout.padX < b.left) &&
						!(player.drawX + ScreenLayout.padX > b.right) &&
						!(player.drawBottom > b.top - ScreenLayout.padY) &&
						!(player.drawY - ScreenLayout.padY < b.bottom))
					b.respawn();
			}

			int size2 = bullets.size();

			for (int i = 0; i < size2; i++)
			{
				DecorItem b = bullets.get(i);

				b.draw(spriteBatch, baseX + bulletOffsetX, baseY + bulletOffsetY);

				b.collidesWith(Player.getInstance());
			}

			int size3 = enemies.size();

			for (int i = 0; i < size3; i++)
			{
				BaseButton e = enemies.get(i);

				e.draw(spriteBatch, baseX + enemyOffsetX, baseY + enemyOffsetY);

				// FallingSpike uses the node box test, Oscillator a margin test on its animation
				// bounds, which needs animation to be set, and every other enemy the plain player
				// test.
				if (e instanceof FallingSpike)
					e.collidesWith(Player.getInstance());
				else if (e instanceof Oscillator)
				{
					Player player = Player.getInstance();

					if (e.alive && player != null &&
							!(player.drawRight - ScreenLayout.gapX < e.animation.getX()) &&
							!(player.drawX + ScreenLayout.gapX > e.animation.getRight()) &&
							!(player.drawBottom > e.animation.getBottom()) &&
							!(player.drawY - ScreenLayout.gapY < e.animation.getY()))
						e.respawn();
				}

				else
					e.collidesWithPlayer(Player.getInstance());
			}
		}
	}

	/**
	 * Sprites also have their pulled offsets undone, enemies lose any shiftX, and each list takes
	 * new textures: random blocks, the current background for falling spikes, the current
	 * platform, or one chosen by pieceType.
	 */
	public void reset()
	{
		int size = sprites.size();

		for (int i = 0; i < size; i++)
		{
			RetryButton s = sprites.get(i);

			s.alive = true;

			s.offsetX = s.offsetX2;
			s.offsetY = s.offsetY2;

			s.texture = LevelBuilder.randomBlockTexture();
		}

		int size1 = enemies.size();

		for (int i = 0; i < size1; i++)
		{
			BaseButton e = enemies.get(i);

			e.alive = true;

			e.shiftX = 0f;

			if (e instanceof FallingSpike)
				e.texture = LevelBuilder.currentBackgroundTexture();
		}

		int size2 = items.size();

		for (int i = 0; i < size2; i++)
		{
			NextStageButton s = items.get(i);

			s.alive = true;

			s.texture = LevelBuilder.currentPlatformTexture();
		}

		int size3 = bullets.size();

		for (int i = 0; i < size3; i++)
		{
			DecorItem b = bullets.get(i);

			b.alive = true;

			b.texture = LevelBuilder.textureForType(b.pieceType);
		}
	}
}
