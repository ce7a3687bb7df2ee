/*
 * Builds a stage segment whose block grid and enemy-code grid are turned by LevelBuilder into
 * sprites and bullets. Four FallingSpikes and two stacked pairs of Spinners are then added by
 * hand, and the origin, bullet offset, base position and width are set. reset restores the base to
 * zero.
 */
package com.solbelor.xrush.stage3;

import com.solbelor.xrush.layout.ScreenLayout;
import com.solbelor.xrush.obstacle.FallingSpike;
import com.solbelor.xrush.obstacle.Spinner;
import com.solbelor.xrush.stage.ActorGroup;
import com.solbelor.xrush.support.LevelBuilder;

final public class StageLayoutB extends ActorGroup
{	
	public StageLayoutB()
	{	
		// The grid has 8 rows by 37 columns. Columns 13 and 29 hold blocks in rows 0 and 2, the
		// same columns where the spinner pairs below are placed.
		pathMap = new int[8][37];
		pathMap[0][0] = 1;
		pathMap[0][2] = 1;
		pathMap[0][4] = 1;
		pathMap[0][5] = 1;
		pathMap[0][13] = 1;
		pathMap[0][15] = 1;
		pathMap[0][17] = 1;
		pathMap[0][18] = 1;
		pathMap[0][29] = 1;
		pathMap[0][31] = 1;
		pathMap[0][33] = 1;
		pathMap[0][34] = 1;
		pathMap[2][13] = 1;
		pathMap[2][15] = 1;
		pathMap[2][29] = 1;
		pathMap[2][31] = 1;
		pathMap[7][8] = 1;
		pathMap[7][27] = 1;
		
		// The single row holds three runs of 11, three 1s and 12, starting at columns 0, 16 and
		// 32. The last run ends at column 36, the final index.
		spawnMap = new int[1][37];
		
		spawnMap[0][0] = 11;
		spawnMap[0][1] = 1;
		spawnMap[0][2] = 1;
		spawnMap[0][3] = 1;
		spawnMap[0][4] = 12;
		
		spawnMap[0][16] = 11;
		spawnMap[0][17] = 1;
		spawnMap[0][18] = 1;
		spawnMap[0][19] = 1;
		spawnMap[0][20] = 12;
		
		spawnMap[0][32] = 11;
		spawnMap[0][33] = 1;
		spawnMap[0][34] = 1;
		spawnMap[0][35] = 1;
		spawnMap[0][36] = 12;
		
		sprites = LevelBuilder.buildBlocks(pathMap);
		bullets = LevelBuilder.buildEnemies(spawnMap);
		
		// spawn enemy
		FallingSpike spike;
		
		spike = new FallingSpike();
		// offsetY is not set here, so each spike keeps the negative offset its constructor gives
		// it, one scaled texture height.
		spike.offsetX = ScreenLayout.iconWidth;
		enemies.add(spike);
		
		spike = new FallingSpike();
		spike.offsetX = 11.0f * ScreenLayout.iconWidth;
		enemies.add(spike);
		
		spike = new FallingSpike();
		spike.offsetX = 21.0f * ScreenLayout.iconWidth;
		enemies.add(spike);
		
		spike = new FallingSpike();
		spike.offsetX = 30.0f * ScreenLayout.iconWidth;
		enemies.add(spike);
		
		// spawn spinners
		Spinner spinner;
		
		spinner = new Spinner();
		// Two spinners share column 13, at heights 7 and 4 icons, and the same pattern repeats at
		// column 29 with heights 6 and 4.
		spinner.offsetX = 13 * ScreenLayout.iconWidth;
		spinner.offsetY = 7 * ScreenLayout.iconHeight;
		enemies.add(spinner);
		
		spinner = new Spinner();
		spinner.offsetX = 13 * ScreenLayout.iconWidth;
		spinner.offsetY = 4 * ScreenLayout.iconHeight;
		enemies.add(spinner);
		
		spinner = new Spinner();
		spinner.offsetX = 29 * ScreenLayout.iconWidth;
		spinner.offsetY = 6 * ScreenLayout.iconHeight;
		enemies.add(spinner);
		
		spinner = new Spinner();
		spinner.offsetX = 29 * ScreenLayout.iconWidth;
		spinner.offsetY = 4 * ScreenLayout.iconHeight;
		enemies.add(spinner);
		
		
		originX = 0.0f;
		originY = 0.0f;			
		
		bulletOffsetX = 0.0f; 				
		// Bullets are lifted five bottom margins; for example, a margin of 10 gives an offset of
		// 50.
		bulletOffsetY = 5.0f * ScreenLayout.bottomMargin;		
		
		baseX = 0.0f;
		baseY = 0.0f;
		restY = 0.0f;
		// The width is 40 icon widths, wider than the 37 grid columns.
		width = 40.0f * ScreenLayout.iconWidth;
	}
	
	@Override
	public void reset()
	{
		super.reset();
		baseX = 0.0f;
		// Set after super.reset(), so the group returns to its constructor position of 0, 0.
		baseY = 0.0f;
	}
	
	public int[][] pathMap;
	public int[][] spawnMap;
}
