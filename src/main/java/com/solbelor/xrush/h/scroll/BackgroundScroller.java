/*
 * Draws and advances a side-scrolling backdrop in four depths: a full-screen image that
 * cross-fades through four frames, far and near parallax layers each made of two side-by-side
 * copies of a template, two terrain tiles, and a queue of obstacle overlays. All state is static,
 * and init must run before update or render, since both read the first list entries and the first
 * overlay. setStage only records a stage change. update moves each depth left at its own share of
 * the run speed and applies that change when the replaced piece is off screen.
 */
package com.solbelor.xrush.h.scroll;

import com.solbelor.glengine.graphics.render.Painter;
import com.solbelor.glengine.display.Screen;
import com.solbelor.glengine.texture.TextureRegion;
import com.solbelor.xrush.achievement.Achievements;
import com.solbelor.xrush.layout.ScreenLayout;
import com.solbelor.xrush.stage.LevelPatterns;
import com.solbelor.xrush.stage.ObstacleItem;
import com.solbelor.xrush.stage.SpritePool;
import com.solbelor.xrush.role.Player;
import com.solbelor.xrush.support.CpuSpeed;
import com.solbelor.xrush.texture.GameTextures;

import java.util.ArrayList;
import java.util.LinkedList;

public final class BackgroundScroller
{
    /**
     * Vertical scroll amount shared with the rest of the game; scroll keeps it at 0 or above, and
     * update shifts near layers, terrain and overlays up by it and far layers by half of it.
     */
    public static float scrollOffset = 0;

    /**
     * Horizontal position of the first terrain tile; it moves from 0 toward -Screen.realWidth at
     * full run speed and jumps back to 0 in update.
     */
    private static float tileOffset;
    /**
     * Full-screen backdrop images, indexed modulo 4 in render, so the array needs at least four
     * entries.
     */
    private static TextureRegion[] frames;
    /**
     * Templates for the next near and far copies; setStage points them at one of the eight
     * layouts, and update clones them when a copy is recycled or swapped.
     */
    private static ScrollLayer nearTemplate;
    private static ScrollLayer farTemplate;

    /**
     * Width of one layer copy; every layout gets width Screen.scaleX * 1281, so the value read
     * from layoutOne fits all of them.
     */
    private static float segmentWidth;
    /**
     * After init or reset each list holds two copies and update keeps that count: index 0 is the
     * left copy, index 1 sits to its right. Both lists are guarded by the nearLayers monitor,
     * which update, render and reset all take.
     */
    private static LinkedList<ScrollLayer> nearLayers;
    private static LinkedList<ScrollLayer> farLayers;
    /**
     * Left edge of the first near and far copy; update lowers it each call and adds one
     * segmentWidth back once it reaches -segmentWidth.
     */
    private static float nearOffset;
    private static float farOffset;

    /**
     * Set by setStage and cleared when the change lands: the near and far flags when the second
     * copy is replaced, swapPending after both terrain tiles have taken pendingSprite.
     */
    private static boolean nearSwapPending;
    private static boolean farSwapPending;
    private static boolean swapPending;

    /**
     * Cross-fade alphas: flashScale for the current frame falls from 1 and flashRotation for the
     * next frame rises from 0, both by 0.02 per render.
     */
    private static float flashScale;
    private static float flashRotation;
    /**
     * Terrain texture queued by setStage; update writes it into stageTextures one slot per tile
     * reset, counting the writes in swapCount from 0 to 2.
     */
    private static TextureRegion pendingSprite;
    private static int swapCount;

    /**
     * flashing is switched on by update when a near swap lands; frameIndex selects the current
     * backdrop image and wraps from 3 to 0.
     */
    private static boolean flashing;
    private static int frameIndex;

    /**
     * Two terrain tiles drawn side by side, slot 0 at tileOffset and slot 1 one screen width to
     * its right.
     */
    private static TextureRegion[] stageTextures;
    /**
     * Obstacles that scroll with the terrain; update removes the first once it is inactive and
     * appends one from SpritePool after the last, so the count stays the same.
     */
    private static ArrayList<ObstacleItem> overlays;

