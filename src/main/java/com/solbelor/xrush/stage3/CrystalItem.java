package com.solbelor.xrush.stage3;

import com.solbelor.xrush.layout.ScreenLayout;
import com.solbelor.xrush.obstacle.ScoreItemA;
import com.solbelor.xrush.obstacle.ScoreItemD;
import com.solbelor.xrush.stage.ActorGroup;
import com.solbelor.xrush.support.LevelBuilder;

public final class CrystalItem extends ActorGroup
{
    public CrystalItem()
    {
        sprites = LevelBuilder.buildBlocks(new int[][]{
                {0,0,0,0,0,0,0,0,0,0,0,1,1},
                {0,0,0,0,0,0,0,0,0,0,1,0,0,1},
                {0,0,0,0,0,0,0,0,0,1,0,0,0,0,1},
                {0,0,0,0,0,0,0,0,1,0,0,0,0,0,0,1},
                {0,0,1,1,1,0,0,0,0,0,0,0,0,0,0,0,0,0,1,1,1},
        });

        ScoreItemA magnet = new ScoreItemA();
        magnet.offsetX = ScreenLayout.iconWidth * 5;
        magnet.offsetY = ScreenLayout.iconHeight;
        enemies.add(magnet);

        ScoreItemD fly = new ScoreItemD();
        fly.offsetX = ScreenLayout.iconWidth * 17;
        fly.offsetY = ScreenLayout.iconHeight * 2;
        enemies.add(fly);

        restY = baseY = 0;
        width = ScreenLayout.iconWidth * 25;
    }
}
