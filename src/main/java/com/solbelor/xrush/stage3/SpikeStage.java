/*
 * Places three FallingSpikes at 2, 8 and 16 icon widths. The first two fall inside the top row's
 * ten-block run at columns 2 to 11. The third is at column 16, where that row's next pair of
 * blocks starts.
 */
package com.solbelor.xrush.stage3;

import com.solbelor.xrush.layout.ScreenLayout;
import com.solbelor.xrush.obstacle.FallingSpike;
import com.solbelor.xrush.stage.ActorGroup;
import com.solbelor.xrush.support.LevelBuilder;

public final class SpikeStage extends ActorGroup
{
    public SpikeStage()
    {
        sprites = LevelBuilder.buildBlocks(new int[][]{
                {0,0,1,1,1,1,1,1,1,1,1,1,0,0,0,0,1,1},
                {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,1,0,0,1},
                {0,0,0,0,0,0,0,0,0,0,0,0,0,0,1,0,0,0,0,1},
                {0,0,0,0,0,0,0,0,0,0,0,0,0,1,0,0,0,0,0,0,1},
                {},
        });

        FallingSpike spike = new FallingSpike();
        spike.offsetX = ScreenLayout.iconWidth * 2;
        enemies.add(spike);

        FallingSpike spike2 = new FallingSpike();
        spike2.offsetX = ScreenLayout.iconWidth * 8;
        enemies.add(spike2);

        FallingSpike spike3 = new FallingSpike();
        spike3.offsetX = ScreenLayout.iconWidth * 16;
        enemies.add(spike3);

        restY = baseY = 0;
        // A width of 25 icon widths comes to 1000 when iconWidth is 40.
        width = ScreenLayout.iconWidth * 25;
    }
}
