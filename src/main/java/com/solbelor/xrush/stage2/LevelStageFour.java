package com.solbelor.xrush.stage2;

import com.solbelor.xrush.layout.ScreenLayout;
import com.solbelor.xrush.obstacle.ScoreItemC;
import com.solbelor.xrush.obstacle.Spinner;
import com.solbelor.xrush.stage.ActorGroup;
import com.solbelor.xrush.support.LevelBuilder;

public final class LevelStageFour extends ActorGroup
{
    public LevelStageFour()
    {
        sprites = LevelBuilder.buildBlocks(new int[][]{
                {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,1,1},
                {0,0,0,0,0,0,0,0,0,0,0,0,0,0,1,0,0,1},
                {0,0,1,1,1,1,1,0,0,0,0,0,0,1,0,0,0,0,1},
                {},
        });
        bullets = LevelBuilder.buildEnemies(new int[][]{
                {0,0,11,1,1,1,1,12},
        });

        ScoreItemC shield = new ScoreItemC();
        shield.offsetX = ScreenLayout.iconWidth * 9;
        shield.offsetY = ScreenLayout.iconHeight;
        enemies.add(shield);

        Spinner bee = new Spinner();
        bee.offsetX = ScreenLayout.iconWidth * 16;
        bee.offsetY = ScreenLayout.iconHeight;
        enemies.add(bee);

        restY = baseY = 0;
        width = ScreenLayout.iconWidth * 22;
    }
}
