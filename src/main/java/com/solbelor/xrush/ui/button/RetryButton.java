/*
 * On respawn, calls Player.collectItem and clears alive when it returns true. On false the button
 * stays alive and the check runs again on the next respawn.
 */
package com.solbelor.xrush.ui.button;

import com.solbelor.glengine.texture.TextureRegion;
import com.solbelor.xrush.role.Player;

public final class RetryButton extends BaseButton
{
	public float offsetX2, offsetY2;

	public RetryButton(TextureRegion texture)
	{
		super(texture);
	}

	@Override
	public void respawn()
	{
		if (Player.getInstance().collectItem())
			alive = false;
	}
}
