package com.solbelor.xrush.stage3;

import com.solbelor.xrush.layout.ScreenLayout;
import com.solbelor.xrush.obstacle.FallingSpike;
import com.solbelor.xrush.obstacle.Oscillator;
import com.solbelor.xrush.obstacle.Spinner;
import com.solbelor.xrush.stage.ActorGroup;
import com.solbelor.xrush.support.LevelBuilder;

public final class FifthStageLayout extends ActorGroup
{
    public FifthStageLayout()
    {
        sprites = LevelBuilder.buildBlocks(new int[][]{
                {0,0,0,0,0,0,0,0,0,0,0,1,1},
                {0,0,0,0,0,0,1,1,0,0,1,0,0,1},
                {0,0,0,0,0,1,0,0,1,1,0,0,0,0,1,0,0,0,1,1,1},
                {0,0,0,0,1,0,0,0,1,1,0,0,0,0,0,1},
                {},
        });

        Spinner bee = new Spinner();
        bee.offsetX = ScreenLayout.iconWidth * 6;
        bee.offsetY = ScreenLayout.iconHeight;
        enemies.add(bee);

        FallingSpike spike = new FallingSpike();
        spike.offsetX = ScreenLayout.iconWidth * 10;
        enemies.add(spike);

        Oscillator cat = new Oscillator();
        cat.offsetX = ScreenLayout.iconWidth * 20;
        cat.setRange(-ScreenLayout.iconWidth * 2, 0);
        enemies.add(cat);

        restY = baseY = 0;
        width = ScreenLayout.iconWidth * 26;
    }
}
