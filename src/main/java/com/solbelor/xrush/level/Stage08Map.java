/*
 * Builds a two-row block layout and a one-row enemy grid through LevelBuilder, then adds one
 * Spinner to enemies before setting restY, baseY and width.
 */
package com.solbelor.xrush.level;

import com.solbelor.xrush.layout.ScreenLayout;
import com.solbelor.xrush.obstacle.Spinner;
import com.solbelor.xrush.stage.ActorGroup;
import com.solbelor.xrush.support.LevelBuilder;

public final class Stage08Map extends ActorGroup
{
    public Stage08Map()
    {
        sprites = LevelBuilder.buildBlocks(new int[][]{
                {0,0,1,1,1,1},
                {0,0,0,0,0,0,0,0,0,1,1,1,1,0,0,1,1,1},
        });
        bullets = LevelBuilder.buildEnemies(new int[][]{
                {0,0,11,1,1,1,12},
        });

        Spinner bee = new Spinner();
        bee.offsetX = ScreenLayout.iconWidth * 12;
        // Offsets are in icon units: 12 icon widths horizontally and 4 icon heights vertically.
        bee.offsetY = ScreenLayout.iconHeight * 4;
        enemies.add(bee);

        restY = baseY = 0;
        width = ScreenLayout.iconWidth * 22;
    }
}