    private static ScrollLayer layoutOne;
    private static ScrollLayer layoutOneFar;
    private static ScrollLayer layoutTwo;
    private static ScrollLayer layoutTwoFar;
    private static ScrollLayer layoutThree;
    private static ScrollLayer layoutThreeFar;
    private static ScrollLayer layoutFour;
    private static ScrollLayer layoutFourFar;

    /**
     * Creates the eight templates and both lists when the class loads; the templates stay empty
     * until init fills them.
     */
    static
    {
        layoutOne = new ScrollLayer();
        layoutOneFar = new ScrollLayer();
        layoutTwo = new ScrollLayer();
        layoutTwoFar = new ScrollLayer();
        layoutThree = new ScrollLayer();
        layoutThreeFar = new ScrollLayer();
        layoutFour = new ScrollLayer();
        layoutFourFar = new ScrollLayer();
        nearLayers = new LinkedList<ScrollLayer>();
        farLayers = new LinkedList<ScrollLayer>();

        nearSwapPending = false;
        farSwapPending = false;
        swapPending = false;
        flashScale = 1;
        flashRotation = 0;
        flashing = false;
        frameIndex = 0;

        stageTextures = new TextureRegion[2];

        overlays = new ArrayList<ObstacleItem>();
    }

    /**
     * Fills the templates with sprites at design coordinates, which ScrollSprite scales, then sets
     * up the first stage. It reads GameTextures, the Screen scales, LevelPatterns and
     * ScreenLayout, so those must be ready first.
     */
    public static void init()
    {
        layoutOne.addItem(new ScrollSprite(GameTextures.bg3Sprite01, 208, 652));
        layoutOne.addItem(new ScrollSprite(GameTextures.bg3Sprite01, 467, 793));
        layoutOne.addItem(new ScrollSprite(GameTextures.bg3Sprite01, 451, 706));
        layoutOne.addItem(new ScrollSprite(GameTextures.bg3Sprite01, 800, 692));
        layoutOne.addItem(new ScrollSprite(GameTextures.bg3Sprite01, 1005, 764));
        layoutOne.addItem(new ScrollSprite(GameTextures.bg3Sprite01, 1102, 710));
        layoutOne.addItem(new ScrollSprite(GameTextures.farBackground1a[0], 0, 62));
        layoutOne.addItem(new ScrollSprite(GameTextures.farBackground1a[1], 853, 62));
        layoutOne.width = Screen.scaleX * 1281;
        layoutOne.height = Screen.scaleY * 960;
        // Each template gets its own layerType; update only checks whether the values of two
        // copies differ.
        layoutOne.layerType = 11;

        layoutOneFar.addItem(new ScrollSprite(GameTextures.bg9Frames01[1], 68, 652));
        layoutOneFar.addItem(new ScrollSprite(GameTextures.bg9Frames01[1], 187, 701));
        layoutOneFar.addItem(new ScrollSprite(GameTextures.bg9Frames01[0], 191, 623));
        layoutOneFar.addItem(new ScrollSprite(GameTextures.bg9Frames01[2], 203, 563));
        layoutOneFar.addItem(new ScrollSprite(GameTextures.bg9Frames01[0], 283, 674));
        layoutOneFar.addItem(new ScrollSprite(GameTextures.bg9Frames01[1], 386, 556));
        layoutOneFar.addItem(new ScrollSprite(GameTextures.bg9Frames01[1], 392, 614));
        layoutOneFar.addItem(new ScrollSprite(GameTextures.bg9Frames01[0], 538, 692));
        layoutOneFar.addItem(new ScrollSprite(GameTextures.bg9Frames01[0], 563, 590));
        layoutOneFar.addItem(new ScrollSprite(GameTextures.bg9Frames01[0], 605, 629));
        layoutOneFar.addItem(new ScrollSprite(GameTextures.bg9Frames01[1], 701, 670));
        layoutOneFar.addItem(new ScrollSprite(GameTextures.bg9Frames01[1], 712, 600));
        layoutOneFar.addItem(new ScrollSprite(GameTextures.bg9Frames01[2], 763, 517));
        layoutOneFar.addItem(new ScrollSprite(GameTextures.bg9Frames01[0], 997, 575));
        layoutOneFar.addItem(new ScrollSprite(GameTextures.bg9Frames01[2], 1038, 581));
        layoutOneFar.addItem(new ScrollSprite(GameTextures.bg9Frames01[0], 1042, 619));
        layoutOneFar.addItem(new ScrollSprite(GameTextures.bg9Frames01[1], 1116, 542));
        layoutOneFar.addItem(new ScrollSprite(GameTextures.bg9Frames01[1], 1131, 658));
        layoutOneFar.addItem(new ScrollSprite(GameTextures.farBackground2a[0], 0, 0));
        layoutOneFar.addItem(new ScrollSprite(GameTextures.farBackground2a[1], 853, 0));
        layoutOneFar.width = Screen.scaleX * 1281;
        layoutOneFar.height = Screen.scaleY * 720;
        layoutOneFar.layerType = 12;

        layoutTwo.addItem(new ScrollSprite(GameTextures.bg5Frames01[0], 49, 874));
        layoutTwo.addItem(new ScrollSprite(GameTextures.bg5Frames01[0], 271, 836));
        layoutTwo.addItem(new ScrollSprite(GameTextures.bg5Frames01[3], 438, 736));
        layoutTwo.addItem(new ScrollSprite(GameTextures.bg5Frames01[0], 485, 916));
        layoutTwo.addItem(new ScrollSprite(GameTextures.bg5Frames01[1], 809, 815));
        layoutTwo.addItem(new ScrollSprite(GameTextures.bg5Frames01[4], 1004, 686));
        layoutTwo.addItem(new ScrollSprite(GameTextures.bg5Frames01[2], 1061, 901));
        layoutTwo.addItem(new ScrollSprite(GameTextures.farBackground1b[0], 0, 62));
        layoutTwo.addItem(new ScrollSprite(GameTextures.farBackground1b[1], 426, 62));
        layoutTwo.width = Screen.scaleX * 1281;
        layoutTwo.height = Screen.scaleY * 960;
        layoutTwo.layerType = 21;

        layoutTwoFar.addItem(new ScrollSprite(GameTextures.bg11Frames01[2], 24, 652));
        layoutTwoFar.addItem(new ScrollSprite(GameTextures.bg11Frames01[0], 57, 562));
        layoutTwoFar.addItem(new ScrollSprite(GameTextures.bg11Frames01[1], 231, 649));
        layoutTwoFar.addItem(new ScrollSprite(GameTextures.bg11Frames01[4], 549, 628));
        layoutTwoFar.addItem(new ScrollSprite(GameTextures.bg11Frames01[7], 649, 574));
        layoutTwoFar.addItem(new ScrollSprite(GameTextures.bg11Frames01[6], 841, 624));
        layoutTwoFar.addItem(new ScrollSprite(GameTextures.bg11Frames01[3], 1009, 660));
        layoutTwoFar.addItem(new ScrollSprite(GameTextures.bg11Frames01[5], 1109, 592));
        layoutTwoFar.addItem(new ScrollSprite(GameTextures.farBackground2b[0], 0, 0));
        layoutTwoFar.addItem(new ScrollSprite(GameTextures.farBackground2b[1], 426, 0));
        layoutTwoFar.width = Screen.scaleX * 1281;
        layoutTwoFar.height = Screen.scaleY * 960;
        layoutTwoFar.layerType = 22;

        layoutThree.addItem(new ScrollSprite(GameTextures.bg6Sprite02, 76, 862));
        layoutThree.addItem(new ScrollSprite(GameTextures.bg6Sprite02, 140, 773));
        layoutThree.addItem(new ScrollSprite(GameTextures.bg6Sprite02, 281, 821));
        layoutThree.addItem(new ScrollSprite(GameTextures.bg6Sprite02, 580, 823));
        layoutThree.addItem(new ScrollSprite(GameTextures.bg6Sprite02, 691, 754));
        layoutThree.addItem(new ScrollSprite(GameTextures.bg6Sprite02, 761, 886));
        layoutThree.addItem(new ScrollSprite(GameTextures.bg6Sprite02, 973, 709));
        layoutThree.addItem(new ScrollSprite(GameTextures.bg6Sprite02, 1044, 836));
        layoutThree.addItem(new ScrollSprite(GameTextures.bg6Sprite02, 1143, 778));
        layoutThree.addItem(new ScrollSprite(GameTextures.bg6Sprite02, 1162, 869));
        layoutThree.addItem(new ScrollSprite(GameTextures.nearBackground1a[0], 0, 62));
        layoutThree.addItem(new ScrollSprite(GameTextures.nearBackground1a[1], 853, 62));
        layoutThree.width = Screen.scaleX * 1281;
        layoutThree.height = Screen.scaleY * 960;
        layoutThree.layerType = 31;

        layoutThreeFar.addItem(new ScrollSprite(GameTextures.bg12Frames01[0], 65, 539));
        layoutThreeFar.addItem(new ScrollSprite(GameTextures.bg12Frames01[1], 67, 694));
        layoutThreeFar.addItem(new ScrollSprite(GameTextures.bg12Frames01[0], 155, 494));
        layoutThreeFar.addItem(new ScrollSprite(GameTextures.bg12Frames01[1], 161, 620));
        layoutThreeFar.addItem(new ScrollSprite(GameTextures.bg12Frames01[1], 347, 730));
        layoutThreeFar.addItem(new ScrollSprite(GameTextures.bg12Frames01[1], 494, 692));
        layoutThreeFar.addItem(new ScrollSprite(GameTextures.bg12Frames01[0], 533, 574));
        layoutThreeFar.addItem(new ScrollSprite(GameTextures.bg12Frames01[1], 620, 593));
        layoutThreeFar.addItem(new ScrollSprite(GameTextures.bg12Frames01[0], 739, 707));
        layoutThreeFar.addItem(new ScrollSprite(GameTextures.bg12Frames01[1], 799, 509));
        layoutThreeFar.addItem(new ScrollSprite(GameTextures.bg12Frames01[0], 924, 604));
        layoutThreeFar.addItem(new ScrollSprite(GameTextures.bg12Frames01[0], 1092, 637));
        layoutThreeFar.addItem(new ScrollSprite(GameTextures.bg12Frames01[0], 1108, 527));
        layoutThreeFar.addItem(new ScrollSprite(GameTextures.bg12Frames01[0], 1188, 598));
        layoutThreeFar.addItem(new ScrollSprite(GameTextures.nearBackground2a[0], 0, 0));
        layoutThreeFar.addItem(new ScrollSprite(GameTextures.nearBackground2a[1], 853, 0));
        layoutThreeFar.width = Screen.scaleX * 1281;
        layoutThreeFar.height = Screen.scaleY * 960;
        layoutThreeFar.layerType = 32;

        layoutFour.addItem(new ScrollSprite(GameTextures.bg7Frames01[0], 2, 874));
        layoutFour.addItem(new ScrollSprite(GameTextures.bg7Frames01[2], 204, 748));
        layoutFour.addItem(new ScrollSprite(GameTextures.bg7Frames01[1], 294, 842));
        layoutFour.addItem(new ScrollSprite(GameTextures.bg7Frames01[3], 557, 785));
        layoutFour.addItem(new ScrollSprite(GameTextures.bg7Frames01[5], 777, 838));
        layoutFour.addItem(new ScrollSprite(GameTextures.bg7Frames01[4], 851, 914));
        layoutFour.addItem(new ScrollSprite(GameTextures.bg7Frames01[6], 1083, 844));
        layoutFour.addItem(new ScrollSprite(GameTextures.nearBackground1b[0], 0, 62));
        layoutFour.addItem(new ScrollSprite(GameTextures.nearBackground1b[1], 426, 62));
        layoutFour.width = Screen.scaleX * 1281;
        layoutFour.height = Screen.scaleY * 960;
        layoutFour.layerType = 41;

        layoutFourFar.addItem(new ScrollSprite(GameTextures.bg14Frames01[0], 24, 626));
        layoutFourFar.addItem(new ScrollSprite(GameTextures.bg14Frames01[4], 118, 581));
        layoutFourFar.addItem(new ScrollSprite(GameTextures.bg14Frames01[1], 567, 572));
        layoutFourFar.addItem(new ScrollSprite(GameTextures.bg14Frames01[5], 678, 660));
        layoutFourFar.addItem(new ScrollSprite(GameTextures.bg14Frames01[2], 773, 580));
        layoutFourFar.addItem(new ScrollSprite(GameTextures.bg14Frames01[6], 891, 641));
        layoutFourFar.addItem(new ScrollSprite(GameTextures.bg14Frames01[3], 1055, 512));
        layoutFourFar.addItem(new ScrollSprite(GameTextures.bg14Frames01[7], 1139, 488));
        layoutFourFar.addItem(new ScrollSprite(GameTextures.nearBackground2b[0], 0, 0));
        layoutFourFar.addItem(new ScrollSprite(GameTextures.nearBackground2b[1], 426, 0));
        layoutFourFar.width = Screen.scaleX * 1281;
        layoutFourFar.height = Screen.scaleY * 960;
        layoutFourFar.layerType = 42;

        segmentWidth = layoutOne.width;

        nearLayers.add(new ScrollLayer(layoutOne));
        nearLayers.add(new ScrollLayer(layoutOne));
        farLayers.add(new ScrollLayer(layoutOneFar));
        farLayers.add(new ScrollLayer(layoutOneFar));
        // The second copy starts one segment to the right of the first; update recomputes both
        // offsets on every call.
        nearLayers.get(1).offsetX = segmentWidth;
        farLayers.get(1).offsetX = segmentWidth;

        frames = GameTextures.xrushBackgrounds;

        nearOffset = 0;
        farOffset = 0;

        nearTemplate = layoutOne;
        farTemplate = layoutOneFar;

        // Both terrain tiles start with ui4Sprite02 at tileOffset 0.
        resetTextures();

        //prepare first stage
        ObstacleItem entrance1 = new ObstacleItem(LevelPatterns.wavePatternA);
        ObstacleItem entrance2 = new ObstacleItem(LevelPatterns.wavePatternB);
        // The second entrance obstacle starts one slotSize past the right edge of the first.
        entrance2.baseX = entrance1.baseX + entrance1.width + ScreenLayout.slotSize;
        overlays.add(entrance1);
        overlays.add(entrance2);
    }

