/*
 * Builds an animated obstacle that drifts along x by a fixed step on each draw while the stage is
 * not clear. On respawn it destroys itself with a flash and two sounds when the player's state is
 * 3, and otherwise it kills the player.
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

final public class Spinner extends BaseButton 
{
	
	/**
	 * The field is static, so every Spinner shares one speed, and each constructor call rewrites
	 * it from the current ScreenLayout.spinnerSpeed.
	 */
	private static float scrollSpeed;
	 
	public Spinner()
	{	
		
		sprites = new AnimatedSprite();
		
		frames = new FrameAnimation(GameTextures.dino3Frames04, new int[]{3, 3});
		
		sprites.putSequence(1, frames);
		sprites.playSequence(1);
		
		setAnimation(sprites);
		scrollSpeed = - ScreenLayout.spinnerSpeed;
	}
	
	@Override
	public void respawn()
	{
		super.respawn();
		
		if (Player.getInstance().state == 3)
		{
			FlashEffectManager.spawn();
			
			SoundEffects.play(SoundEffects.zhuangjiId);
			SoundEffects.playMifeng();
			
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
		
		if (!Player.stageClear) {
			// Movement lives in draw, so it advances once per drawn frame and halts once
			// stageClear is set.
			shiftX += scrollSpeed;
		}
	}
	
	private AnimatedSprite sprites;
	private FrameAnimation frames;
}
