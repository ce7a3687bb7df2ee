package com.solbelor.xrush.stage2;

import com.solbelor.xrush.layout.ScreenLayout;
import com.solbelor.xrush.obstacle.FallingSpike;
import com.solbelor.xrush.obstacle.Oscillator;
import com.solbelor.xrush.stage.ActorGroup;
import com.solbelor.xrush.support.LevelBuilder;

public final class LevelStageFive extends ActorGroup
{
    public LevelStageFive()
    {
        sprites = LevelBuilder.buildBlocks(new int[][]{
                {0,0,0,0,0,0,0,0,0,0,0,0,1,1,1},
                {0,0,0,1,1},
                {0,0,1,0,0,1},
                {0,1,0,0,0,0,1},
                {1,0,0,0,0,0,0,1},
                {},
        });
        bullets = LevelBuilder.buildEnemies(new int[][]{
                {0,0,0,0,0,0,0,0,0,0,11,1,1,1,1,1,12},
                {0},
                {0},
        });

        FallingSpike spike = new FallingSpike();
        spike.offsetX = ScreenLayout.iconWidth * 2;
        enemies.add(spike);

        Oscillator cat = new Oscillator();
        cat.offsetX = ScreenLayout.iconWidth * 13;
        cat.offsetY = ScreenLayout.iconHeight * 3;
        cat.setRange(-ScreenLayout.iconWidth * 3, 0);
        enemies.add(cat);

        restY = baseY = 0;
        width = ScreenLayout.iconWidth * 19;
    }
}
