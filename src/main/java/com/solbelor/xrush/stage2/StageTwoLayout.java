package com.solbelor.xrush.stage2;

import com.solbelor.xrush.layout.ScreenLayout;
import com.solbelor.xrush.obstacle.Oscillator;
import com.solbelor.xrush.stage.ActorGroup;
import com.solbelor.xrush.support.LevelBuilder;

public final class StageTwoLayout extends ActorGroup
{
    public StageTwoLayout()
    {
        sprites = LevelBuilder.buildBlocks(new int[][]{
                {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,1,1,1},
                {},
                {0,0,0,0,0,0,0,0,1,1,1},
                {},
                {},
                {0,0,1,1,1},
        });
        bullets = LevelBuilder.buildEnemies(new int[][]{
                {0,0,0,0,0,0,0,0,0,0,0,0,0,0,11,1,1,1,1,1,12},
                {0},
                {0,0,0,0,0,21,2,2,22,11,1,1,12},
        });

        Oscillator cat = new Oscillator();
        cat.offsetX = ScreenLayout.iconWidth * 16;
        cat.offsetY = ScreenLayout.iconHeight * 3;
        cat.setRange(-ScreenLayout.iconWidth * 3, 0);
        enemies.add(cat);

        restY = baseY = 0;
        width = ScreenLayout.iconWidth * 23;
    }
}
