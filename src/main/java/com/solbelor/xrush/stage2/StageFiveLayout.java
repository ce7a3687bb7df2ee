package com.solbelor.xrush.stage2;

import com.solbelor.xrush.layout.ScreenLayout;
import com.solbelor.xrush.obstacle.ScoreItemA;
import com.solbelor.xrush.obstacle.Spinner;
import com.solbelor.xrush.stage.ActorGroup;
import com.solbelor.xrush.support.LevelBuilder;

public final class StageFiveLayout extends ActorGroup
{
    public StageFiveLayout()
    {
        sprites = LevelBuilder.buildBlocks(new int[][]{
                {0,0,0,0,0,0,0,0,0,0,0,0,0,1,1},
                {0,0,0,0,0,0,0,0,0,0,0,0,1,0,0,1},
                {0,0,0,0,0,0,0,0,0,0,0,1,0,0,0,0,1},
                {0,0,0,0,0,1,1,1,1,0,0,0,0,0,0,0,1,1},
        });

        ScoreItemA magnet = new ScoreItemA();
        magnet.offsetX = ScreenLayout.iconWidth * 2;
        magnet.offsetY = ScreenLayout.iconHeight;
        enemies.add(magnet);

        Spinner bee = new Spinner();
        bee.offsetX = ScreenLayout.iconWidth * 13;
        bee.offsetY = ScreenLayout.iconHeight;
        enemies.add(bee);

        restY = baseY = 0;
        width = ScreenLayout.iconWidth * 22;
    }
}
