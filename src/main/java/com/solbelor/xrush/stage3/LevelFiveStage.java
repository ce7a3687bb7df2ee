/*
 * Builds a fixed stage segment: a 25-column obstacle grid and a one-row decor grid go to
 * LevelBuilder and become sprites and bullets. An empty surface grid yields items, and one
 * Oscillator is placed by hand in the enemies list. The constructor then sets the ActorGroup
 * origin, offset and size fields, and reset restores the base position after the parent's reset.
 */
package com.solbelor.xrush.stage3;

import com.solbelor.xrush.layout.ScreenLayout;
import com.solbelor.xrush.obstacle.Oscillator;
import com.solbelor.xrush.stage.ActorGroup;
import com.solbelor.xrush.support.LevelBuilder;

public final class LevelFiveStage extends ActorGroup
{
    public LevelFiveStage()
    {
        obstacleMap = new int[][]{
                {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0,},
                {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,},
                {0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 0, 0, 0, 0, 0,},
                {1, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0,},
                {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,},
                {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,},
                {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,},
                {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,}
        };
        // This is a zero-row array, so buildItems gets a grid with no cells rather than null.
        surfaceMap = new int[0][];

        decorMap = new int[][]{
                {21, 2, 2, 2, 2, 2, 22, 0, 0, 0, 0, 21, 2, 2, 2, 2, 22, 0, 0, 21, 2, 2, 2, 22},
        };

        sprites = LevelBuilder.buildBlocks(obstacleMap);
        bullets = LevelBuilder.buildEnemies(decorMap);
        items = LevelBuilder.buildItems(surfaceMap);

        // Only offsetX is set, five icon widths in, so offsetY keeps whatever value the Oscillator
        // starts with.
        Oscillator osc1 = new Oscillator();
        osc1.offsetX = ScreenLayout.iconWidth * 5;
        enemies.add(osc1);

        originY = 0;
        originX = 0;
        itemOffsetX = 0;
        itemOffsetY = 0;
        bulletOffsetX = 0;
        bulletOffsetY = ScreenLayout.iconHeight * 3;
        baseX = 0;

        // The width is 25 icon widths, the same as the obstacle grid's column count; the decor row
        // has 24 cells.
        width = ScreenLayout.iconWidth * 25;
        restY = 0;

        baseY = 0;
    }

    @Override
    public final void reset()
    {
        // The base position is written after super.reset(), so these zeros replace anything the
        // parent assigns.
        super.reset();
        baseX = 0;
        baseY = 0;
    }

    public int[][] obstacleMap;
    public int[][] surfaceMap;
    public int[][] decorMap;
}
