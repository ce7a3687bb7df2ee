package com.solbelor.xrush.stage2;

import com.solbelor.xrush.layout.ScreenLayout;
import com.solbelor.xrush.obstacle.FallingSpike;
import com.solbelor.xrush.stage.ActorGroup;
import com.solbelor.xrush.support.LevelBuilder;

public final class StageThreeLayout extends ActorGroup
{
    public StageThreeLayout()
    {
        sprites = LevelBuilder.buildBlocks(new int[][]{
                {0,0,0,0,0,0,0,0,1,1},
                {0,0,0,0,0,1,0,1,0,0,1},
                {0,0,0,1,0,0,1,0,0,0,0,1,0,0,1,1,1,1},
                {0,0,0,0,0,1,0,0,0,0,0,0,1},
                {},
        });
        items = LevelBuilder.buildItems(new int[][]{
                {0,0,0,1},
                {0,0,1,1},
        });
        bullets = LevelBuilder.buildEnemies(new int[][]{
                {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,11,1,1,1,12},
                {0},
        });

        FallingSpike spike = new FallingSpike();
        spike.offsetX = ScreenLayout.iconWidth * 7;
        enemies.add(spike);

        restY = baseY = 0;
        width = ScreenLayout.iconWidth * 23;
    }
}
