package com.solbelor.xrush.stage3;

import com.solbelor.xrush.layout.ScreenLayout;
import com.solbelor.xrush.obstacle.FallingSpike;
import com.solbelor.xrush.obstacle.Spinner;
import com.solbelor.xrush.stage.ActorGroup;
import com.solbelor.xrush.support.LevelBuilder;

public final class BridgeStage extends ActorGroup
{
    public BridgeStage()
    {
        sprites = LevelBuilder.buildBlocks(new int[][]{
                {0,0,0,0,0,0,0,0,0,1,1},
                {0,0,0,0,0,0,0,0,1,0,0,1,0,0,1,1,1,1,1},
                {0,0,1,1,1,1,1,1,0,0,0,0,1},
                {0,0,0,0,0,0,1,0,0,0,0,0,0,1},
                {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,1,1,1,1},
        });
        bullets = LevelBuilder.buildEnemies(new int[][]{
                {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,11,1,1,1,1,12},
                {0,0,11,1,1,1,1,12},
                {0},
        });

        FallingSpike spike = new FallingSpike();
        spike.offsetX = ScreenLayout.iconWidth * 8;
        enemies.add(spike);

        Spinner bee = new Spinner();
        bee.offsetX = ScreenLayout.iconWidth * 26;
        bee.offsetY = ScreenLayout.iconHeight * 7;
        enemies.add(bee);

        restY = baseY = 0;
        width = ScreenLayout.iconWidth * 32;
    }
}
