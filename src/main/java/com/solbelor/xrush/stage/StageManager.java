/*
 * Keeps one shared instance of every stage layout and registers them all in allItems, where each
 * layout's list position becomes its type number. Sequences from SequenceGenerator are lists of
 * those positions; spawn turns each one into a new ActorGroup and appends it to activeItems, the
 * run of groups now in play. scroll moves the active groups left by the player's run speed and
 * vertically with the background. It removes groups that have left the screen, and after every 20
 * unlocked groups come into view it advances the stage and spawns the next sequence. update draws
 * the active groups each frame and starts or pauses the music. init must run before any other
 * method, and update, scroll and reset all lock on activeItems.
 */
package com.solbelor.xrush.stage;

import com.solbelor.glengine.graphics.render.Painter;
import com.solbelor.glengine.display.Screen;
import com.solbelor.xrush.layout.ScreenLayout;
import com.solbelor.xrush.effect.EffectLayer;
import com.solbelor.xrush.h.scroll.BackgroundScroller;
import com.solbelor.xrush.sound.SandMusicPlayer;
import com.solbelor.xrush.role.Player;
import com.solbelor.xrush.sequence.SequenceGenerator;
import com.solbelor.xrush.stage2.BlockStage;
import com.solbelor.xrush.stage2.CorridorStage;
import com.solbelor.xrush.stage2.FortressStage;
import com.solbelor.xrush.stage2.GunnerStage;
import com.solbelor.xrush.stage2.LevelStageFive;
import com.solbelor.xrush.stage2.LevelStageFour;
import com.solbelor.xrush.stage2.LevelStageOne;
import com.solbelor.xrush.stage2.LevelStageThree;
import com.solbelor.xrush.stage2.PillarHazardLevel;
import com.solbelor.xrush.stage2.PitStage;
import com.solbelor.xrush.stage.stage2.RampStage;
import com.solbelor.xrush.stage2.SpinnerStage;
import com.solbelor.xrush.stage2.StageFiveLayout;
import com.solbelor.xrush.stage2.StageFourLayout;
import com.solbelor.xrush.stage2.StageOneLayout;
import com.solbelor.xrush.stage2.StageThreeLayout;
import com.solbelor.xrush.stage2.StageTwoLayout;
import com.solbelor.xrush.stage2.WallHazardLevel;
import com.solbelor.xrush.level2.StageOne;
import com.solbelor.xrush.level2.StageTwo;
import com.solbelor.xrush.level2.StageThree;
import com.solbelor.xrush.level2.StageFour;
import com.solbelor.xrush.level2.StageOne2;
import com.solbelor.xrush.level2.StageTwo2;
import com.solbelor.xrush.level2.StageThree2;
import com.solbelor.xrush.level2.StageFour2;
import com.solbelor.xrush.level2.StageFive;
import com.solbelor.xrush.level2.GroundLevel;
import com.solbelor.xrush.stage3.IntroLevel;
import com.solbelor.xrush.stage3.ArcStage;
import com.solbelor.xrush.stage3.BridgeLevel;
import com.solbelor.xrush.stage3.ShortLevel;
import com.solbelor.xrush.stage3.SpikeLevel;
import com.solbelor.xrush.stage3.WallLevel;
import com.solbelor.xrush.stage3.SpawnLayoutMain;
import com.solbelor.xrush.stage3.SpawnLayoutHazard;
import com.solbelor.xrush.stage3.SpawnLayoutSmall;
import com.solbelor.xrush.stage3.SpawnLayoutBonus;
import com.solbelor.xrush.stage3.CrystalItem;
import com.solbelor.xrush.stage3.SpawnLayoutTrain;
import com.solbelor.xrush.stage3.SpawnLayoutTurret;
import com.solbelor.xrush.stage3.FirstStageLayout;
import com.solbelor.xrush.stage3.SecondStageLayout;
import com.solbelor.xrush.stage3.ThirdStageLayout;
import com.solbelor.xrush.stage3.FourthStageLayout;
import com.solbelor.xrush.stage3.FifthStageLayout;
import com.solbelor.xrush.stage3.DenseBlockStage;
import com.solbelor.xrush.stage3.LongRouteStage;
import com.solbelor.xrush.stage3.ShortPlatformStage;
import com.solbelor.xrush.stage3.FourLaneStage;
import com.solbelor.xrush.stage3.FlatStripStage;
import com.solbelor.xrush.stage3.ThreeWayStage;
import com.solbelor.xrush.stage3.SimpleFloorStage;
import com.solbelor.xrush.stage3.GridWallStage;
import com.solbelor.xrush.stage3.GateStage;
import com.solbelor.xrush.stage3.TurretStage;
import com.solbelor.xrush.stage3.SpikeStage;
import com.solbelor.xrush.stage3.SlopeStage;
import com.solbelor.xrush.stage3.BridgeStage;
import com.solbelor.xrush.stage3.MazeStage;
import com.solbelor.xrush.stage3.LevelOneStage;
import com.solbelor.xrush.stage3.LevelTwoStage;
import com.solbelor.xrush.stage3.LevelThreeStage;
import com.solbelor.xrush.stage3.LevelFourStage;
import com.solbelor.xrush.stage3.LevelFiveStage;
import com.solbelor.xrush.stage3.LevelSixStage;
import com.solbelor.xrush.stage3.LevelScene01;
import com.solbelor.xrush.stage3.LevelScene02;
import com.solbelor.xrush.stage3.LevelScene03;
import com.solbelor.xrush.stage3.LevelScene04;
import com.solbelor.xrush.stage3.LevelScene05;
import com.solbelor.xrush.stage3.LevelScene06;
import com.solbelor.xrush.stage3.StageLayoutA;
import com.solbelor.xrush.stage3.StageLayoutB;

