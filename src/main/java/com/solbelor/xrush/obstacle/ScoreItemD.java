/*
 * Builds a pickup drawn with ui3Sprite06. On respawn it asks the player to take state 4, and if
 * setState accepts it, the pickup removes itself and counts one bonus.
 */
package com.solbelor.xrush.obstacle;

import com.solbelor.xrush.achievement.Achievements;
import com.solbelor.xrush.role.Player;
import com.solbelor.xrush.texture.GameTextures;
import com.solbelor.xrush.ui.button.BaseButton;

final public class ScoreItemD extends BaseButton 
{
	
	public ScoreItemD()
	{
		super(GameTextures.ui3Sprite06);
	}
	
	@Override
	public void respawn()
	{	
		super.respawn();
		if (Player.getInstance().setState(4))
		{
			alive = false;
			Achievements.bonusCount++;
		}
	}

}