    /**
     * Advances all depths by one step: near layers at half the run speed, far layers at a quarter,
     * terrain and overlays at full speed. The list work runs under the nearLayers lock, so render,
     * which takes the same lock, does not draw a list while it changes.
     */
    public static void update()
    {
        synchronized (nearLayers)
        {
            // near layers
            nearOffset -= Player.getInstance().runSpeed / 2;

            // far layers
            farOffset -= Player.getInstance().runSpeed / 4;

            // Example with segmentWidth 1281 and runSpeed 10: nearOffset falls by 5 per call, and
            // at -1285 it becomes -4. If the two copies' layerTypes differ, a swap landed earlier,
            // so the old left copy is dropped and a fresh template copy appended, leaving both of
            // the new type; otherwise the left copy just moves to the end.
            if (nearOffset <= -segmentWidth)
            {
                nearOffset += segmentWidth;
                if (nearLayers.get(0).layerType != nearLayers.get(1).layerType)
                {
                    nearLayers.poll();
                    nearLayers.addLast(new ScrollLayer(nearTemplate));
                }
                else
                {
                    nearLayers.addLast(nearLayers.poll());
                }
            }
            else if (nearSwapPending)
            {
                // A pending swap replaces only the second copy, and only while its left edge,
                // nearOffset + segmentWidth, is at or past the right screen edge, so the switch
                // happens off screen; it also starts the backdrop cross-fade. The check is skipped
                // in any call that wraps.
                if (nearOffset + segmentWidth >= Screen.realWidth)
                {
                    nearLayers.set(1, new ScrollLayer(nearTemplate));
                    nearSwapPending = false;

                    flashing = true;
                }
            }

            if (farOffset <= -segmentWidth)
            {
                farOffset += segmentWidth;
                if (farLayers.get(0).layerType != farLayers.get(1).layerType)
                {
                    farLayers.poll();
                    farLayers.addLast(new ScrollLayer(farTemplate));
                }
                else
                {
                    farLayers.addLast(farLayers.poll());
                }
            }
            else if (farSwapPending)
            {
                // Works like the near swap, but with a strict comparison and no cross-fade.
                if (farOffset + segmentWidth > Screen.realWidth)
                {
                    farLayers.set(1, new ScrollLayer(farTemplate));
                    farSwapPending = false;
                }
            }

            nearLayers.get(0).offsetX = nearOffset;
            nearLayers.get(0).offsetY = -scrollOffset;
            // The second copy sits 2 units left of the first copy's right edge, so the two overlap
            // slightly.
            nearLayers.get(1).offsetX = nearOffset + segmentWidth - 2;
            nearLayers.get(1).offsetY = -scrollOffset;

            // Far layers move vertically at half the rate of near layers.
            float farScrollOffset = -scrollOffset / 2;

            farLayers.get(0).offsetX = farOffset;
            farLayers.get(0).offsetY = farScrollOffset;
            farLayers.get(1).offsetX = farOffset + segmentWidth - 2;
            farLayers.get(1).offsetY = farScrollOffset;
        }

        // update background terrains
        tileOffset -= Player.getInstance().runSpeed;

        // The test looks one step ahead: with realWidth 800 and runSpeed 10, tileOffset -790 gives
        // -800, so it resets to 0 before it reaches -800.
        if (tileOffset - Player.getInstance().runSpeed <= -Screen.realWidth)
        {
            tileOffset = 0;

            if (swapPending)
            {
                // swapCount 0 writes slot 1, the tile on the right, and the next reset writes slot
                // 0; at 2 the swap ends, so the index never goes below 0.
                stageTextures[1 - swapCount] = pendingSprite;
                swapCount++;
                if (swapCount == 2)
                {
                    swapPending = false;
                }
            }
        }

        // update overlays
        for (int i = 0; i < overlays.size(); i++)
        {
            ObstacleItem obstacle = overlays.get(i);
            // Overlays move at full run speed and follow the vertical scroll from their rest
            // height.
            obstacle.baseX -= Player.getInstance().runSpeed;
            obstacle.baseY = obstacle.restY - scrollOffset;
            // An overlay turns inactive once it is more than one slotSize past the left edge, and
            // active again once it comes within one slotSize of the right edge.
            if (obstacle.baseX < -obstacle.width - ScreenLayout.slotSize)
            {
                obstacle.active = false;
            }
            else if (!obstacle.active && obstacle.baseX < Screen.realWidth + ScreenLayout.slotSize)
            {
                obstacle.active = true;
            }
        }

        // Needs a non-empty list, which init provides; at most one overlay is recycled per update,
        // and the new one is placed relative to the last overlay's baseX.
        if (!overlays.get(0).active)
        {
            overlays.remove(0);
            ObstacleItem obstacle = SpritePool.acquire(overlays.get(overlays.size() - 1).baseX);
            overlays.add(obstacle);
        }
    }

