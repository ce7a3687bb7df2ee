/*
 * On respawn, reports its top edge to the Player through checkPlatform with the second flag false
 * and the third flag true.
 */
package com.solbelor.xrush.ui.button;

import com.solbelor.glengine.texture.TextureRegion;
import com.solbelor.xrush.role.Player;

public final class NextStageButton extends BaseButton
{
	public NextStageButton(TextureRegion texture)
	{
		super(texture);
	}

	@Override
	public void respawn()
	{
		Player.getInstance().checkPlatform(top, false, true);
	}
}
