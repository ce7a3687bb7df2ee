/*
 * Builds an actor from the current background texture. When its respawn hook runs, it refreshes
 * the player's frame and, if EffectLayer is still off, switches that layer on and starts the sand
 * music unless the player is dead.
 */
package com.solbelor.xrush.obstacle;

import com.solbelor.xrush.effect.EffectLayer;
import com.solbelor.xrush.role.Player;
import com.solbelor.xrush.support.LevelBuilder;
import com.solbelor.xrush.sound.SandMusicPlayer;
import com.solbelor.xrush.ui.button.BaseButton;

final public class FallingSpike extends BaseButton 
{

	public FallingSpike()
	{
		super(LevelBuilder.currentBackgroundTexture());
		// start just above its anchor, one texture height up
		this.offsetY = -texture.getScaledHeight();
	}
	
	@Override
	public void respawn()
	{
		super.respawn();
		
		Player.getInstance().updateFrame();
		// Because the flag is set here, the music starts at most once until EffectLayer.enabled is
		// cleared again.
		if (!EffectLayer.enabled)
		{
			EffectLayer.enabled = true;
			
			if (!Player.getInstance().dead)
			{
				SandMusicPlayer.play();
			}
		}
	}
}
