package com.solbelor.xrush.stage2;

import com.solbelor.xrush.layout.ScreenLayout;
import com.solbelor.xrush.obstacle.FallingSpike;
import com.solbelor.xrush.obstacle.Spinner;
import com.solbelor.xrush.stage.ActorGroup;
import com.solbelor.xrush.support.LevelBuilder;

public final class LevelStageThree extends ActorGroup
{
    public LevelStageThree()
    {
        sprites = LevelBuilder.buildBlocks(new int[][]{
                {0,0,0,0,0,0,0,0,0,0,1,1},
                {0,0,0,0,0,0,0,0,0,1,0,0,1},
                {0,0,0,0,0,0,0,0,1,0,0,0,0,1},
                {0,0,1,1,1,1,1,1,0,0,0,0,0,0,1},
                {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,1,1,1,1},
        });
        bullets = LevelBuilder.buildEnemies(new int[][]{
                {0,0,11,1,1,1,1,12},
        });

        FallingSpike spike = new FallingSpike();
        spike.offsetX = ScreenLayout.iconWidth * 9;
        enemies.add(spike);

        Spinner bee = new Spinner();
        bee.offsetX = ScreenLayout.iconWidth * 21;
        bee.offsetY = ScreenLayout.iconHeight * 3;
        enemies.add(bee);

        restY = baseY = 0;
        width = ScreenLayout.iconWidth * 27;
    }
}
