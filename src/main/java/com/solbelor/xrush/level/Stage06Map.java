/*
 * Builds a level segment from a block grid and an item grid, leaves bullets unassigned here, and
 * places a single FallingSpike in enemies.
 */
package com.solbelor.xrush.level;

import com.solbelor.xrush.layout.ScreenLayout;
import com.solbelor.xrush.obstacle.FallingSpike;
import com.solbelor.xrush.stage.ActorGroup;
import com.solbelor.xrush.support.LevelBuilder;

public final class Stage06Map extends ActorGroup
{
    public Stage06Map()
    {
        sprites = LevelBuilder.buildBlocks(new int[][]{
                {0,0,0,0,0,0,1,1},
                {0,0,0,0,0,1,0,0,1,0,0,0,0,0,0,1},
                {0,0,0,0,1,0,0,0,0,1,0,0,0,1,0,0,1},
                {0,0,0,1,0,0,0,0,0,0,1},
                {0,0,1,1,1},
        });
        items = LevelBuilder.buildItems(new int[][]{
                {0,0,0,0,0,0,0,0,0,0,1},
                {0,0,0,0,0,0,0,0,0,1,1,1},
        });

        FallingSpike spike = new FallingSpike();
        // Only offsetX is set, so the spike's offsetY keeps whatever value FallingSpike starts
        // with.
        spike.offsetX = ScreenLayout.iconWidth * 5;
        enemies.add(spike);

        restY = baseY = 0;
        // 21 icon widths; the longest block row holds 17 entries.
        width = ScreenLayout.iconWidth * 21;
    }
}
