/*
 * Builds a block grid, two item rows, one piece run and one Spinner at 12 icon widths, with no
 * offsetY set, in a section 22 icon widths wide.
 */
package com.solbelor.xrush.stage3;

import com.solbelor.xrush.layout.ScreenLayout;
import com.solbelor.xrush.obstacle.Spinner;
import com.solbelor.xrush.stage.ActorGroup;
import com.solbelor.xrush.support.LevelBuilder;

public final class ThirdStageLayout extends ActorGroup
{
    public ThirdStageLayout()
    {
        sprites = LevelBuilder.buildBlocks(new int[][]{
                {0,0,0,0,0,0,0,0,0,0,0,1,1,0,0,0,0,1},
                {0,0,1,1,1,1,0,0,0,0,1,0,0,1,0,0,1},
                {0,0,0,0,0,0,0,0,0,1,0,0,0,0,1},
                {},
        });
        items = LevelBuilder.buildItems(new int[][]{
                {0,0,0,0,0,0,0,0,0,0,0,0,1},
                {0,0,0,0,0,0,0,0,0,0,0,1,1},
        });
        // The second piece row {0} holds no piece, so only the first row's run at columns 2 to 6
        // is set.
        bullets = LevelBuilder.buildEnemies(new int[][]{
                {0,0,11,1,1,1,12},
                {0},
        });

        Spinner bee = new Spinner();
        bee.offsetX = ScreenLayout.iconWidth * 12;
        enemies.add(bee);

        restY = baseY = 0;
        width = ScreenLayout.iconWidth * 22;
    }
}