    /**
     * Draws back to front: the backdrop image, far then near layers, the two terrain tiles, then
     * the overlays. The cross-fade advances here, once per render call, not in update.
     */
    public static void render(Painter painter)
    {
        // render flashing effect
        if (flashing)
        {
            painter.beginDraw();
            // The next image, wrapping after index 3, fades in while the current one fades out;
            // with steps of 0.02 the fade lasts about 50 renders.
            painter.setAlpha(flashRotation);
            painter.drawSprite(frames[(frameIndex + 1) % 4], 0, 0);
            painter.endDraw();

            painter.beginDraw();
            painter.setAlpha(flashScale);
            painter.drawSprite(frames[frameIndex], 0, 0);
            painter.endDraw();

            if (flashScale > 0)
            {
                flashScale -= 0.02f;
                flashRotation += 0.02f;
            }
            else
            {
                // Once the current image's alpha is 0 or less, both alphas reset and frameIndex
                // moves to the next image.
                flashing = false;
                flashScale = 1;
                flashRotation = 0;
                frameIndex++;
                if (frameIndex == 4)
                {
                    frameIndex = 0;
                }
            }
        }
        else
        {
            painter.drawSprite(frames[frameIndex], 0, 0);
        }

        // render scroll layers, skipped on slow devices
        synchronized (nearLayers)
        {
            // Below 550000 no layers are drawn, from 550000 up to 700000 only the near layers, and
            // above 700000 far and then near.
            if (CpuSpeed.cpuSpeed >= 550000)
            {
                if (CpuSpeed.cpuSpeed > 700000)
                {
                    farLayers.get(0).draw(painter);
                    farLayers.get(1).draw(painter);
                }

                nearLayers.get(0).draw(painter);
                nearLayers.get(1).draw(painter);
            }
        }

        // render background terrain
        painter.drawSprite(stageTextures[0], tileOffset, -scrollOffset);
        // Slot 1 is drawn one screen width right of slot 0, so together they cover the screen
        // while tileOffset moves from 0 toward -realWidth.
        painter.drawSprite(stageTextures[1], tileOffset + Screen.realWidth, -scrollOffset);

        // render overlay
        for (int i = 0; i < overlays.size(); i++)
        {
            overlays.get(i).draw(painter);
        }
    }

