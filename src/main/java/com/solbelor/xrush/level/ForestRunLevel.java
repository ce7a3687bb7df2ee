/*
 * Builds a level from four rows of blocks and two separate Spinner enemies, 34 icon widths wide at
 * base height zero. No enemy grid is built, so bullets keep whatever ActorGroup gives them.
 */
package com.solbelor.xrush.level;

import com.solbelor.xrush.layout.ScreenLayout;
import com.solbelor.xrush.obstacle.Spinner;
import com.solbelor.xrush.stage.ActorGroup;
import com.solbelor.xrush.support.LevelBuilder;

public final class ForestRunLevel extends ActorGroup
{
    public ForestRunLevel()
    {
        // The bottom row is the longest, with 28 entries.
        sprites = LevelBuilder.buildBlocks(new int[][]{
                {0,0,0,0,0,0,0,0,0,0,1,1},
                {0,0,0,0,0,0,0,0,0,1,0,0,1},
                {0,0,0,0,0,0,0,0,1,0,0,0,0,1},
                {0,0,1,1,1,1,0,0,0,0,0,0,0,1,1,1,0,0,0,0,0,0,0,0,1,1,1,1},
        });

        // Each Spinner is its own instance with its own offsets. The first sits ten icon widths
        // along and one icon height up.
        Spinner bee = new Spinner();
        bee.offsetX = ScreenLayout.iconWidth * 10;
        bee.offsetY = ScreenLayout.iconHeight;
        enemies.add(bee);

        Spinner bee2 = new Spinner();
        // Placed 27 icon widths along and three icon heights up, inside the 34-width course.
        bee2.offsetX = ScreenLayout.iconWidth * 27;
        bee2.offsetY = ScreenLayout.iconHeight * 3;
        enemies.add(bee2);

        restY = baseY = 0;
        width = ScreenLayout.iconWidth * 34;
    }
}
