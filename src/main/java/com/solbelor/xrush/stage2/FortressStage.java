package com.solbelor.xrush.stage2;

import com.solbelor.xrush.layout.ScreenLayout;
import com.solbelor.xrush.obstacle.Oscillator;
import com.solbelor.xrush.obstacle.ScoreItemC;
import com.solbelor.xrush.stage.ActorGroup;
import com.solbelor.xrush.support.LevelBuilder;

public final class FortressStage extends ActorGroup
{
    public FortressStage()
    {
        sprites = LevelBuilder.buildBlocks(new int[][]{
                {0,0,0,0,0,0,0,0,0,0,1,1,1},
                {0,0,0,0,0,0,0,1,0,0,0,0,0,0,0,1},
                {0,0,0,0,0,0,1},
        });
        items = LevelBuilder.buildItems(new int[][]{
                {0,0,0,0,0,1,0,0,0,0,1},
                {0,0,0,0,1,1,0,0,0,0,1},
                {0,0,0,0,1,1,0,0,0,0,1},
        });
        bullets = LevelBuilder.buildEnemies(new int[][]{
                {0,0,0,0,0,0,0,0,0,11,1,1,1,1,12},
                {0},
                {0},
        });

        ScoreItemC shield = new ScoreItemC();
        shield.offsetX = ScreenLayout.iconWidth * 2;
        shield.offsetY = ScreenLayout.iconHeight;
        enemies.add(shield);

        Oscillator cat = new Oscillator();
        cat.offsetX = ScreenLayout.iconWidth * 11;
        cat.offsetY = ScreenLayout.iconHeight * 3;
        cat.setRange(-ScreenLayout.iconWidth * 2, 0);
        enemies.add(cat);

        originY = ScreenLayout.iconHeight * 3;

        restY = baseY = 0;
        width = ScreenLayout.iconWidth * 19;
    }
}
