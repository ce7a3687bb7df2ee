/*
 * Assembles a stage from three jagged grids written cell by cell. Obstacle cells go to buildBlocks
 * for sprites, decor cells go to buildEnemies for bullets, and surface cells go to buildItems for
 * items. One Oscillator with a set range is added to enemies. Origin and item offsets are set,
 * bullet offsets stay at zero, and reset returns the base position to zero after the parent's
 * reset.
 */
package com.solbelor.xrush.stage3;

import com.solbelor.xrush.layout.ScreenLayout;
import com.solbelor.xrush.obstacle.Oscillator;
import com.solbelor.xrush.stage.ActorGroup;
import com.solbelor.xrush.support.LevelBuilder;

public final class LevelOneStage extends ActorGroup
{
    public LevelOneStage()
    {
        // There are five rows of 22 cells; unlisted cells keep Java's default of zero, so only the
        // assignments below mark cells.
        obstacleMap = new int[5][];
        obstacleMap[0] = new int[22];
        obstacleMap[0][3] = 1;
        obstacleMap[1] = new int[22];
        obstacleMap[1][3] = 1;
        obstacleMap[1][4] = 1;
        obstacleMap[1][21] = 1;
        obstacleMap[2] = new int[22];
        obstacleMap[2][0] = 1;
        obstacleMap[2][1] = 1;
        obstacleMap[2][2] = 1;
        obstacleMap[2][3] = 1;
        obstacleMap[2][4] = 1;
        obstacleMap[2][5] = 1;
        obstacleMap[2][20] = 1;
        obstacleMap[2][21] = 1;
        obstacleMap[3] = new int[22];
        obstacleMap[3][3] = 1;
        obstacleMap[3][4] = 1;
        obstacleMap[3][21] = 1;
        obstacleMap[4] = new int[22];
        obstacleMap[4][3] = 1;

        // The rows differ in length: each has one cell except row 2, which needs 13 cells so that
        // index 12 can be set.
        surfaceMap = new int[6][];
        surfaceMap[0] = new int[1];
        surfaceMap[0][0] = 1;

        surfaceMap[1] = new int[1];

        surfaceMap[2] = new int[13];
        surfaceMap[2][12] = 1;

        surfaceMap[3] = new int[1];

        surfaceMap[4] = new int[1];
        surfaceMap[4][0] = 1;

        surfaceMap[5] = new int[1];
        surfaceMap[5][0] = 1;

        // There are fourteen rows of 20 cells; rows 1, 2, 5 to 7, 9, 11 and 12 stay all zero.
        decorMap = new int[14][];

        decorMap[0] = new int[20];
        decorMap[0][0] = 31;
        decorMap[0][1] = 3;
        decorMap[0][2] = 3;
        decorMap[0][3] = 3;
        decorMap[0][4] = 3;
        decorMap[0][5] = 32;

        decorMap[1] = new int[20];

        decorMap[2] = new int[20];

        decorMap[3] = new int[20];
        decorMap[3][6] = 11;
        decorMap[3][7] = 1;
        decorMap[3][8] = 1;
        decorMap[3][9] = 12;
        decorMap[3][10] = 31;
        decorMap[3][11] = 3;
        decorMap[3][12] = 3;
        decorMap[3][13] = 32;

        decorMap[4] = new int[20];
        decorMap[4][14] = 11;
        decorMap[4][15] = 1;
        decorMap[4][16] = 1;
        decorMap[4][17] = 1;
        decorMap[4][18] = 12;

        decorMap[5] = new int[20];

        decorMap[6] = new int[20];

        decorMap[7] = new int[20];

        decorMap[8] = new int[20];
        decorMap[8][14] = 11;
        decorMap[8][15] = 1;
        decorMap[8][16] = 1;
        decorMap[8][17] = 1;
        decorMap[8][18] = 12;

        decorMap[9] = new int[20];

        decorMap[10] = new int[20];
        decorMap[10][6] = 11;
        decorMap[10][7] = 1;
        decorMap[10][8] = 1;
        decorMap[10][9] = 12;
        decorMap[10][10] = 21;
        decorMap[10][11] = 2;
        decorMap[10][12] = 2;
        decorMap[10][13] = 22;

        decorMap[11] = new int[20];

        decorMap[12] = new int[20];

        decorMap[13] = new int[20];
        decorMap[13][0] = 21;
        decorMap[13][1] = 2;
        decorMap[13][2] = 2;
        decorMap[13][3] = 2;
        decorMap[13][4] = 2;
        decorMap[13][5] = 22;

        sprites = LevelBuilder.buildBlocks(obstacleMap);
        bullets = LevelBuilder.buildEnemies(decorMap);
        items = LevelBuilder.buildItems(surfaceMap);

        // oscillator
        Oscillator osc = new Oscillator();
        osc.offsetX = ScreenLayout.iconWidth * 9;
        osc.offsetY = ScreenLayout.iconHeight * 4;
        // The range runs from minus three icon widths to zero, for example -120 to 0 if iconWidth
        // were 40; the offsets above place the Oscillator at icon column 9, row 4.
        osc.setRange(-ScreenLayout.iconWidth * 3, 0);

        enemies.add(osc);

        originY = ScreenLayout.iconHeight * 5;
        originX = 0;
        itemOffsetX = ScreenLayout.iconWidth * 5;
        itemOffsetY = ScreenLayout.iconHeight * 3;

        bulletOffsetX = 0;
        bulletOffsetY = 0;

        baseX = 0;
        baseY = 0;

        restY = 0;
        // The width covers 25 icon columns, which is wider than the 22-column obstacle rows.
        width = ScreenLayout.iconWidth * 25;
    }

    @Override
    public final void reset()
    {
        super.reset();
        // These are set after super.reset(), so both coordinates end at zero whatever the parent
        // assigns.
        baseX = 0;
        baseY = 0;
    }

    public int[][] obstacleMap;
    public int[][] surfaceMap;
    public int[][] decorMap;
}
