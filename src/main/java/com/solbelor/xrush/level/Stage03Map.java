/*
 * Builds a level segment from a block grid and an enemy grid, adds one Spinner to enemies, and
 * sets restY and baseY to zero and width to 23 icon widths.
 */
package com.solbelor.xrush.level;

import com.solbelor.xrush.layout.ScreenLayout;
import com.solbelor.xrush.obstacle.Spinner;
import com.solbelor.xrush.stage.ActorGroup;
import com.solbelor.xrush.support.LevelBuilder;

public final class Stage03Map extends ActorGroup
{
    public Stage03Map()
    {
        // The empty middle row still takes an index, so the last row stays at index 2.
        sprites = LevelBuilder.buildBlocks(new int[][]{
                {0,0,1,1,1,1,1},
                {},
                {0,0,0,0,0,0,0,0,0,0,0,1,1,1,1,0,0,1,1},
        });
        bullets = LevelBuilder.buildEnemies(new int[][]{
                {0,0,11,1,1,1,1,12},
                {0},
        });

        Spinner bee = new Spinner();
        bee.offsetX = ScreenLayout.iconWidth * 14;
        bee.offsetY = ScreenLayout.iconHeight * 5;
        enemies.add(bee);

        restY = baseY = 0;
        width = ScreenLayout.iconWidth * 23;
    }
}
