/*
 * Builds a block grid and three item rows with no obstacles or pieces. The second and third item
 * rows are the same, each with items at columns 3, 4, 7 and 8.
 */
package com.solbelor.xrush.stage3;

import com.solbelor.xrush.layout.ScreenLayout;
import com.solbelor.xrush.stage.ActorGroup;
import com.solbelor.xrush.support.LevelBuilder;

public final class WallLevel extends ActorGroup
{
    public WallLevel()
    {
        sprites = LevelBuilder.buildBlocks(new int[][]{
                {0,0,0,0,0,0,0,0,0,0,1,0,1},
                {0,0,0,0,0,1,1},
                {},
                {},
                {0,0,1,1,0,0,0,0,0,0,0,0,0,1,1},
        });
        items = LevelBuilder.buildItems(new int[][]{
                {0,0,0,0,0,0,0,1,1},
                {0,0,0,1,1,0,0,1,1},
                {0,0,0,1,1,0,0,1,1},
        });

        restY = baseY = 0;
        width = ScreenLayout.iconWidth * 18;
    }
}
