/*
 * Builds a level segment from block and enemy grids, an Oscillator and a FallingSpike, and sets
 * originX to five icon widths.
 */
package com.solbelor.xrush.level2;

import com.solbelor.xrush.layout.ScreenLayout;
import com.solbelor.xrush.obstacle.FallingSpike;
import com.solbelor.xrush.obstacle.Oscillator;
import com.solbelor.xrush.stage.ActorGroup;
import com.solbelor.xrush.support.LevelBuilder;

public final class StageFour2 extends ActorGroup
{
    public StageFour2()
    {
        sprites = LevelBuilder.buildBlocks(new int[][]{
                {0,0,0,0,0,0,0,1,1},
                {0,1,1,1,0,0,1,0,0,1},
                {0,0,0,0,0,1,0,0,0,0,1},
                {0,0,0,0,1,0,0,0,0,0,0,1},
                {0,0,0,0,0,0,0,0,0,0,0,0,1,1},
        });
        bullets = LevelBuilder.buildEnemies(new int[][]{
                {0,0,11,1,1,1,1,1,1,12},
        });

        Oscillator cat = new Oscillator();
        cat.offsetX = ScreenLayout.iconWidth * 6;
        // Unlike the other Oscillators set up in level2, this one also gets an offsetY of one icon
        // height.
        cat.offsetY = ScreenLayout.iconHeight;
        // The lower bound is four icon widths, twice the two used by most Oscillators here; with
        // an iconWidth of 40, the call gets -160 and 0.
        cat.setRange(-ScreenLayout.iconWidth * 4, 0);
        enemies.add(cat);

        FallingSpike spike = new FallingSpike();
        spike.offsetX = ScreenLayout.iconWidth * 11;
        enemies.add(spike);

        originX = ScreenLayout.iconWidth * 5;

        restY = baseY = 0;
        width = ScreenLayout.iconWidth * 23;
    }
}
