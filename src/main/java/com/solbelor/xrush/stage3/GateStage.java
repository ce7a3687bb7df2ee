package com.solbelor.xrush.stage3;

import com.solbelor.xrush.layout.ScreenLayout;
import com.solbelor.xrush.obstacle.Oscillator;
import com.solbelor.xrush.stage.ActorGroup;
import com.solbelor.xrush.support.LevelBuilder;

public final class GateStage extends ActorGroup
{
    public GateStage()
    {
        sprites = LevelBuilder.buildBlocks(new int[][]{
                {0,0,0,1,0,1,0,0,0,0,0,0,0,1,0,1},
                {},
                {0,0,0,0,0,0,0,0,1,1,1},
                {},
                {},
        });
        items = LevelBuilder.buildItems(new int[][]{
                {0,0,1,1,0,0,0,0,0,1,1},
                {0,0,1,1,0,0,0,0,0,1,1},
                {0,0,1,1,0,0,0,0,0,1,1},
        });

        Oscillator cat = new Oscillator();
        cat.offsetX = ScreenLayout.iconWidth * 9;
        cat.setRange(-ScreenLayout.iconWidth * 2, 0);
        enemies.add(cat);

        restY = baseY = 0;
        width = ScreenLayout.iconWidth * 19;
    }
}
