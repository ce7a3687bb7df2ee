package com.solbelor.xrush.stage2;

import com.solbelor.xrush.layout.ScreenLayout;
import com.solbelor.xrush.obstacle.FallingSpike;
import com.solbelor.xrush.obstacle.Oscillator;
import com.solbelor.xrush.stage.ActorGroup;
import com.solbelor.xrush.support.LevelBuilder;

public final class StageFourLayout extends ActorGroup
{
    public StageFourLayout()
    {
        sprites = LevelBuilder.buildBlocks(new int[][]{
                {0,0,0,0,0,0,0,0,0,0,1,1},
                {0,0,0,0,0,0,0,0,0,1,0,0,1},
                {0,0,0,1,1,1,0,0,1,0,0,0,0,1},
                {0,0,0,0,0,0,0,1,0,0,0,0,0,0,1},
                {},
        });

        Oscillator cat = new Oscillator();
        cat.offsetX = ScreenLayout.iconWidth * 4;
        cat.setRange(-ScreenLayout.iconWidth * 2, 0);
        enemies.add(cat);

        FallingSpike spike = new FallingSpike();
        spike.offsetX = ScreenLayout.iconWidth * 9;
        enemies.add(spike);

        restY = baseY = 0;
        width = ScreenLayout.iconWidth * 18;
    }
}
