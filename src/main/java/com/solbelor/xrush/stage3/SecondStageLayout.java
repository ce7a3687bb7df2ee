/*
 * Sets up a block grid, a small item grid and one Spinner at 16 icon widths and 6 icon heights.
 * This section has no piece grid.
 */
package com.solbelor.xrush.stage3;

import com.solbelor.xrush.layout.ScreenLayout;
import com.solbelor.xrush.obstacle.Spinner;
import com.solbelor.xrush.stage.ActorGroup;
import com.solbelor.xrush.support.LevelBuilder;

public final class SecondStageLayout extends ActorGroup
{
    public SecondStageLayout()
    {
        sprites = LevelBuilder.buildBlocks(new int[][]{
                {0,0,0,0,0,0,0,1},
                {0,0,0,0,0,0,1,0,0,1},
                {},
                {0,0,1,1,1,0,0,0,0,0,0,0,0,1,1,1,1,0,1,1},
        });
        // Item row one marks column 5. Row two marks columns 4 to 6, one on each side of it.
        items = LevelBuilder.buildItems(new int[][]{
                {0,0,0,0,0,1},
                {0,0,0,0,1,1,1},
        });

        Spinner bee = new Spinner();
        bee.offsetX = ScreenLayout.iconWidth * 16;
        bee.offsetY = ScreenLayout.iconHeight * 6;
        enemies.add(bee);

        restY = baseY = 0;
        width = ScreenLayout.iconWidth * 24;
    }
}
