/*
 * Holds twenty obstacle items, one per wave pattern, in a static list shared by the whole class.
 * fillPool creates them once, and acquire then hands out randomly chosen inactive items, so items
 * are reused rather than created during play.
 */
package com.solbelor.xrush.stage;

import com.solbelor.xrush.layout.ScreenLayout;

import java.util.ArrayList;
import java.util.Random;

public final class SpritePool {
    /**
     * acquire reads only indexes 0 to 19, which are exactly the twenty entries fillPool adds.
     */
    private static ArrayList<ObstacleItem> pool = new ArrayList<>();
    private static Random random = new Random();

    public static void fillPool() {
        pool.add(new ObstacleItem(LevelPatterns.wavePatternA));
        pool.add(new ObstacleItem(LevelPatterns.wavePatternB));
        pool.add(new ObstacleItem(LevelPatterns.wavePatternC));
        pool.add(new ObstacleItem(LevelPatterns.wavePatternD));
        pool.add(new ObstacleItem(LevelPatterns.wavePatternE));
        pool.add(new ObstacleItem(LevelPatterns.wavePatternF));
        pool.add(new ObstacleItem(LevelPatterns.wavePatternG));
        pool.add(new ObstacleItem(LevelPatterns.wavePatternH));
        pool.add(new ObstacleItem(LevelPatterns.wavePatternI));
        pool.add(new ObstacleItem(LevelPatterns.wavePatternJ));
        pool.add(new ObstacleItem(LevelPatterns.wavePatternK));
        pool.add(new ObstacleItem(LevelPatterns.wavePatternL));
        pool.add(new ObstacleItem(LevelPatterns.wavePatternM));
        pool.add(new ObstacleItem(LevelPatterns.wavePatternN));
        pool.add(new ObstacleItem(LevelPatterns.wavePatternO));
        pool.add(new ObstacleItem(LevelPatterns.wavePatternP));
        pool.add(new ObstacleItem(LevelPatterns.wavePatternQ));
        pool.add(new ObstacleItem(LevelPatterns.wavePatternR));
        pool.add(new ObstacleItem(LevelPatterns.wavePatternS));
        pool.add(new ObstacleItem(LevelPatterns.wavePatternT));
    }

    // Picks a random pattern that is not currently in use and places it at the given x position.
    public static ObstacleItem acquire(float posX) {
        ObstacleItem item;
        do {
            // nextInt(20) yields 0 to 19; fillPool must have run first or get throws
            // IndexOutOfBoundsException, and the loop ends only once it draws an item whose active
            // flag is false.
            item = pool.get(random.nextInt(20));
        } while (item.active);

        item.reset();
        // The item is placed its own width plus one slot beyond posX, e.g. width 64, posX 800,
        // slotSize 32 gives baseX 896.
        item.baseX = item.width + posX + ScreenLayout.slotSize;

        return item;
    }

}
