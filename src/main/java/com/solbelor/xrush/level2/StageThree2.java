/*
 * Builds a level segment from a seven-row block grid, a three-row enemy grid, a Trigger and a
 * FallingSpike, and sets originX to six icon widths.
 */
package com.solbelor.xrush.level2;

import com.solbelor.xrush.layout.ScreenLayout;
import com.solbelor.xrush.obstacle.FallingSpike;
import com.solbelor.xrush.obstacle.Trigger;
import com.solbelor.xrush.stage.ActorGroup;
import com.solbelor.xrush.support.LevelBuilder;

public final class StageThree2 extends ActorGroup
{
    public StageThree2()
    {
        // Only the first row starts at column 0; the empty second and last rows still count, so
        // the grid has seven rows.
        sprites = LevelBuilder.buildBlocks(new int[][]{
                {1,1,1,1,1},
                {},
                {0,0,0,0,0,0,0,0,0,0,0,0,0,0,1,1},
                {0,0,0,0,0,0,1,1,1,1,1,0,0,1,0,0,1},
                {0,0,0,0,0,0,0,0,0,0,0,0,1,0,0,0,0,1},
                {0,0,0,0,0,0,0,0,0,0,0,1,0,0,0,0,0,0,1},
                {},
        });
        // Two single-zero rows pad the enemy grid to three rows.
        bullets = LevelBuilder.buildEnemies(new int[][]{
                {0,0,0,0,0,0,0,0,0,0,0,0,11,1,1,1,1,12},
                {0},
                {0},
        });

        Trigger spring = new Trigger();
        spring.offsetX = ScreenLayout.iconWidth * 2;
        enemies.add(spring);

        FallingSpike spike = new FallingSpike();
        spike.offsetX = ScreenLayout.iconWidth * 19;
        enemies.add(spike);

        originX = ScreenLayout.iconWidth * 6;

        restY = baseY = 0;
        width = ScreenLayout.iconWidth * 28;
    }
}
