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

        decorMap = new int[][]{
                {11, 1, 1, 1, 1, 1, 1, 12, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
                {0, 0, 0, 0, 0, 0, 0, 51, 5, 5, 5, 5, 52, 0, 0, 0, 0, 0},
                {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
                {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
                {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 11, 1, 1, 1, 1, 12},
                {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},

        };
        sprites = LevelBuilder.buildSprites(obstacleMap);
        bullets = LevelBuilder.buildBullets(decorMap);
        items = LevelBuilder.buildItems(surfaceMap);

        FallingSpike spike = new FallingSpike();
        spike.offsetX = ScreenLayout.cellWidth * 9;
        enemies.add(spike);

        // second spike placed directly after the first one
        FallingSpike spike2 = new FallingSpike();
        spike2.offsetX = spike.width + spike.offsetX;
        enemies.add(spike2);

        Oscillator osc1 = new Oscillator();
        osc1.offsetX = ScreenLayout.cellWidth * 12;
        osc1.offsetY = ScreenLayout.cellHeight * 7;
        enemies.add(osc1);

        ScoreItemD sc = new ScoreItemD();
        sc.offsetX = ScreenLayout.cellWidth * 4;
        sc.offsetY = ScreenLayout.cellHeight * 7;
        enemies.add(sc);

        ScoreItemB sc2 = new ScoreItemB();
        sc2.offsetX = ScreenLayout.cellWidth * 11;
        sc2.offsetY = ScreenLayout.cellHeight * 7;
        enemies.add(sc2);

        originY = ScreenLayout.cellHeight * 2;
        originX = 0;
        itemOffsetX = 0;
        itemOffsetY = ScreenLayout.cellHeight * 2;
        bulletOffsetX = 0;
        bulletOffsetY = ScreenLayout.cellHeight * 5;
        baseX = 0;

        startY = ScreenLayout.cellWidth * 25;
        startX = -ScreenLayout.cellHeight * 2;

        baseY = startX;
    }

    @Override
    public final void reset()
    {
        super.reset();
        baseX = 0;
        baseY = -ScreenLayout.cellHeight * 2;
    }

    public int[][] obstacleMap;
    public int[][] surfaceMap;
    public int[][] decorMap;
}
