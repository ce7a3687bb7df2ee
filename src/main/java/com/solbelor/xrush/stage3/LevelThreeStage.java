/*
 * Builds a 30-column stage from three grids filled cell by cell: a 15-row obstacle grid, a 6-row
 * surface grid and an 11-row decor grid. LevelBuilder turns them into sprites, items and bullets,
 * and a Spinner and a FallingSpike are then placed in enemies. The constructor fixes the origin
 * and the offsets for items and bullets, and reset keeps the base position at zero after the
 * parent's reset.
 */
package com.solbelor.xrush.stage3;

import com.solbelor.xrush.layout.ScreenLayout;
import com.solbelor.xrush.obstacle.FallingSpike;
import com.solbelor.xrush.obstacle.Spinner;
import com.solbelor.xrush.stage.ActorGroup;
import com.solbelor.xrush.support.LevelBuilder;

public final class LevelThreeStage extends ActorGroup
{
    public LevelThreeStage()
    {
        // Every row has 30 cells, matching the stage width of 30 icon widths, and unset cells stay
        // zero.
        obstacleMap = new int[15][];
        obstacleMap[0] = new int[30];
        obstacleMap[0][22] = 1;
        obstacleMap[1] = new int[30];
        obstacleMap[2] = new int[30];
        obstacleMap[3] = new int[30];

        obstacleMap[4] = new int[30];
        obstacleMap[4][9] = 1;
        obstacleMap[4][15] = 1;

        obstacleMap[5] = new int[30];
        obstacleMap[5][8] = 1;
        obstacleMap[5][9] = 1;
        obstacleMap[5][10] = 1;
        obstacleMap[5][14] = 1;
        obstacleMap[5][15] = 1;
        obstacleMap[5][16] = 1;
        obstacleMap[5][29] = 1;

        obstacleMap[6] = new int[30];
        obstacleMap[7] = new int[30];
        obstacleMap[8] = new int[30];

        obstacleMap[9] = new int[30];
        obstacleMap[9][1] = 1;
        obstacleMap[9][7] = 1;
        obstacleMap[9][22] = 1;

        // Row 10 holds runs at columns 0 to 2, 6 to 8 and 21 to 23, plus a lone cell at column 12
        // that rows 11 and 12 extend into a cross.
        obstacleMap[10] = new int[30];
        obstacleMap[10][0] = 1;
        obstacleMap[10][1] = 1;
        obstacleMap[10][2] = 1;
        obstacleMap[10][6] = 1;
        obstacleMap[10][7] = 1;
        obstacleMap[10][8] = 1;
        obstacleMap[10][12] = 1;
        obstacleMap[10][21] = 1;
        obstacleMap[10][22] = 1;
        obstacleMap[10][23] = 1;

        obstacleMap[11] = new int[30];
        obstacleMap[11][11] = 1;
        obstacleMap[11][12] = 1;
        obstacleMap[11][13] = 1;
        obstacleMap[11][22] = 1;

        obstacleMap[12] = new int[30];
        obstacleMap[12][12] = 1;

        obstacleMap[13] = new int[30];

        obstacleMap[14] = new int[30];
        obstacleMap[14][3] = 1;

        // There are six rows of seven cells; only column 6 of rows 0 and 1 and column 0 of rows 4
        // and 5 are set.
        surfaceMap = new int[6][];
        surfaceMap[0] = new int[7];
        surfaceMap[0][6] = 1;

        surfaceMap[1] = new int[7];
        surfaceMap[1][6] = 1;

        surfaceMap[2] = new int[7];

        surfaceMap[3] = new int[7];

        surfaceMap[4] = new int[7];
        surfaceMap[4][0] = 1;

        surfaceMap[5] = new int[7];
        surfaceMap[5][0] = 1;

        // Rows 0 and 1 have 24 cells while rows 2 to 10 have 25, so the grid is jagged.
        decorMap = new int[11][];

        decorMap[0] = new int[24];
        decorMap[0][21] = 11;
        decorMap[0][22] = 1;
        decorMap[0][23] = 12;

        decorMap[1] = new int[24];

        decorMap[2] = new int[25];

        decorMap[3] = new int[25];

        decorMap[4] = new int[25];

        decorMap[5] = new int[25];
        decorMap[5][8] = 11;
        decorMap[5][9] = 1;
        decorMap[5][10] = 1;
        decorMap[5][11] = 1;
        decorMap[5][12] = 1;
        decorMap[5][13] = 1;
        decorMap[5][14] = 1;
        decorMap[5][15] = 1;
        decorMap[5][16] = 12;

        decorMap[6] = new int[25];

        decorMap[7] = new int[25];

        decorMap[8] = new int[25];

        decorMap[9] = new int[25];

        decorMap[10] = new int[25];
        decorMap[10][0] = 11;
        decorMap[10][1] = 1;
        decorMap[10][2] = 1;
        decorMap[10][3] = 1;
        decorMap[10][4] = 1;
        decorMap[10][5] = 1;
        decorMap[10][6] = 1;
        decorMap[10][7] = 1;
        decorMap[10][8] = 12;

        sprites = LevelBuilder.buildBlocks(obstacleMap);
        bullets = LevelBuilder.buildEnemies(decorMap);
        items = LevelBuilder.buildItems(surfaceMap);


        Spinner spinner = new Spinner();
        // The Spinner sits 20 icon widths across and seven icon heights down; the FallingSpike
        // below sets only offsetX, at 12 icon widths.
        spinner.offsetX = ScreenLayout.iconWidth * 20;
        spinner.offsetY = ScreenLayout.iconHeight * 7;
        enemies.add(spinner);

        FallingSpike spike2 = new FallingSpike();
        spike2.offsetX = ScreenLayout.iconWidth * 12;

        enemies.add(spike2);

        originY = ScreenLayout.iconHeight * 2;

        originX = 0;
        // Items start four icon widths across and six icon heights down; bullets are shifted five
        // icon heights down with no x shift.
        itemOffsetX = ScreenLayout.iconWidth * 4;
        itemOffsetY = ScreenLayout.iconHeight * 6;

        bulletOffsetX = 0;
        bulletOffsetY = ScreenLayout.iconHeight * 5;

        baseX = 0;
        baseY = 0;

        restY = 0;
        width = ScreenLayout.iconWidth * 30;
    }

    @Override
    public final void reset()
    {
        super.reset();
        baseX = 0;
        // This is assigned after super.reset(), so zero is the value that remains.
        baseY = 0;
    }

    public int[][] obstacleMap;
    public int[][] surfaceMap;
    public int[][] decorMap;
}
