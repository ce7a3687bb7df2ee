/*
 * A textured piece that stores its type and, on respawn, reports its top edge to the Player as a
 * platform.
 */
package com.solbelor.xrush.ui.button;

import com.solbelor.glengine.texture.TextureRegion;
import com.solbelor.xrush.role.Player;

public final class DecorItem extends BaseButton
{
	public DecorItem(TextureRegion texture, int type)
	{
		super(texture);
		pieceType = type;
	}

	// pieces 2, 21 and 22 rise (see LevelBuilder.buildEnemies): the player climbs them
	@Override
	public void respawn()
	{
		// The third argument is fixed at false here, while NextStageButton passes true.
		Player.getInstance().checkPlatform(top,
				pieceType == 2 || pieceType == 21 || pieceType == 22, false);
	}
}