import java.util.ArrayList;
import java.util.Random;

public final class StageManager {
    /**
     * Each of these 75 layouts is registered by init after the 25 level-package layouts, taking
     * types 25 to 99 in registration order rather than declaration order.
     */
    public static LevelStageFour bgScene;
    public static LevelStageFive gateScene;
    public static StageOneLayout wallScene;
    public static StageTwoLayout pipeScene;
    public static StageThreeLayout towerScene;
    public static StageFourLayout mineScene;
    public static StageFiveLayout bonusScene;
    public static WallHazardLevel laserScene;
    public static PillarHazardLevel turretScene;
    public static CorridorStage droneScene;
    public static BlockStage crateScene;
    public static PitStage barrelScene;
    public static RampStage spikeScene;
    public static GunnerStage rampScene;
    public static SpinnerStage coinScene;
    public static FortressStage gemScene;
    public static LevelStageOne shieldScene;
    public static LevelStageThree levelThreeScene;
    public static StageOne startScene;
    public static StageThree endScene;
    public static StageFour pauseScene;
    public static StageOne2 overScene;
    public static StageTwo2 menuScene;
    public static StageThree2 shopScene;
    public static StageFour2 hudScene;
    public static StageFive scoreScene;
    public static GroundLevel rankScene;
    public static StageTwo helpScene;
    public static IntroLevel soundScene;
    public static ArcStage musicScene;
    public static LevelScene05 effectScene;
    public static SpawnLayoutBonus comboScene;
    public static DenseBlockStage unlockScene;
    public static LongRouteStage rewardScene;
    public static ShortPlatformStage dialogScene;
    public static com.solbelor.xrush.stage.stage3.RampStage popupScene;
    public static FourLaneStage tipScene;
    public static FlatStripStage boostScene;
    public static ThreeWayStage fuelScene;
    public static SimpleFloorStage heatScene;
    public static GridWallStage coolScene;
    public static GateStage laneScene;
    public static TurretStage roadScene;
    public static SpikeStage skyScene;
    public static SlopeStage cloudScene;
    public static BridgeStage rockScene;
    public static MazeStage waterScene;
    public static LevelOneStage iceScene;
    public static LevelTwoStage fireScene;
    public static LevelThreeStage sparkScene;
    public static LevelFourStage smokeScene;
    public static LevelFiveStage dustScene;
    public static LevelSixStage flashScene;
    public static LevelScene01 glowScene;
    public static LevelScene02 beamScene;
    public static LevelScene03 bossScene;
    public static LevelScene04 minionScene;
    public static LevelScene06 scrollScene;
    public static StageLayoutA parallaxScene;
    public static StageLayoutB tileScene;
    public static BridgeLevel spriteScene;
    public static ShortLevel trailScene;
    public static SpikeLevel pulseScene;
    public static WallLevel ringScene;
    public static SpawnLayoutMain orbScene;
    public static SpawnLayoutHazard waveScene;
    public static SpawnLayoutSmall shardScene;
    public static CrystalItem debrisScene;
    public static SpawnLayoutTrain scrapScene;
    public static SpawnLayoutTurret chipScene;
    public static FirstStageLayout crystalScene;
    public static SecondStageLayout medalScene;
    public static ThirdStageLayout tokenScene;
    public static FourthStageLayout keyScene;
    public static FifthStageLayout badgeScene;
    /**
     * These 25 layouts are registered first, so they take types 0 to 24; stageMazeLayout, added
     * before all others, is type 0.
     */
    public static com.solbelor.xrush.level.Stage01Map stage01Map;
    public static com.solbelor.xrush.level.StageGridOne stageGridOne;
    public static com.solbelor.xrush.level.StageWallLayout stageWallLayout;
    public static com.solbelor.xrush.level.StageBossLayout stageBossLayout;
    public static com.solbelor.xrush.level.StageDropLayout stageDropLayout;
    public static com.solbelor.xrush.level.StageMazeLayout stageMazeLayout;
    public static com.solbelor.xrush.level.ForestRunLevel forestRunLevel;
    public static com.solbelor.xrush.level.BridgeRunLevel bridgeRunLevel;
    public static com.solbelor.xrush.level.TurretRunLevel turretRunLevel;
    public static com.solbelor.xrush.level.Stage02Map stage02Map;
    public static com.solbelor.xrush.level.Stage03Map stage03Map;
    public static com.solbelor.xrush.level.Stage04Map stage04Map;
    public static com.solbelor.xrush.level.Stage05Map stage05Map;
    public static com.solbelor.xrush.level.Stage06Map stage06Map;
    public static com.solbelor.xrush.level.Stage07Map stage07Map;
    public static com.solbelor.xrush.level.Stage08Map stage08Map;
    public static com.solbelor.xrush.level.Stage09Map stage09Map;
    public static com.solbelor.xrush.level.Stage10Map stage10Map;
    public static com.solbelor.xrush.level.Stage11Map stage11Map;
    public static com.solbelor.xrush.level.StageGridTwo stageGridTwo;
    public static com.solbelor.xrush.level.StageGridThree stageGridThree;
    public static com.solbelor.xrush.level.StageBarrierLine stageBarrierLine;
    public static com.solbelor.xrush.level.StageTrapLayout stageTrapLayout;
    public static com.solbelor.xrush.stage2.SpikeHazardLevel spikeHazardLevel;
    public static com.solbelor.xrush.stage2.LevelStageTwo levelStageTwo;

