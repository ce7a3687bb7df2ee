/*
 * Builds a level segment with three individually placed obstacles (a FallingSpike, a ScoreItemB
 * and a Spinner) on top of a five-row block grid; no item or enemy grid is assigned.
 */
package com.solbelor.xrush.level;

import com.solbelor.xrush.layout.ScreenLayout;
import com.solbelor.xrush.obstacle.FallingSpike;
import com.solbelor.xrush.obstacle.ScoreItemB;
import com.solbelor.xrush.obstacle.Spinner;
import com.solbelor.xrush.stage.ActorGroup;
import com.solbelor.xrush.support.LevelBuilder;

public final class Stage11Map extends ActorGroup
{
    public Stage11Map()
    {
        // Only the fourth row starts with a 1 at column 0; the last row runs to 22 entries, under
        // the 26-icon width.
        sprites = LevelBuilder.buildBlocks(new int[][]{
                {0,0,0,1,1},
                {0,0,1,0,0,1},
                {0,1,0,0,0,0,1},
                {1,0,0,0,0,0,0,1},
                {0,0,0,0,0,0,0,0,0,0,0,0,0,0,1,1,1,1,0,0,1,1},
        });

        FallingSpike spike = new FallingSpike();
        spike.offsetX = ScreenLayout.iconWidth * 2;
        enemies.add(spike);

        ScoreItemB fire = new ScoreItemB();
        fire.offsetX = ScreenLayout.iconWidth * 10;
        fire.offsetY = ScreenLayout.iconHeight;
        enemies.add(fire);

        Spinner bee = new Spinner();
        bee.offsetX = ScreenLayout.iconWidth * 17;
        bee.offsetY = ScreenLayout.iconHeight * 3;
        enemies.add(bee);

        restY = baseY = 0;
        width = ScreenLayout.iconWidth * 26;
    }
}
