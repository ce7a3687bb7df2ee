/*
 * Builds a stage whose obstacle, surface and decor grids go to LevelBuilder for sprites, items and
 * bullets. It then adds two adjacent FallingSpikes and a ScoreItemD to enemies. Its resting height
 * is scaled to the screen: restY and baseY both start at -15 times Screen.scaleY, and reset writes
 * that value to baseY again after the parent's reset.
 */
package com.solbelor.xrush.stage3;

import com.solbelor.glengine.display.Screen;
import com.solbelor.xrush.layout.ScreenLayout;
import com.solbelor.xrush.obstacle.FallingSpike;
import com.solbelor.xrush.obstacle.ScoreItemD;
import com.solbelor.xrush.stage.ActorGroup;
import com.solbelor.xrush.support.LevelBuilder;

public final class LevelTwoStage extends ActorGroup
{
    public LevelTwoStage()
    {
        // This is a rectangular 5 by 25 array, so every row exists and unset cells are zero
        // without allocating each row.
        obstacleMap = new int[5][25];
        obstacleMap[0][11] = 1;
        obstacleMap[0][14] = 1;

        obstacleMap[1][12] = 1;
        obstacleMap[1][13] = 1;

        obstacleMap[2][4] = 1;
        obstacleMap[2][12] = 1;
        obstacleMap[2][13] = 1;
        obstacleMap[2][20] = 1;

        obstacleMap[3][2] = 1;
        obstacleMap[3][11] = 1;
        obstacleMap[3][14] = 1;
        obstacleMap[3][22] = 1;

        obstacleMap[4][0] = 1;
        obstacleMap[4][24] = 1;

        surfaceMap = new int[3][];
        surfaceMap[0] = new int[11];
        surfaceMap[0][0] = 1;
        surfaceMap[0][10] = 1;

        surfaceMap[1] = new int[11];
        surfaceMap[1][0] = 1;
        surfaceMap[1][10] = 1;

        surfaceMap[2] = new int[11];
        surfaceMap[2][0] = 1;
        surfaceMap[2][10] = 1;

        // The grid is jagged: row 0 has 25 cells, row 1 a single zero cell and row 2 five cells.
        decorMap = new int[3][];

        decorMap[0] = new int[25];
        decorMap[0][20] = 31;
        decorMap[0][21] = 3;
        decorMap[0][22] = 3;
        decorMap[0][23] = 3;
        decorMap[0][24] = 32;

        decorMap[1] = new int[1];

        decorMap[2] = new int[5];
        decorMap[2][0] = 21;
        decorMap[2][1] = 2;
        decorMap[2][2] = 2;
        decorMap[2][3] = 2;
        decorMap[2][4] = 22;

        sprites = LevelBuilder.buildBlocks(obstacleMap);
        bullets = LevelBuilder.buildEnemies(decorMap);
        items = LevelBuilder.buildItems(surfaceMap);

        FallingSpike spike = new FallingSpike();
        spike.offsetX = ScreenLayout.iconWidth * 6;
        enemies.add(spike);

        // second spike placed directly after the first one
        FallingSpike spike2 = new FallingSpike();
        // This spike starts at six icon widths plus the first spike's width, so it follows the
        // first spike if that one moves.
        spike2.offsetX = spike.width + spike.offsetX;

        enemies.add(spike2);

        ScoreItemD sc = new ScoreItemD();
        sc.offsetX = ScreenLayout.iconWidth * 20;
        sc.offsetY = ScreenLayout.iconHeight * 5;
        enemies.add(sc);

        originY = ScreenLayout.iconHeight * 2;

        originX = 0;
        itemOffsetX = ScreenLayout.iconWidth * 4;
        itemOffsetY = 0;

        bulletOffsetX = 0;
        bulletOffsetY = 0;

        baseX = 0;

        // The width is 35 icon widths, ten more than the 25-column obstacle and decor rows.
        width = ScreenLayout.iconWidth * 35;
        // In this chained assignment baseY gets the product first and restY takes the same value;
        // with scaleY 2.0 both are -30.
        restY = baseY = -15.0F * Screen.scaleY;
    }

    @Override
    public final void reset()
    {
        super.reset();
        baseX = 0;
        // The product is recomputed from Screen.scaleY at reset time, so a changed scale shows
        // here while restY keeps the value set at construction.
        baseY = -15.0F * Screen.scaleY;
    }

    public int[][] obstacleMap;
    public int[][] surfaceMap;
    public int[][] decorMap;
}