    /**
     * update draws nothing, resets no player flags and leaves the music untouched while this is
     * false.
     */
    public static boolean gameScreenShown = false;

    /**
     * A layout's index in this list is the number that sequences use to pick it and the value
     * written into its type field, so reordering the add calls changes which layout every sequence
     * value selects.
     */
    public static ArrayList<ActorGroup> allItems = new ArrayList<>();

    /**
     * Starts at 1, is raised by one in scroll each time 20 unlocked groups have come into view, is
     * passed to BackgroundScroller.setStage and createSequence, and is set back to 1 by reset.
     */
    public static int stageNumber = 1;
    /**
     * Counts unlocked groups that have entered view since the last stage change; it runs from 0 to
     * 19 and wraps to 0 on the twentieth.
     */
    public static int spawnCounter = 0;

    /**
     * Ordered left to right by placement, because spawn always positions a new group after the
     * last element. The list also serves as the lock shared by update, scroll and reset.
     */
    public static ArrayList<ActorGroup> activeItems = new ArrayList<>();

    /**
     * Indices collected during one scroll pass and removed only after the pass ends, so the loop's
     * indices stay valid while it runs.
     */
    private static ArrayList<Integer> removeIndices = new ArrayList<>();

    /**
     * Used by spawn to pick a random gap between consecutive groups.
     */
    public static Random random = new Random();

