package com.solbelor.xrush.stage2;

import com.solbelor.xrush.layout.ScreenLayout;
import com.solbelor.xrush.obstacle.FallingSpike;
import com.solbelor.xrush.stage.ActorGroup;
import com.solbelor.xrush.support.LevelBuilder;

public final class SpikeHazardLevel extends ActorGroup
{
    public SpikeHazardLevel()
    {
        sprites = LevelBuilder.buildBlocks(new int[][]{
                {0,0,0,0,0,1,1,0,0,0,0,0,0,1,1},
                {0,0,0,0,1,0,0,1,0,0,0,0,1,0,0,1},
                {0,0,0,1,0,0,0,0,1,0,0,1,0,0,0,0,1},
                {0,0,1,0,0,0,0,0,0,1,1,0,0,0,0,0,0,1},
                {0,0,1,1,0,0,0,0,0,0,0,0,0,0,0,0,0,0,1,1},
        });

        FallingSpike spike = new FallingSpike();
        spike.offsetX = ScreenLayout.iconWidth * 4;
        enemies.add(spike);

        FallingSpike spike2 = new FallingSpike();
        spike2.offsetX = ScreenLayout.iconWidth * 12;
        enemies.add(spike2);

        restY = baseY = 0;
        width = ScreenLayout.iconWidth * 24;
    }
}
