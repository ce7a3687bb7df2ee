/*
 * Builds a five-row block grid whose first four rows match LevelScene06, except that the third row
 * here is shorter. A FallingSpike and a Spinner go at 2 and 14 icon widths, the same columns that
 * class uses.
 */
package com.solbelor.xrush.stage3;

import com.solbelor.xrush.layout.ScreenLayout;
import com.solbelor.xrush.obstacle.FallingSpike;
import com.solbelor.xrush.obstacle.Spinner;
import com.solbelor.xrush.stage.ActorGroup;
import com.solbelor.xrush.support.LevelBuilder;

public final class SpawnLayoutHazard extends ActorGroup
{
    public SpawnLayoutHazard()
    {
        sprites = LevelBuilder.buildBlocks(new int[][]{
                {0,0,0,1,1},
                {0,0,1,0,0,1,0,0,0,0,0,0,0,1,1},
                {0,1,0,0,0,0,1,0,0,0,0,0,1,0,0,1},
                {1,0,0,0,0,0,0,1,0,0,0,1,0,0,0,0,1},
                {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,1,1},
        });

        FallingSpike spike = new FallingSpike();
        spike.offsetX = ScreenLayout.iconWidth * 2;
        enemies.add(spike);

        Spinner bee = new Spinner();
        bee.offsetX = ScreenLayout.iconWidth * 14;
        // Unlike in LevelScene06, this Spinner also gets an offsetY of one iconHeight.
        bee.offsetY = ScreenLayout.iconHeight;
        enemies.add(bee);

        restY = baseY = 0;
        width = ScreenLayout.iconWidth * 23;
    }
}
