/*
 * Defines a stage whose three grids feed LevelBuilder: obstacles become sprites, decor becomes
 * bullets and surface becomes items. Five actors are then placed by hand: two FallingSpikes side
 * by side, an Oscillator and two score items. The stage rests two icon heights above zero. The
 * constructor stores that in restY and copies it to baseY, and reset writes the same value again
 * after the parent's reset.
 */
package com.solbelor.xrush.stage3;

import com.solbelor.xrush.layout.ScreenLayout;
import com.solbelor.xrush.obstacle.FallingSpike;
import com.solbelor.xrush.obstacle.Oscillator;
import com.solbelor.xrush.obstacle.ScoreItemB;
import com.solbelor.xrush.obstacle.ScoreItemD;
import com.solbelor.xrush.stage.ActorGroup;
import com.solbelor.xrush.support.LevelBuilder;

public final class LevelFourStage extends ActorGroup
{
    public LevelFourStage()
    {
        obstacleMap = new int[][]{
                {0, 0, 0, 1, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,},
                {0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,},
                {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,},
                {0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,},
                {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,},
                {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1,},
        };

        surfaceMap = new int[][]{
                {0, 0, 1, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,},
                {0, 1, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,},
                {1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,},
                {0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0,},
                {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,},
                {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,},
        };

        // The rows are of unequal length: five have 18 cells and the fifth row has 17, and
        // LevelBuilder receives the grid as written.
        decorMap = new int[][]{
                {11, 1, 1, 1, 1, 1, 1, 12, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
                {0, 0, 0, 0, 0, 0, 0, 51, 5, 5, 5, 5, 52, 0, 0, 0, 0, 0},
                {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
                {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
                {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 11, 1, 1, 1, 1, 12},
                {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},

        };
        sprites = LevelBuilder.buildBlocks(obstacleMap);
        bullets = LevelBuilder.buildEnemies(decorMap);
        items = LevelBuilder.buildItems(surfaceMap);

        FallingSpike spike = new FallingSpike();
        spike.offsetX = ScreenLayout.iconWidth * 9;
        enemies.add(spike);

        // second spike placed directly after the first one
        FallingSpike spike2 = new FallingSpike();
        // The offset is computed from the first spike, so this spike starts at nine icon widths
        // plus one spike width, and moving the first spike moves this one too.
        spike2.offsetX = spike.width + spike.offsetX;
        enemies.add(spike2);

        Oscillator osc1 = new Oscillator();
        osc1.offsetX = ScreenLayout.iconWidth * 12;
        osc1.offsetY = ScreenLayout.iconHeight * 7;
        enemies.add(osc1);

        // Both score items and the Oscillator sit seven icon heights down; only their x offsets
        // differ, at 4, 11 and 12 icon widths.
        ScoreItemD sc = new ScoreItemD();
        sc.offsetX = ScreenLayout.iconWidth * 4;
        sc.offsetY = ScreenLayout.iconHeight * 7;
        enemies.add(sc);

        ScoreItemB sc2 = new ScoreItemB();
        sc2.offsetX = ScreenLayout.iconWidth * 11;
        sc2.offsetY = ScreenLayout.iconHeight * 7;
        enemies.add(sc2);

        originY = ScreenLayout.iconHeight * 2;
        originX = 0;
        itemOffsetX = 0;
        itemOffsetY = ScreenLayout.iconHeight * 2;
        bulletOffsetX = 0;
        bulletOffsetY = ScreenLayout.iconHeight * 5;
        baseX = 0;

        width = ScreenLayout.iconWidth * 25;
        // The value is minus two icon heights; with an icon height of 32 it is -64, and baseY
        // starts at the same value.
        restY = -ScreenLayout.iconHeight * 2;

        baseY = restY;
    }

    @Override
    public final void reset()
    {
        super.reset();
        baseX = 0;
        // This repeats restY's value as its own expression instead of reading restY, so a change
        // to one has to be copied to the other.
        baseY = -ScreenLayout.iconHeight * 2;
    }

    public int[][] obstacleMap;
    public int[][] surfaceMap;
    public int[][] decorMap;
}