    /**
     * Must run before update, scroll or reset, since spawn reads allItems and scroll uses
     * stageMazeLayout. Calling it twice would append a second full set of layouts to allItems.
     */
    public static void init() {

        stage01Map = new com.solbelor.xrush.level.Stage01Map();
        stageGridOne = new com.solbelor.xrush.level.StageGridOne();
        stageWallLayout = new com.solbelor.xrush.level.StageWallLayout();
        stageBossLayout = new com.solbelor.xrush.level.StageBossLayout();
        stageDropLayout = new com.solbelor.xrush.level.StageDropLayout();
        stageMazeLayout = new com.solbelor.xrush.level.StageMazeLayout();
        forestRunLevel = new com.solbelor.xrush.level.ForestRunLevel();
        bridgeRunLevel = new com.solbelor.xrush.level.BridgeRunLevel();
        turretRunLevel = new com.solbelor.xrush.level.TurretRunLevel();
        stage02Map = new com.solbelor.xrush.level.Stage02Map();
        stage03Map = new com.solbelor.xrush.level.Stage03Map();
        stage04Map = new com.solbelor.xrush.level.Stage04Map();
        stage05Map = new com.solbelor.xrush.level.Stage05Map();
        stage06Map = new com.solbelor.xrush.level.Stage06Map();
        stage07Map = new com.solbelor.xrush.level.Stage07Map();
        stage08Map = new com.solbelor.xrush.level.Stage08Map();
        stage09Map = new com.solbelor.xrush.level.Stage09Map();
        stage10Map = new com.solbelor.xrush.level.Stage10Map();
        stage11Map = new com.solbelor.xrush.level.Stage11Map();
        stageGridTwo = new com.solbelor.xrush.level.StageGridTwo();
        stageGridThree = new com.solbelor.xrush.level.StageGridThree();
        stageBarrierLine = new com.solbelor.xrush.level.StageBarrierLine();
        stageTrapLayout = new com.solbelor.xrush.level.StageTrapLayout();
        spikeHazardLevel = new com.solbelor.xrush.stage2.SpikeHazardLevel();
        levelStageTwo = new com.solbelor.xrush.stage2.LevelStageTwo();
        
        bgScene = new LevelStageFour();
        gateScene = new LevelStageFive();
        wallScene = new StageOneLayout();
        pipeScene = new StageTwoLayout();
        towerScene = new StageThreeLayout();
        mineScene = new StageFourLayout();
        bonusScene = new StageFiveLayout();
        laserScene = new WallHazardLevel();
        turretScene = new PillarHazardLevel();
        droneScene = new CorridorStage();
        crateScene = new BlockStage();
        barrelScene = new PitStage();
        spikeScene = new RampStage();
        rampScene = new GunnerStage();
        coinScene = new SpinnerStage();
        gemScene = new FortressStage();
        shieldScene = new LevelStageOne();
        levelThreeScene = new LevelStageThree();
        startScene = new StageOne();
        endScene = new StageThree();
        pauseScene = new StageFour();
        overScene = new StageOne2();
        menuScene = new StageTwo2();
        shopScene = new StageThree2();
        hudScene = new StageFour2();
        scoreScene = new StageFive();
        rankScene = new GroundLevel();
        helpScene = new StageTwo();
        soundScene = new IntroLevel();
        musicScene = new ArcStage();
        effectScene = new LevelScene05();
        comboScene = new SpawnLayoutBonus();
        unlockScene = new DenseBlockStage();
        rewardScene = new LongRouteStage();
        dialogScene = new ShortPlatformStage();
        popupScene = new com.solbelor.xrush.stage.stage3.RampStage();
        tipScene = new FourLaneStage();
        boostScene = new FlatStripStage();
        fuelScene = new ThreeWayStage();
        heatScene = new SimpleFloorStage();
        coolScene = new GridWallStage();
        laneScene = new GateStage();
        roadScene = new TurretStage();
        skyScene = new SpikeStage();
        cloudScene = new SlopeStage();
        rockScene = new BridgeStage();
        waterScene = new MazeStage();
        iceScene = new LevelOneStage();
        fireScene = new LevelTwoStage();
        sparkScene = new LevelThreeStage();
        smokeScene = new LevelFourStage();
        dustScene = new LevelFiveStage();
        flashScene = new LevelSixStage();
        glowScene = new LevelScene01();
        beamScene = new LevelScene02();
        bossScene = new LevelScene03();
        minionScene = new LevelScene04();
        scrollScene = new LevelScene06();
        parallaxScene = new StageLayoutA();
        tileScene = new StageLayoutB();
        spriteScene = new BridgeLevel();
        trailScene = new ShortLevel();
        pulseScene = new SpikeLevel();
        ringScene = new WallLevel();
        orbScene = new SpawnLayoutMain();
        waveScene = new SpawnLayoutHazard();
        shardScene = new SpawnLayoutSmall();
        debrisScene = new CrystalItem();
        scrapScene = new SpawnLayoutTrain();
        chipScene = new SpawnLayoutTurret();
        crystalScene = new FirstStageLayout();
        medalScene = new SecondStageLayout();
        tokenScene = new ThirdStageLayout();
        keyScene = new FourthStageLayout();
        badgeScene = new FifthStageLayout();

        // Registration order, not construction order, fixes the numbering; for example stage01Map
        // is type 1 and levelStageTwo is type 24.
        allItems.add(stageMazeLayout);
        allItems.add(stage01Map);
        allItems.add(stageGridOne);
        allItems.add(stageWallLayout);
        allItems.add(stageBossLayout);
        allItems.add(stageDropLayout);
        allItems.add(forestRunLevel);
        allItems.add(bridgeRunLevel);
        allItems.add(turretRunLevel);
        allItems.add(stage02Map);
        allItems.add(stage03Map);
        allItems.add(stage04Map);
        allItems.add(stage05Map);
        allItems.add(stage06Map);
        allItems.add(stage07Map);
        allItems.add(stage08Map);
        allItems.add(stage09Map);
        allItems.add(stage10Map);
        allItems.add(stage11Map);
        allItems.add(stageGridTwo);
        allItems.add(stageGridThree);
        allItems.add(stageBarrierLine);
        allItems.add(stageTrapLayout);
        allItems.add(spikeHazardLevel);
        allItems.add(levelStageTwo);

        allItems.add(fireScene);
        allItems.add(sparkScene);
        allItems.add(smokeScene);
        allItems.add(pipeScene);
        allItems.add(flashScene);
        allItems.add(glowScene);
        allItems.add(bonusScene);
        allItems.add(laserScene);
        allItems.add(bossScene);
        allItems.add(minionScene);
        allItems.add(crateScene);
        allItems.add(barrelScene);
        allItems.add(spikeScene);
        allItems.add(rampScene);
        allItems.add(trailScene);
        allItems.add(pulseScene);
        allItems.add(ringScene);
        allItems.add(levelThreeScene);
        allItems.add(waveScene);
        allItems.add(shardScene);
        allItems.add(debrisScene);
        allItems.add(scrapScene);
        allItems.add(chipScene);
        allItems.add(crystalScene);
        allItems.add(hudScene);
        allItems.add(tokenScene);
        allItems.add(keyScene);
        allItems.add(helpScene);
        allItems.add(soundScene);
        allItems.add(musicScene);
        allItems.add(effectScene);
        allItems.add(comboScene);
        allItems.add(unlockScene);
        allItems.add(rewardScene);
        allItems.add(dialogScene);
        allItems.add(popupScene);
        allItems.add(tipScene);
        allItems.add(boostScene);
        allItems.add(fuelScene);
        allItems.add(heatScene);
        allItems.add(coolScene);
        allItems.add(laneScene);
        allItems.add(roadScene);
        allItems.add(skyScene);
        allItems.add(cloudScene);
        allItems.add(rockScene);
        allItems.add(waterScene);
        allItems.add(iceScene);
        allItems.add(bgScene);
        allItems.add(gateScene);
        allItems.add(wallScene);
        allItems.add(dustScene);
        allItems.add(towerScene);
        allItems.add(mineScene);
        allItems.add(beamScene);
        allItems.add(turretScene);
        allItems.add(droneScene);
        allItems.add(scrollScene);
        allItems.add(parallaxScene);
        allItems.add(tileScene);
        allItems.add(spriteScene);
        allItems.add(coinScene);
        allItems.add(gemScene);
        allItems.add(shieldScene);
        allItems.add(orbScene);
        allItems.add(startScene);
        allItems.add(endScene);
        allItems.add(pauseScene);
        allItems.add(overScene);
        allItems.add(menuScene);
        allItems.add(shopScene);
        allItems.add(medalScene);
        allItems.add(scoreScene);
        allItems.add(rankScene);
        allItems.add(badgeScene);

        // Writes each layout's own list position into its type field, for example 0 for
        // stageMazeLayout and 99 for badgeScene, so a group knows which sequence value selects it.
        for (int i = 0; i < allItems.size(); i++) {
            allItems.get(i).type = i;
        }

        // The opening run is a shuffled sequence rather than the one createSequence builds for a
        // stage number, and it is spawned without holding the activeItems lock.
        spawn(SequenceGenerator.shuffleSequence());

    }