    /**
     * Adds deltaY and clamps the sum at 0, so from 5 a deltaY of -8 gives 0; the result is copied
     * into Achievements.towerFlyHeight.
     */
    public static void scroll(final float deltaY)
    {
        scrollOffset += deltaY;
        if (scrollOffset < 0)
        {
            scrollOffset = 0;
        }
        Achievements.towerFlyHeight = scrollOffset;
    }

    /**
     * Queues a stage change and leaves the visible copies alone; update applies it later. stage %
     * 4 picks the layouts: 1 to 3 pick layouts one to three, and 0, as for stage 4 or 8, picks
     * layout four. A negative stage gives a negative remainder that matches no case, so the flags
     * are set but the templates and pendingSprite stay as they were. Resetting swapCount makes the
     * terrain swap start again at slot 1.
     */
    public static void setStage(final int stage)
    {
        int currentPoint = stage % 4;

        swapCount = 0;
        nearSwapPending = true;
        farSwapPending = true;
        swapPending = true;

        switch (currentPoint)
        {
            case 1:
                nearTemplate = layoutOne;
                farTemplate = layoutOneFar;
                pendingSprite = GameTextures.ui4Sprite02;
                break;
            case 2:
                nearTemplate = layoutTwo;
                farTemplate = layoutTwoFar;
                pendingSprite = GameTextures.ui4Sprite03;
                break;
            case 3:
                nearTemplate = layoutThree;
                farTemplate = layoutThreeFar;
                pendingSprite = GameTextures.ui4Sprite04;
                break;
            case 0:
                nearTemplate = layoutFour;
                farTemplate = layoutFourFar;
                pendingSprite = GameTextures.ui4Sprite05;
                break;
        }
    }

