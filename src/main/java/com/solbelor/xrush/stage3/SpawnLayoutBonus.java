/*
 * Places a block grid and one ScoreItemB at 5 icon widths and 1 icon height. The ScoreItemB is
 * kept in enemies, the same list the obstacles of the other sections use.
 */
package com.solbelor.xrush.stage3;

import com.solbelor.xrush.layout.ScreenLayout;
import com.solbelor.xrush.obstacle.ScoreItemB;
import com.solbelor.xrush.stage.ActorGroup;
import com.solbelor.xrush.support.LevelBuilder;

public final class SpawnLayoutBonus extends ActorGroup
{
    public SpawnLayoutBonus()
    {
        sprites = LevelBuilder.buildBlocks(new int[][]{
                {0,0,0,0,0,0,0,0,0,0,0,1,1},
                {0,0,0,0,0,0,0,0,0,0,1,0,0,1},
                {0,0,0,0,0,0,0,0,0,1,0,0,0,0,1},
                {0,0,0,0,0,0,0,0,1,0,0,0,0,0,0,1},
                {0,0,1,1,1,0,0,0,0,0,0,0,0,0,0,0,1,1,1},
        });

        ScoreItemB fire = new ScoreItemB();
        fire.offsetX = ScreenLayout.iconWidth * 5;
        // Using iconHeight on its own is the same as multiplying it by 1.
        fire.offsetY = ScreenLayout.iconHeight;
        enemies.add(fire);

        restY = baseY = 0;
        width = ScreenLayout.iconWidth * 22;
    }
}