    /**
     * Called once per frame with the painter used to draw every active group.
     */
    public static void update(Painter painter) {
        if (gameScreenShown) {
            synchronized (activeItems) {
                // These player flags and EffectLayer.enabled are cleared before any group draws,
                // so the values checked after the loop reflect only what changed during this
                // frame's draws.
                Player.getInstance().targetY = ScreenLayout.gameHeight;
                Player.getInstance().collided = false;
                Player.getInstance().touching = false;
                EffectLayer.enabled = false;
                // The size is read once; scroll and reset take the same lock, so neither can
                // change the list while this loop runs.
                int length = activeItems.size();
                for (int i = 0; i < length; i++) {
                    activeItems.get(i).draw(painter);
                }
                // Music plays only if the effect layer was enabled during this frame's draws and
                // the player is alive; otherwise it is paused on every call, including while the
                // player is dead.
                if (EffectLayer.enabled && !Player.getInstance().dead) {
                    SandMusicPlayer.play();
                } else {
                    SandMusicPlayer.pause();
                }
            }
        }
    }

    /**
     * Each call moves every active group by one step. Groups that come into view are activated,
     * groups that have gone past the left edge are reset and dropped, and stage advancement is
     * handled along the way.
     */
    public static void scroll() {
        synchronized (activeItems) {
            for (int i = 0, length = activeItems.size(); i < length; i++) {
                ActorGroup spawnItem = activeItems.get(i);
                // Each call moves the group left by the current run speed; at a run speed of 12, a
                // group at baseX 500 moves to 488.
                spawnItem.baseX -= Player.getInstance().runSpeed;
                // baseY is recomputed from restY on every call instead of accumulating, so it
                // follows the absolute scroll offset. With restY 1180 and scrollOffset 40, baseY
                // is 1140.
                spawnItem.baseY = spawnItem.restY - BackgroundScroller.scrollOffset;
                // A group is dropped once its right edge is a full slot past x = 0. For example,
                // with width 600 and slotSize 100, this happens when baseX falls below -700.
                if (spawnItem.baseX < 0 - spawnItem.width - ScreenLayout.slotSize) {
                    spawnItem.active = false;
                    spawnItem.reset();
                    removeIndices.add(i);
                } else if (!spawnItem.active) {
                    if (spawnItem.baseX < Screen.realWidth + ScreenLayout.slotSize) {
                        // Locked groups become active without adding to spawnCounter, so they
                        // never bring on a stage change.
                        if (!spawnItem.locked) {
                            // every 20 unlocked items that come into view advance the stage
                            spawnCounter++;
                            if (spawnCounter == 20) {
                                spawnCounter = 0;
                                stageNumber++;
                                // The shared stageMazeLayout instance is added directly rather
                                // than as a new group. Its baseX is increased, not assigned,
                                // placing it six slots past the triggering group's right edge plus
                                // its previous baseX. With baseX 0, a trigger at 1000 of width 500
                                // and slotSize 100, it lands at 2100. Since the loop length was
                                // fixed at the start, this pass does not visit it.
                                stageMazeLayout.baseX += spawnItem.baseX + spawnItem.width + ScreenLayout.slotSize * 6;
                                activeItems.add(stageMazeLayout);
                                BackgroundScroller.setStage(stageNumber);
                                // The new stage's sequence is appended after stageMazeLayout,
                                // which is now the last element, so spawn positions the new groups
                                // to the right of it.
                                spawn(SequenceGenerator.createSequence(stageNumber));
                            }
                        }
                        spawnItem.active = true;
                    }
                }
            }
            // Indices were gathered in ascending order, so they are removed from the highest down;
            // otherwise each removal would shift the later ones. With [0, 2], index 2 is removed
            // first, then 0.
            int size = removeIndices.size();
            for (int i = 0; i < size; i++) {
                int stageGridIndex = removeIndices.get(size - 1 - i);
                activeItems.remove(stageGridIndex);
            }
            if (size != 0) {
                removeIndices.clear();
            }
        }
    }