    /**
     * Puts tileOffset back to 0 and gives both terrain slots ui4Sprite02.
     */
    private static void resetTextures()
    {
        tileOffset = 0;
        stageTextures[0] = GameTextures.ui4Sprite02;
        stageTextures[1] = GameTextures.ui4Sprite02;
    }

    /**
     * Under the layer lock, rebuilds both lists from the layout one templates and clears scroll,
     * swap and fade state; the templates keep their sprites and the overlays are left as they are.
     */
    public static void reset()
    {
        synchronized (nearLayers)
        {
            scrollOffset = 0;
            nearLayers.clear();
            farLayers.clear();
            nearLayers.add(new ScrollLayer(layoutOne));
            nearLayers.add(new ScrollLayer(layoutOne));
            farLayers.add(new ScrollLayer(layoutOneFar));
            farLayers.add(new ScrollLayer(layoutOneFar));
            nearLayers.get(1).offsetX = segmentWidth;
            farLayers.get(1).offsetX = segmentWidth;

            frames = GameTextures.xrushBackgrounds;

            nearOffset = 0;
            farOffset = 0;

            nearTemplate = layoutOne;
            farTemplate = layoutOneFar;

            nearSwapPending = false;
            farSwapPending = false;
            swapPending = false;

            swapCount = 0;
            flashScale = 1;
            flashRotation = 0;
            flashing = false;
            frameIndex = 0;

            resetTextures();
        }
    }
}
