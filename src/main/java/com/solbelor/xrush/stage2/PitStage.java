package com.solbelor.xrush.stage2;

import com.solbelor.xrush.layout.ScreenLayout;
import com.solbelor.xrush.obstacle.FallingSpike;
import com.solbelor.xrush.obstacle.Trigger;
import com.solbelor.xrush.stage.ActorGroup;
import com.solbelor.xrush.support.LevelBuilder;

public final class PitStage extends ActorGroup
{
    public PitStage()
    {
        sprites = LevelBuilder.buildBlocks(new int[][]{
                {0,0,0,0,0,0,1,1,1,1,1},
                {},
                {0,0,0,0,0,0,0,0,0,0,0,0,1,1,1,1,1,1,1,1,1,1},
                {},
                {},
                {},
                {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,1,1},
        });

        Trigger spring = new Trigger();
        spring.offsetX = ScreenLayout.iconWidth * 2;
        enemies.add(spring);

        FallingSpike spike = new FallingSpike();
        spike.offsetX = ScreenLayout.iconWidth * 12;
        enemies.add(spike);

        FallingSpike spike2 = new FallingSpike();
        spike2.offsetX = ScreenLayout.iconWidth * 18;
        enemies.add(spike2);

        restY = baseY = 0;
        width = ScreenLayout.iconWidth * 30;
    }
}
