/*
 * Builds a level segment from a three-row block grid, a one-row item grid and a two-row enemy
 * grid, with no placed obstacles.
 */
package com.solbelor.xrush.level2;

import com.solbelor.xrush.layout.ScreenLayout;
import com.solbelor.xrush.stage.ActorGroup;
import com.solbelor.xrush.support.LevelBuilder;

public final class StageOne extends ActorGroup
{
    public StageOne()
    {
        sprites = LevelBuilder.buildBlocks(new int[][]{
                {0,0,0,0,0,0,0,1,0,0,1,1,1,1},
                {},
                {0,0,1,1,1,1,0,0,0,0,0,0,0,0,1,1,1},
        });
        items = LevelBuilder.buildItems(new int[][]{
                {0,0,0,0,0,1},
        });
        // The trailing single-zero row makes the enemy grid two rows tall.
        bullets = LevelBuilder.buildEnemies(new int[][]{
                {0,0,0,0,0,0,0,0,0,0,11,1,1,1,12},
                {0},
        });

        restY = baseY = 0;
        width = ScreenLayout.iconWidth * 21;
    }
}
