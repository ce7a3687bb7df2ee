/*
 * Builds a level segment: LevelBuilder turns block and enemy grids into sprites and bullets, and
 * one ScoreItemD goes into enemies, one icon height off.
 */
package com.solbelor.xrush.level;

import com.solbelor.xrush.layout.ScreenLayout;
import com.solbelor.xrush.obstacle.ScoreItemD;
import com.solbelor.xrush.stage.ActorGroup;
import com.solbelor.xrush.support.LevelBuilder;

public final class Stage05Map extends ActorGroup
{
    public Stage05Map()
    {
        sprites = LevelBuilder.buildBlocks(new int[][]{
                {0,0,0,0,0,1,1},
                {0,0,0,0,1,0,0,1,0,0,0,1,1,1,1,1},
                {0,0,0,1,0,0,0,0,1},
                {0,0,1,0,0,0,0,0,0,1},
                {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,1,1,1},
        });
        // The two single-zero rows make the grid three rows tall, although only the first row has
        // nonzero values.
        bullets = LevelBuilder.buildEnemies(new int[][]{
                {0,0,0,0,0,0,0,0,0,0,0,0,11,1,1,1,1,12},
                {0},
                {0},
        });

        ScoreItemD fly = new ScoreItemD();
        fly.offsetX = ScreenLayout.iconWidth * 19;
        fly.offsetY = ScreenLayout.iconHeight;
        enemies.add(fly);

        restY = baseY = 0;
        width = ScreenLayout.iconWidth * 27;
    }
}