    /**
     * Each value in the pattern is an allItems index, and a value outside 0 to 99 makes
     * ArrayList.get throw IndexOutOfBoundsException. The method takes no lock itself: scroll and
     * reset call it while holding activeItems, and init calls it without the lock.
     */
    private static void spawn(int[] patternArray) {
        for (int i = 0; i < patternArray.length; i++) {
            //add stage grid
            ActorGroup spawnItem = new ActorGroup(allItems.get(patternArray[i]));
            // nextInt(250) gives 0 to 249, so the gap before each new group is 250 to 499 units
            // times scaleX.
            spawnItem.baseX = (random.nextInt(250) + 250) * Screen.scaleX;
            // When the list is empty the first group starts at just the gap from x = 0. Otherwise
            // it starts after the previous group's right edge: a group at 800 with width 600 and a
            // gap of 300 puts the new one at 1700.
            if (activeItems.size() > 0) {
                ActorGroup pre = activeItems.get(activeItems.size() - 1);
                spawnItem.baseX += pre.baseX + pre.width;
            }
            activeItems.add(spawnItem);
        }
    }

    /**
     * Returns to stage 1 with a zero count, empties the active run and spawns a fresh shuffled
     * sequence from x = 0, all under the same lock that update and scroll use.
     */
    public static void reset() {
        synchronized (activeItems) {
            stageNumber = 1;
            spawnCounter = 0;
            activeItems.clear();
            spawn(SequenceGenerator.shuffleSequence());
        }
    }


}
