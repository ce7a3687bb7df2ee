package com.solbelor.xrush.stage3;

import com.solbelor.xrush.layout.ScreenLayout;
import com.solbelor.xrush.obstacle.FallingSpike;
import com.solbelor.xrush.obstacle.Spinner;
import com.solbelor.xrush.stage.ActorGroup;
import com.solbelor.xrush.support.LevelBuilder;

public final class FourthStageLayout extends ActorGroup
{
    public FourthStageLayout()
    {
        sprites = LevelBuilder.buildBlocks(new int[][]{
                {0,0,0,0,0,0,0,0,0,0,0,0,0,0,1,1},
                {0,1,1,1,0,0,0,0,0,0,0,0,0,1,0,0,1},
                {0,0,0,0,0,0,0,0,0,0,0,0,1,0,0,0,0,1},
                {0,0,0,0,0,0,0,0,0,0,0,1,0,0,0,0,0,0,1},
                {0,0,0,0,0,0,0,1,1,1,1},
        });
        bullets = LevelBuilder.buildEnemies(new int[][]{
                {0,0,21,2,2,22,11,1,1,12},
        });

        Spinner bee = new Spinner();
        bee.offsetX = ScreenLayout.iconWidth * 15;
        bee.offsetY = ScreenLayout.iconHeight * 6;
        enemies.add(bee);

        FallingSpike spike = new FallingSpike();
        spike.offsetX = ScreenLayout.iconWidth * 19;
        enemies.add(spike);

        originX = ScreenLayout.iconWidth * 5;

        restY = baseY = 0;
        width = ScreenLayout.iconWidth * 28;
    }
}
