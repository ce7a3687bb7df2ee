/*
 * Builds one level: block sprites and enemy bullets from integer grids, plus one falling spike.
 * The course is 26 icon widths long, and both its rest and base heights are zero.
 */
package com.solbelor.xrush.level;

import com.solbelor.xrush.layout.ScreenLayout;
import com.solbelor.xrush.obstacle.FallingSpike;
import com.solbelor.xrush.stage.ActorGroup;
import com.solbelor.xrush.support.LevelBuilder;

public final class BridgeRunLevel extends ActorGroup
{
    public BridgeRunLevel()
    {
        sprites = LevelBuilder.buildBlocks(new int[][]{
                {0,0,0,0,0,0,0,0,0,1,1},
                {0,0,0,0,0,0,0,0,1,0,0,1,0,0,0,1,1,1,1,1,1,1},
                {0,0,1,1,1,1,1,1,0,0,0,0,1},
                {0,0,0,0,0,0,1,0,0,0,0,0,0,1},
                {},
        });
        // The longest row here has 24 entries, against 22 for the longest block row above.
        bullets = LevelBuilder.buildEnemies(new int[][]{
                {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,11,1,1,1,1,1,1,12},
                {0,0,11,1,1,1,1,12},
                {0},
        });

        FallingSpike spike = new FallingSpike();
        // Scaled by ScreenLayout.iconWidth, like the level width, so the spike keeps its place
        // relative to the course on any screen size.
        spike.offsetX = ScreenLayout.iconWidth * 8;
        enemies.add(spike);

        restY = baseY = 0;
        width = ScreenLayout.iconWidth * 26;
    }
}
