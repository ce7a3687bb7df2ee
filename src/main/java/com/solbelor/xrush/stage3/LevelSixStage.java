/*
 * Defines a stage built from an obstacle grid and a surface grid only: LevelBuilder turns them
 * into sprites and items, and two FallingSpikes are added to enemies by hand. There is no decor
 * grid, so bullets and the bullet offsets are not assigned here. Positions use tileWidth rather
 * than iconWidth, and reset zeroes the base position after the parent's reset.
 */
package com.solbelor.xrush.stage3;

import com.solbelor.xrush.layout.ScreenLayout;
import com.solbelor.xrush.obstacle.FallingSpike;
import com.solbelor.xrush.stage.ActorGroup;
import com.solbelor.xrush.support.LevelBuilder;

public final class LevelSixStage extends ActorGroup
{
    public LevelSixStage()
    {
        // There are nine rows of 20 cells, and the last row is all zero.
        obstacleMap = new int[][]{
                {0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,},
                {0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,},
                {0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,},
                {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0,},
                {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 0, 0, 0,},
                {0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,},
                {0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,},
                {0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,},
                {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
        };
        // There are eight rows of 16 cells, narrower than the 20-column obstacle grid.
        surfaceMap = new int[][]
                {
                        {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 1,},
                        {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 1,},
                        {0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 1,},
                        {0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0,},
                        {0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0,},
                        {0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
                        {0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 1},
                        {0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 1},
                };

        sprites = LevelBuilder.buildBlocks(obstacleMap);
        items = LevelBuilder.buildItems(surfaceMap);

        FallingSpike s1 = new FallingSpike();
        // The spikes sit at tile columns 4 and 9; only offsetX is set, so each spike keeps its own
        // starting offsetY.
        s1.offsetX = ScreenLayout.tileWidth * 4;
        enemies.add(s1);

        FallingSpike s2 = new FallingSpike();
        s2.offsetX = ScreenLayout.tileWidth * 9;
        enemies.add(s2);

        originY = 0;
        originX = 0;
        itemOffsetX = 0;
        itemOffsetY = 0;
        baseX = 0;

        // The width is twenty tile widths, matching the obstacle rows' 20 columns.
        width = ScreenLayout.tileWidth * 20;
        restY = 0;

        baseY = 0;
    }

    @Override
    public final void reset()
    {
        super.reset();
        // This is set after super.reset(), so zero is the final value whatever the parent assigns.
        baseX = 0;
        baseY = 0;
    }

    public int[][] obstacleMap;
    public int[][] surfaceMap;
}
