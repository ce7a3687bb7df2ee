/*
 * Builds a stage segment from two integer grids. LevelBuilder turns pathMap (1 marks a block cell)
 * into sprites and spawnMap codes into bullets. Four Spinners are then placed by hand in icon-size
 * units, and the group's origin, offsets, base position and width are set. reset later restores
 * the base position.
 */
package com.solbelor.xrush.stage3;

import com.solbelor.glengine.display.Screen;
import com.solbelor.xrush.layout.ScreenLayout;
import com.solbelor.xrush.obstacle.Spinner;
import com.solbelor.xrush.stage.ActorGroup;
import com.solbelor.xrush.support.LevelBuilder;

final public class StageLayoutA extends ActorGroup
{
	
	public StageLayoutA()
	{		
		// The grid has 8 rows by 32 columns, and every cell left unset stays 0. For example, rows
		// 1 and 2 fill columns 27 to 29.
		pathMap = new int[8][32];
		pathMap[0][28] = 1;
		pathMap[1][27] = 1;
		pathMap[1][28] = 1;
		pathMap[1][29] = 1;
		pathMap[2][27] = 1;
		pathMap[2][28] = 1;
		pathMap[2][29] = 1;
		pathMap[3][28] = 1;
		pathMap[6][6] = 1;
		pathMap[6][14] = 1;
		pathMap[6][22] = 1;
		pathMap[7][5] = 1;
		pathMap[7][7] = 1;
		pathMap[7][13] = 1;
		pathMap[7][15] = 1;
		pathMap[7][21] = 1;
		pathMap[7][23] = 1;
		
		// Each run is an opening code (31 or 21), a middle code (3 or 2) and a closing code (32 or
		// 22). Runs repeat every 9 columns: row 0 starts at 2, row 1 at 0.
		spawnMap = new int[2][34];
		
		spawnMap[0][2] = 31;
		spawnMap[0][3] = 3;
		spawnMap[0][4] = 32;
		
		spawnMap[0][11] = 31;
		spawnMap[0][12] = 3;
		spawnMap[0][13] = 32;
		
		spawnMap[0][20] = 31;
		spawnMap[0][21] = 3;
		spawnMap[0][22] = 32;
		
		spawnMap[0][29] = 31;
		spawnMap[0][30] = 3;
		spawnMap[0][31] = 32;
		
		spawnMap[1][0] = 21;
		spawnMap[1][1] = 2;
		spawnMap[1][2] = 22;
		
		spawnMap[1][9] = 21;
		spawnMap[1][10] = 2;
		spawnMap[1][11] = 22;
		
		spawnMap[1][18] = 21;
		spawnMap[1][19] = 2;
		spawnMap[1][20] = 22;
		
		spawnMap[1][27] = 21;
		spawnMap[1][28] = 2;
		spawnMap[1][29] = 22;
		
		// Both grids are completely filled before they are handed to LevelBuilder.
		sprites = LevelBuilder.buildBlocks(pathMap);
		bullets = LevelBuilder.buildEnemies(spawnMap);
		
		// spawn spinners
		Spinner spinner;
		
		spinner = new Spinner();
		// Positions are in icon units. For example, 5 * iconWidth and 4 * iconHeight place this
		// spinner five icons across and four icons up the grid.
		spinner.offsetX = 5 * ScreenLayout.iconWidth;
		spinner.offsetY = 4 * ScreenLayout.iconHeight;
		enemies.add(spinner);
		
		spinner = new Spinner();
		spinner.offsetX = 15 * ScreenLayout.iconWidth;
		spinner.offsetY = 5 * ScreenLayout.iconHeight;
		enemies.add(spinner);
		
		spinner = new Spinner();
		spinner.offsetX = 22 * ScreenLayout.iconWidth;
		spinner.offsetY = 4 * ScreenLayout.iconHeight;
		enemies.add(spinner);
		
		spinner = new Spinner();
		spinner.offsetX = 30 * ScreenLayout.iconWidth;
		spinner.offsetY = 3 * ScreenLayout.iconHeight;
		enemies.add(spinner);
		
		
		originX = 0;
		originY = 20.0f * Screen.scaleY;	
		
		itemOffsetX = 0.0f;
		itemOffsetY = .0f;		
		
		bulletOffsetX = 0.0f; 				
		bulletOffsetY = 0.0f;		
		
		baseX = 0.0f;
		// restY and baseY start equal, but reset restores only baseY and leaves restY untouched.
		restY = baseY = -20.0f * Screen.scaleY;
		width = 35.0f * ScreenLayout.iconWidth;
	}
	
	@Override
	public void reset()
	{
		super.reset();
		baseX = 0.0f;
		// These are set after super.reset(), so they override anything the base reset assigns and
		// return baseY to the constructor's value.
		baseY = - 20.0f * Screen.scaleY;
		
	}
	
	public int[][] pathMap;
	public int[][] spawnMap;
}
