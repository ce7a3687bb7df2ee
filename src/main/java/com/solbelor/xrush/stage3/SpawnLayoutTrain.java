/*
 * Repeats one block shape three times across the top three rows and gives each copy a Spinner, at
 * 8, 16 and 24 icon widths. Each Spinner has an offsetY of one iconHeight.
 */
package com.solbelor.xrush.stage3;

import com.solbelor.xrush.layout.ScreenLayout;
import com.solbelor.xrush.obstacle.Spinner;
import com.solbelor.xrush.stage.ActorGroup;
import com.solbelor.xrush.support.LevelBuilder;

public final class SpawnLayoutTrain extends ActorGroup
{
    public SpawnLayoutTrain()
    {
        // In the top row the block pairs start at columns 8, 15 and 23, so the copies are 7 and
        // then 8 columns apart, while the Spinners are evenly 8 apart.
        sprites = LevelBuilder.buildBlocks(new int[][]{
                {0,0,0,0,0,0,0,0,1,1,0,0,0,0,0,1,1,0,0,0,0,0,0,1,1},
                {0,0,0,0,0,0,0,1,0,0,1,0,0,0,1,0,0,1,0,0,0,0,1,0,0,1},
                {0,0,0,0,0,0,1,0,0,0,0,1,0,1,0,0,0,0,1,0,0,1,0,0,0,0,1},
                {0,0,1,1},
        });

        Spinner bee = new Spinner();
        bee.offsetX = ScreenLayout.iconWidth * 8;
        bee.offsetY = ScreenLayout.iconHeight;
        enemies.add(bee);

        Spinner bee2 = new Spinner();
        bee2.offsetX = ScreenLayout.iconWidth * 16;
        bee2.offsetY = ScreenLayout.iconHeight;
        enemies.add(bee2);

        Spinner bee3 = new Spinner();
        bee3.offsetX = ScreenLayout.iconWidth * 24;
        bee3.offsetY = ScreenLayout.iconHeight;
        enemies.add(bee3);

        restY = baseY = 0;
        // A width of 31 icon widths leaves 7 icon widths past the last Spinner at 24.
        width = ScreenLayout.iconWidth * 31;
    }
}
