/*
 * Combines a block grid, two item rows, one piece run and a FallingSpike at 8 icon widths into a
 * section 22 icon widths wide.
 */
package com.solbelor.xrush.stage3;

import com.solbelor.xrush.layout.ScreenLayout;
import com.solbelor.xrush.obstacle.FallingSpike;
import com.solbelor.xrush.stage.ActorGroup;
import com.solbelor.xrush.support.LevelBuilder;

public final class SpawnLayoutMain extends ActorGroup
{
    public SpawnLayoutMain()
    {
        sprites = LevelBuilder.buildBlocks(new int[][]{
                {0,0,0,0,0,0,0,0,0,1,1},
                {0,0,0,0,0,0,0,0,1,0,0,1,0,0,0,0,0,1},
                {0,0,0,0,0,0,0,1,0,0,0,0,1,0,0,0,1},
                {0,0,1,1,1,1,1,0,0,0,0,0,0,1},
                {},
        });
        // The item and piece rows are the same as ThirdStageLayout's: column 12 in item row one,
        // columns 11 and 12 in item row two, and a piece run at columns 2 to 6.
        items = LevelBuilder.buildItems(new int[][]{
                {0,0,0,0,0,0,0,0,0,0,0,0,1},
                {0,0,0,0,0,0,0,0,0,0,0,1,1},
        });
        bullets = LevelBuilder.buildEnemies(new int[][]{
                {0,0,11,1,1,1,12},
        });

        FallingSpike spike = new FallingSpike();
        spike.offsetX = ScreenLayout.iconWidth * 8;
        enemies.add(spike);

        restY = baseY = 0;
        width = ScreenLayout.iconWidth * 22;
    }
}
