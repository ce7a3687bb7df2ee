/*
 * Builds an animated obstacle that, once setRange is called, moves its shiftX back and forth
 * between two bounds on every draw while the stage is not clear. On respawn it destroys itself
 * with a flash and two sounds when the player's state is 3, and otherwise it kills the player.
 */
package com.solbelor.xrush.obstacle;

import com.solbelor.glengine.graphics.render.Painter;
import com.solbelor.glengine.animation.FrameAnimation;
import com.solbelor.glengine.sprite.AnimatedSprite;
import com.solbelor.xrush.achievement.Achievements;
import com.solbelor.xrush.layout.ScreenLayout;
import com.solbelor.xrush.effect.FlashEffectManager;
import com.solbelor.xrush.sound.SoundEffects;
import com.solbelor.xrush.role.Player;
import com.solbelor.xrush.texture.GameTextures;
import com.solbelor.xrush.ui.button.BaseButton;

final public class Oscillator extends BaseButton 
{	
	 
	public Oscillator()
	{	
		
		sprites = new AnimatedSprite();
		
		frames = new FrameAnimation(GameTextures.dino5Frames01, new int[]{2, 2, 2});
		
		sprites.putSequence(1, frames);
		sprites.playSequence(1);
		
		setAnimation(sprites);		
	}
	
	public void setRange(float minY, float maxY)
	{
		this.minY = minY;
		this.maxY = maxY;
		// The bounds are compared against shiftX, not a y value, and the first step is negative,
		// so movement begins toward minY.
		this.stepSpeed = - ScreenLayout.oscillatorSpeed;
		moving = true;
	}
	
	@Override
	public void respawn()
	{
		super.respawn();
		
		if (Player.getInstance().state == 3)
		{
			FlashEffectManager.spawn();
			
			SoundEffects.play(SoundEffects.zhuangjiId);
			SoundEffects.playMao();
			
			alive = false;
			Achievements.serialKills++;
		}
		else
		{
			Player.getInstance().die();
		}
	}
	
	@Override
	public void draw(Painter spriteBatch, float originX, float originY) 
	{
		super.draw(spriteBatch, originX, originY);
		if (!Player.stageClear && moving) {
			shiftX += stepSpeed;
			// The direction flips only after a bound is passed, and shiftX is not clamped.
			// Example: speed 3, minY 0, shiftX 2 steps to -1, then climbs back.
			if (shiftX <= minY) {
				stepSpeed = ScreenLayout.oscillatorSpeed;
			}
			if (shiftX >= maxY) {
				stepSpeed = -ScreenLayout.oscillatorSpeed;
			}
		}
	}
	
	private float minY, maxY;
	private float stepSpeed;
	private AnimatedSprite sprites;
	private FrameAnimation frames;
	/**
	 * While this is false, draw never moves the obstacle, so an Oscillator stays still until
	 * setRange is called.
	 */
	private boolean moving = false;
}
