package com.solbelor.xrush.ui.button;

import com.solbelor.glengine.texture.TextureRegion;
import com.solbelor.xrush.role.Player;

public final class DecorItem extends BaseButton
{
	public DecorItem(TextureRegion texture, int type)
	{
		super(texture);
		frameIndex = type;
	}

	// pieces 2, 21 and 22 rise (see LevelBuilder.buildEnemies): the player climbs them
	@Override
	public void respawn()
	{
		Player.getInstance().checkPlatform(top,
				frameIndex == 2 || frameIndex == 21 || frameIndex == 22, false);
	}
}
