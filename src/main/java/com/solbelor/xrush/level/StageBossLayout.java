/*
 * Builds a level segment from a four-row block grid plus three placed obstacles, a ScoreItemC and
 * two Spinners. It is one of three segments here that also set originX.
 */
package com.solbelor.xrush.level;

import com.solbelor.xrush.layout.ScreenLayout;
import com.solbelor.xrush.obstacle.ScoreItemC;
import com.solbelor.xrush.obstacle.Spinner;
import com.solbelor.xrush.stage.ActorGroup;
import com.solbelor.xrush.support.LevelBuilder;

public final class StageBossLayout extends ActorGroup
{
    public StageBossLayout()
    {
        sprites = LevelBuilder.buildBlocks(new int[][]{
                {0,0,1,1},
                {0,1,0,0,1},
                {1,0,0,0,0,1},
                {0,0,0,0,0,0,0,1,1,1,1,0,0,1,1,1},
        });

        ScoreItemC shield = new ScoreItemC();
        shield.offsetX = ScreenLayout.iconWidth * 2;
        shield.offsetY = ScreenLayout.iconHeight;
        enemies.add(shield);

        Spinner bee = new Spinner();
        bee.offsetX = ScreenLayout.iconWidth * 9;
        bee.offsetY = ScreenLayout.iconHeight;
        enemies.add(bee);

        // A second Spinner instance is needed; reusing bee would only move the same object to the
        // new offsets.
        Spinner bee2 = new Spinner();
        bee2.offsetX = ScreenLayout.iconWidth * 17;
        bee2.offsetY = ScreenLayout.iconHeight * 3;
        enemies.add(bee2);

        // originX is seven icon widths; with an iconWidth of 40, that is 280.
        originX = ScreenLayout.iconWidth * 7;

        restY = baseY = 0;
        width = ScreenLayout.iconWidth * 27;
    }
}
