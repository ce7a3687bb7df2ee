/*
 * Builds a level segment from a block grid and two identical item rows, adds one Oscillator, and
 * sets restY and baseY to zero and width to 22 icons.
 */
package com.solbelor.xrush.level;

import com.solbelor.xrush.layout.ScreenLayout;
import com.solbelor.xrush.obstacle.Oscillator;
import com.solbelor.xrush.stage.ActorGroup;
import com.solbelor.xrush.support.LevelBuilder;

public final class StageBarrierLine extends ActorGroup
{
    public StageBarrierLine()
    {
        sprites = LevelBuilder.buildBlocks(new int[][]{
                {0,0,0,0,0,1,1,1,0,1,1},
                {0,0,0,0,0,0,0,0,0,0,0,0,0,0,1,1,1},
                {},
                {0,0,1,1},
        });
        items = LevelBuilder.buildItems(new int[][]{
                {0,0,0,1,1,1,1,1},
                {0,0,0,1,1,1,1,1},
        });

        Oscillator cat = new Oscillator();
        cat.offsetX = ScreenLayout.iconWidth * 15;
        // The range arguments are minus two icon widths and zero; an iconWidth of 40 gives -80 and
        // 0.
        cat.setRange(-ScreenLayout.iconWidth * 2, 0);
        enemies.add(cat);

        restY = baseY = 0;
        width = ScreenLayout.iconWidth * 22;
    }
}
