package com.solbelor.xrush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solbelor.glengine.texture.TextureRegion;
import com.solbelor.util.prefs.PreferenceHelper;
import com.solbelor.xrush.achievement.Achievements;
import com.solbelor.xrush.h.scroll.BackgroundScroller;
import com.solbelor.xrush.layout.ScreenLayout;
import com.solbelor.xrush.menu.MainMenu;
import com.solbelor.xrush.menu.ScoreBoard;
import com.solbelor.xrush.role.Player;
import com.solbelor.xrush.score.ScoreKeeper;
import com.solbelor.xrush.stage.Actor;
import com.solbelor.xrush.stage.ActorGroup;
import com.solbelor.xrush.stage.StageManager;
import com.solbelor.xrush.texture.GameTextures;
import com.solbelor.xrush.ui.button.BaseButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;
import standin.Gpu;

/** A run in the game: the job through the app's widgets, then the rules of segments it rests on. */
@RunWith(RobolectricTestRunner.class)
public class RunTest {
    private Device device;
    private Player player;

    @After
    public void stop() {
        device.stop();
    }

    @Test
    public void aRunJumpsScrollsEatsFruitChangesStageAfterTwentySegmentsAndEndsOnTheGameOverPanel() throws Exception {
        launch();
        int coins = ScoreBoard.coins;
        device.tap(390, 45); // the first run's help panel closes
        device.tap(360, 150); // Play
        assertFalse(MainMenu.mainLayer.isVisible());
        // Play shows the game screen, but the run waits in menu mode for the first tap.
        assertTrue(Player.inMenu);

        device.tap(427, 240); // tap to start: he runs, and the tap jumps
        assertFalse(Player.inMenu);
        assertTrue(player.runSpeed > 0);
        // He is already above the ground, because the starting tap is also a jump.
        assertTrue(player.getY() > ScreenLayout.topMargin);
        ActorGroup opening = StageManager.activeItems.get(0);
        assertEquals(14, opening.type); // Stage07Map opens every run
        float openingX = opening.baseX;

        float energy = player.energyRatio;
        // The ratio is taken before each frame, so it holds the value from before the fruit was
        // eaten.
        for (int i = 0; i < 600 && ScoreKeeper.coins == 0; i++) {
            energy = player.energyRatio;
            device.frames(1);
        }
        device.frames(1); // the energy shows in the next frame's update
        assertTrue(ScoreKeeper.coins > 0);
        assertTrue(player.energyRatio > energy);
        assertTrue(opening.baseX < openingX); // the segments scroll

        device.tap(427, 240);
        // Wait until he falls, so the next tap is a jump in the air and not part of the first.
        for (int i = 0; i < 60 && player.verticalSpeed >= 0; i++) {
            device.frames(1);
        }
        float falling = player.getY();
        assertFalse(player.grounded);
        device.tap(427, 240); // a second tap in the air jumps again
        assertTrue(player.verticalSpeed > 0 && player.getY() > falling);

        // a shield keeps him going through 20 segments: the bees and cats die against it
        Set<Integer> backdrop = backdrops();
        // Counted by identity, so each segment instance counts once, whatever equals says.
        Set<ActorGroup> seen = Collections.newSetFromMap(new IdentityHashMap<ActorGroup, Boolean>());
        for (int i = 0; i < 5000 && StageManager.stageNumber == 1; i++) {
            // Set again whenever it is lost, so he never dies on the way.
            if (player.state != Player.S_DUN) {
                player.setState(Player.S_DUN);
            }
            device.frames(1);
            for (ActorGroup segment : StageManager.activeItems) {
                // Locked or inactive segments aren't in play yet and aren't counted.
                if (segment.active && !segment.locked) {
                    seen.add(segment);
                }
            }
            // The stage changes exactly when the twentieth segment comes into play, not before or
            // after.
            assertTrue(StageManager.stageNumber == 1 ? seen.size() < 20 : seen.size() == 20);
        }
        assertEquals(2, StageManager.stageNumber);
        assertTrue(StageManager.activeItems.contains(StageManager.stageMazeLayout)); // the transition segment
        Set<Integer> next = backdrops();
        // Each backdrops() call draws a frame; this allows up to 600 frames until only the new
        // stage's picture is drawn, since both may show during the change.
        for (int i = 0; i < 600 && (next.size() != 1 || next.equals(backdrop)); i++) {
            next = backdrops();
        }
        assertEquals(1, backdrop.size());
        assertEquals(1, next.size());
        assertFalse(next.equals(backdrop)); // the stage's background picture

        // without it he runs on until his energy is spent
        for (int i = 0; i < 30000 && !MainMenu.resumeButton.isVisible(); i++) {
            device.frames(1);
        }
        assertTrue(player.dead);
        assertTrue(MainMenu.resumeButton.isVisible()); // the game-over panel
        int distance = ScoreKeeper.distance;
        // After death the distance stops and becomes the record, in memory and in the preferences.
        device.frames(30);
        assertEquals(distance, ScoreKeeper.distance);
        assertEquals(distance, ScoreBoard.bestScore);
        assertEquals(distance, PreferenceHelper.getEncodedInt(device.activity, "record", 0));
        assertTrue(ScoreBoard.coins > coins);
    }

