/*
 * Builds a level segment from block, item and enemy grids plus one Spinner, and sets restY and
 * baseY to zero and width to 24 icons.
 */
package com.solbelor.xrush.level2;

import com.solbelor.xrush.layout.ScreenLayout;
import com.solbelor.xrush.obstacle.Spinner;
import com.solbelor.xrush.stage.ActorGroup;
import com.solbelor.xrush.support.LevelBuilder;

public final class StageTwo2 extends ActorGroup
{
    public StageTwo2()
    {
        // Row lengths fall from 20 to 18 to 16, and the trailing empty row makes four rows in all.
        sprites = LevelBuilder.buildBlocks(new int[][]{
                {0,0,0,0,0,0,0,0,0,0,0,0,1,1,0,0,0,0,0,1},
                {0,0,1,1,1,1,1,0,0,0,0,1,0,0,1,0,0,1},
                {0,0,0,0,0,0,0,0,0,0,1,0,0,0,0,1},
                {},
        });
        items = LevelBuilder.buildItems(new int[][]{
                {0,0,0,0,0,0,0,0,0,0,0,0,0,1},
                {0,0,0,0,0,0,0,0,0,0,0,0,1,1},
        });
        // The single-zero row makes the enemy grid two rows tall.
        bullets = LevelBuilder.buildEnemies(new int[][]{
                {0,0,11,1,1,1,1,12},
                {0},
        });

        Spinner bee = new Spinner();
        bee.offsetX = ScreenLayout.iconWidth * 13;
        bee.offsetY = ScreenLayout.iconHeight;
        enemies.add(bee);

        restY = baseY = 0;
        width = ScreenLayout.iconWidth * 24;
    }
}
