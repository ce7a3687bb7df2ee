/*
 * Builds a level segment from a five-row block grid whose last row is empty, a three-row enemy
 * grid, and one FallingSpike placed 17 icon widths along.
 */
package com.solbelor.xrush.level;

import com.solbelor.xrush.layout.ScreenLayout;
import com.solbelor.xrush.obstacle.FallingSpike;
import com.solbelor.xrush.stage.ActorGroup;
import com.solbelor.xrush.support.LevelBuilder;

public final class StageDropLayout extends ActorGroup
{
    public StageDropLayout()
    {
        sprites = LevelBuilder.buildBlocks(new int[][]{
                {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,1,1},
                {0,0,0,0,0,1,1,1,0,1,1,0,0,0,0,0,1,0,0,1},
                {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,1,0,0,0,0,1},
                {0,0,0,0,0,0,0,0,0,0,0,0,0,0,1,0,0,0,0,0,0,1},
                {},
        });
        // The middle single-zero row keeps the third enemy row at index 2, and the first row mixes
        // several different nonzero values.
        bullets = LevelBuilder.buildEnemies(new int[][]{
                {0,0,0,0,0,0,0,0,0,0,11,1,12,31,3,3,32},
                {0},
                {0,0,21,2,2,22,11,1,1,12},
        });

        FallingSpike spike = new FallingSpike();
        spike.offsetX = ScreenLayout.iconWidth * 17;
        enemies.add(spike);

        restY = baseY = 0;
        width = ScreenLayout.iconWidth * 26;
    }
}
