/*
 * Puts block runs on rows 0, 2 and 4 with an empty row between each, and a piece run on the same
 * rows of the piece grid. The piece grid uses {0} where the block grid uses {}, and it stops at
 * five rows while the block grid has six.
 */
package com.solbelor.xrush.stage3;

import com.solbelor.xrush.layout.ScreenLayout;
import com.solbelor.xrush.stage.ActorGroup;
import com.solbelor.xrush.support.LevelBuilder;

public final class ThreeWayStage extends ActorGroup
{
    public ThreeWayStage()
    {
        sprites = LevelBuilder.buildBlocks(new int[][]{
                {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,1,1,1,1,1},
                {},
                {0,0,0,0,0,0,0,0,0,1,1,1,1,1},
                {},
                {0,0,1,1,1,1,1},
                {},
        });
        bullets = LevelBuilder.buildEnemies(new int[][]{
                {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,11,1,1,1,1,12},
                {0},
                {0,0,0,0,0,0,0,0,0,11,1,1,1,1,12},
                {0},
                {0,0,11,1,1,1,1,12},
        });

        restY = baseY = 0;
        width = ScreenLayout.iconWidth * 24;
    }
}
