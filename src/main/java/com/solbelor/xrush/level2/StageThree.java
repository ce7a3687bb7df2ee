/*
 * Builds a level segment from a five-row block grid plus a FallingSpike and a Spinner, with no
 * item or enemy grid.
 */
package com.solbelor.xrush.level2;

import com.solbelor.xrush.layout.ScreenLayout;
import com.solbelor.xrush.obstacle.FallingSpike;
import com.solbelor.xrush.obstacle.Spinner;
import com.solbelor.xrush.stage.ActorGroup;
import com.solbelor.xrush.support.LevelBuilder;

public final class StageThree extends ActorGroup
{
    public StageThree()
    {
        sprites = LevelBuilder.buildBlocks(new int[][]{
                {0,0,0,0,0,1,1,0,0,0,0,0,1,1},
                {0,0,0,0,1,0,0,1,0,0,0,1,0,0,1},
                {0,0,0,1,0,0,0,0,1,0,1,0,0,0,0,1},
                {0,0,1,0,0,0,0,0,0,1,0,0,0,0,0,0,1},
                {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,1,1,1,1},
        });

        FallingSpike spike = new FallingSpike();
        // The spike has no offsetY set.
        spike.offsetX = ScreenLayout.iconWidth * 12;
        enemies.add(spike);

        Spinner bee = new Spinner();
        // The Spinner sits 24 icon widths along, six short of the 30-icon width, while the longest
        // block row has 24 entries.
        bee.offsetX = ScreenLayout.iconWidth * 24;
        bee.offsetY = ScreenLayout.iconHeight * 3;
        enemies.add(bee);

        restY = baseY = 0;
        width = ScreenLayout.iconWidth * 30;
    }
}
