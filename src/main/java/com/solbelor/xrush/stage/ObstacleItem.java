/*
 * Builds an obstacle group from an integer layout grid through LevelBuilder, taking over its
 * sprites and enemies.
 */
package com.solbelor.xrush.stage;

import com.solbelor.glengine.display.Screen;
import com.solbelor.xrush.support.LevelBuilder;

public final class ObstacleItem extends ActorGroup {
    public ObstacleItem(int[][] layoutGrid) {
        super();

        ActorGroup sourceItem = LevelBuilder.buildLayout(layoutGrid);
        sprites = sourceItem.sprites;
        enemies = sourceItem.enemies;

        baseX = 0;
        // restY keeps the unscrolled height, and scrolling offsets baseY from it.
        restY = baseY = 1180 * Screen.scaleY;
        width = Screen.realWidth;
    }

    @Override
    public final void reset() {
        super.reset();
    }


}
