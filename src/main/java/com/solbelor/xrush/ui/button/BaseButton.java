/*
 * Gives these buttons an Actor base, with or without a texture, and a respawn that does nothing
 * until a subclass overrides it.
 */
package com.solbelor.xrush.ui.button;

import com.solbelor.glengine.texture.TextureRegion;
import com.solbelor.xrush.stage.Actor;

public class BaseButton extends Actor
{
	public BaseButton()
	{
	}

	public BaseButton(TextureRegion texture)
	{
		super(texture);
	}

	@Override
	public void respawn()
	{
	}
}
