/*
 * Builds an actor with two animation sequences: 1 is idle and 2 is active. When respawn gets true
 * from the player's jump, sequence 2 starts, and draw returns to sequence 1 once the active
 * animation reports its last frame.
 */
package com.solbelor.xrush.obstacle;

import com.solbelor.glengine.animation.FrameAnimation;
import com.solbelor.glengine.sprite.AnimatedSprite;
import com.solbelor.glengine.graphics.render.Painter;
import com.solbelor.xrush.role.Player;
import com.solbelor.xrush.texture.GameTextures;
import com.solbelor.xrush.ui.button.BaseButton;

final public class Trigger extends BaseButton 
{
	
	public Trigger()
	{	
		
		sprites = new AnimatedSprite();
		
		idleAnimation = new FrameAnimation(GameTextures.dino3Frames06, new int[]{1});
		activeAnimation = new FrameAnimation(GameTextures.dino3Frames07, new int[]{2, 2, 2});
		
		sprites.putSequence(1, idleAnimation);
		sprites.putSequence(2, activeAnimation);
		sprites.playSequence(1);
		
		setAnimation(sprites);
	}
	
	@Override
	public void respawn()
	{
		super.respawn();
		if (Player.getInstance().jump())
		{
			// This guard stops a repeated successful jump from restarting sequence 2 while it is
			// already playing.
			if (sprites.getSequence() != 2) {
				sprites.playSequence(2);
			}
		}
	}
	
	@Override
	public void draw(Painter spriteBatch, float originX, float originY) 
	{
		super.draw(spriteBatch, originX, originY);
		
		// The return to idle is tied to the active animation reaching its last frame, not to a
		// timer.
		if (sprites.getSequence() == 2 && activeAnimation.isLastFrame()) {
			sprites.playSequence(1);
		}
	}
	
	private AnimatedSprite sprites;
	private FrameAnimation idleAnimation;
	private FrameAnimation activeAnimation;
}