    @Test
    public void thePlayerLandsOnRoadAndOnBlocks() throws Exception {
        launch();
        ActorGroup opening = StageManager.stage07Map; // Stage07Map: a flat road and a block
        // Index 1 of the bullets is the road, and index 0 of the items is the block.
        Actor road = opening.bullets.get(1);
        Actor block = opening.items.get(0);
        float[][] offsets = { { opening.bulletOffsetX, opening.bulletOffsetY },
                { opening.itemOffsetX, opening.itemOffsetY } };
        Actor[] parts = { road, block };
        for (int i = 0; i < parts.length; i++) {
            Actor part = parts[i];
            float bottom = offsets[i][1] + part.offsetY;
            // Dropped 40 units above the part's top; a part's place is its group offset plus its
            // own.
            meet(opening, offsets[i][0] + part.offsetX, bottom + part.height + 40); // dropped from above it
            // Allow 30 frames to land, then 20 more in which he must not move.
            device.frames(30);
            float y = player.getY();
            device.frames(20);
            assertTrue(player.grounded);
            assertEquals(y, player.getY(), 0f);
            // He stands between the part's bottom and its top, in screen coordinates offset by
            // topMargin.
            assertTrue(y > ScreenLayout.topMargin + bottom && y <= ScreenLayout.topMargin + bottom + part.height);
        }
    }

    @Test
    public void aBeeOrCatHurtsTheUnshieldedPlayerAndDiesAgainstTheShield() throws Exception {
        launch();
        // Stage10Map's bee and Stage09Map's cat
        for (ActorGroup segment : new ActorGroup[] { StageManager.stage10Map, StageManager.stage09Map }) {
            BaseButton enemy = segment.enemies.get(0);
            // Clears the shield left by the previous segment.
            player.reset();
            meet(segment, segment.enemyOffsetX + enemy.offsetX, segment.enemyOffsetY + enemy.offsetY);
            // Unshielded, he dies and the enemy lives.
            assertEquals(Player.S_DIE, player.state);
            assertTrue(enemy.alive);

            player.setState(Player.S_DUN);
            int kills = Achievements.serialKills;
            meet(segment, segment.enemyOffsetX + enemy.offsetX, segment.enemyOffsetY + enemy.offsetY);
            assertEquals(Player.S_DUN, player.state);
            assertFalse(enemy.alive);
            assertEquals(kills + 1, Achievements.serialKills);
        }
    }

    @Test
    public void aPowerUpItemSetsThePlayersState() throws Exception {
        launch();
        ActorGroup segment = StageManager.stageBossLayout; // StageBossLayout: a shield item first
        BaseButton shield = segment.enemies.get(0);
        meet(segment, segment.enemyOffsetX + shield.offsetX, segment.enemyOffsetY + shield.offsetY);
        assertEquals(Player.S_DUN, player.state);
        assertFalse(shield.alive);
        assertEquals(1, Achievements.bonusCount);
    }

    /** The app on a device, loaded; the game's statics as a new process has them (the tests share one JVM). */
    private void launch() throws Exception {
        ScoreBoard.bestScore = 200;
        ScoreBoard.reset();
        StageManager.allItems.clear();
        device = Device.start("runner");
        device.untilLoaded();
        player = Player.getInstance();
        // Reset after loading, so the player, stages and scrolling keep no state from the loading
        // frames.
        player.reset();
        StageManager.reset();
        BackgroundScroller.reset();
    }

    /** A copy of a real segment on the game screen, placed so that its part at (x, y) is at the player; a frame. */
    private void meet(ActorGroup template, float x, float y) throws InterruptedException {
        StageManager.gameScreenShown = true; // the game screen, as Play shows it, before the run starts
        // A copy, so the template keeps its own position.
        ActorGroup segment = new ActorGroup(template);
        // Shifts the segment so its point x is at the player's x: with the player at 100 and x at
        // 250, baseX is -150.
        segment.baseX = player.getX() - x;
        StageManager.activeItems.clear();
        StageManager.activeItems.add(segment);
        // Segment y is measured from topMargin, as the player's is.
        player.setPosition(player.getX(), ScreenLayout.topMargin + y);
        device.frames(1);
    }

    /** The stage backgrounds drawn in a frame, by texture. */
    private Set<Integer> backdrops() throws InterruptedException {
        List<Integer> backgrounds = new ArrayList<Integer>();
        for (TextureRegion background : GameTextures.xrushBackgrounds) {
            backgrounds.add(background.getTextureId());
        }
        // Cleared so only the frame below is looked at.
        device.gpu.calls.clear();
        device.frames(1);
        Set<Integer> drawn = new HashSet<Integer>();
        for (Gpu.Call call : device.gpu.calls) {
            if (call.name.equals("glBindTexture") && backgrounds.contains(call.args[1])) {
                drawn.add((Integer) call.args[1]);
            }
        }
        return drawn;
    }
}
