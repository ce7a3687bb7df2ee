/*
 * Builds a level segment from block, item and enemy grids. It is the only segment here that sets
 * locked, and it overrides reset.
 */
package com.solbelor.xrush.level;

import com.solbelor.xrush.layout.ScreenLayout;
import com.solbelor.xrush.stage.ActorGroup;
import com.solbelor.xrush.support.LevelBuilder;

public final class StageMazeLayout extends ActorGroup
{
    public StageMazeLayout()
    {
        sprites = LevelBuilder.buildBlocks(new int[][]{
                {0,0,0,0,0,0,0,0,0,0,1,0,0,0,0,0,0,0,0,1},
                {0,0,0,0,0,0,1,0,0,1,0,0,0,1,1,1,1,0,0,0,1},
                {},
                {0,0,1,1,1,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,1,1,1,1},
        });
        items = LevelBuilder.buildItems(new int[][]{
                {0,0,0,0,0,0,0,1,0,0,0,0,0,1},
                {0,0,0,0,1,0,1,1,0,0,0,0,0,1,1},
        });
        bullets = LevelBuilder.buildEnemies(new int[][]{
                {0,0,0,0,0,0,0,0,0,0,0,0,0,11,1,1,1,12},
                {0},
        });

        locked = true;
        restY = baseY = 0;
        width = ScreenLayout.iconWidth * 30;
    }

    /**
     * Calls the inherited reset first and zeroes baseX after it, so any value super.reset() gives
     * baseX cannot override the zero; swapping the two lines would change that.
     */
    @Override
    public final void reset()
    {
        super.reset();
        baseX = 0;
    }
}
