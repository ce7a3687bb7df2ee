/*
 * Builds a pickup drawn with ui3Sprite07. On respawn it asks the player to take state 3, and if
 * setState accepts it, the pickup removes itself and counts one bonus.
 */
package com.solbelor.xrush.obstacle;

import com.solbelor.xrush.achievement.Achievements;
import com.solbelor.xrush.role.Player;
import com.solbelor.xrush.texture.GameTextures;
import com.solbelor.xrush.ui.button.BaseButton;

final public class ScoreItemC extends BaseButton 
{
	
	public ScoreItemC()
	{
		super(GameTextures.ui3Sprite07);
	}
	
	@Override
	public void respawn()
	{	
		super.respawn();
		if (Player.getInstance().setState(3))
		{
			alive = false;
			Achievements.bonusCount++;
		}
	}
}
