/*
 * Turns integer grids into positioned game objects and picks textures by stage number or at
 * random. In every builder the first row gets the largest y offset and the last row gets zero,
 * while x grows by a fixed step per column, so a grid reads top to bottom. Empty cells still
 * advance x, which keeps columns aligned even when rows differ in length. Further helpers measure
 * positions against the Player singleton's center and decode resource bitmaps with optional
 * scaling.
 */
package com.solbelor.xrush.support;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.solbelor.glengine.texture.TextureRegion;
import com.solbelor.xrush.layout.ScreenLayout;
import com.solbelor.xrush.obstacle.Spinner;
import com.solbelor.xrush.role.Player;
import com.solbelor.xrush.stage.ActorGroup;
import com.solbelor.xrush.stage.StageManager;
import com.solbelor.xrush.ui.button.DecorItem;
import com.solbelor.xrush.ui.button.NextStageButton;
import com.solbelor.xrush.ui.button.RetryButton;
import com.solbelor.xrush.texture.GameTextures;

import java.util.ArrayList;
import java.util.Random;

public final class LevelBuilder {
    /**
     * Unseeded and shared, so block textures differ from run to run.
     */
    private static Random random = new Random();

    /**
     * Cell value 1 becomes a block sprite, 2 becomes a Spinner enemy, and any other value leaves a
     * gap.
     */
    public static ActorGroup buildLayout(int[][] positions) {
        ActorGroup ag = new ActorGroup();
        int i = 0;
        while (i < positions.length) {
            float x = ScreenLayout.bottomMargin * ((float) (positions.length - 1 - i));
            // Each row below adds edgeInset plus bottomMargin; with 3 rows, row 0 sits at 2 *
            // (edgeInset + bottomMargin) and row 2 at 0.
            float y = ScreenLayout.edgeInset * ((float) (positions.length - 1 - i)) + x;
            int j = 0;
            float x2 = 0.0f;
            while (j < positions[i].length) {
                if (positions[i][j] == 1) {
                    RetryButton card = new RetryButton(randomBlockTexture());
                    card.offsetX2 = x2;
                    card.offsetY2 = y;
                    // Both offset pairs start at the same cell position.
                    card.offsetX = x2;
                    card.offsetY = y;
                    ag.sprites.add(card);
                } else if (positions[i][j] == 2) {
                    Spinner e = new Spinner();
                    e.offsetX = x2;
                    e.offsetY = y;
                    ag.enemies.add(e);
                }
                // Column step is edgeInset + leftMargin; column 2 begins at 2 * (edgeInset +
                // leftMargin).
                x2 += ScreenLayout.edgeInset + ScreenLayout.leftMargin;
                j++;
            }
            i++;
        }
        return ag;
    }

    /**
     * Uses buildLayout's geometry, but every nonzero cell, including 2, becomes a block and no
     * enemies are made.
     */
    public static ArrayList<RetryButton> buildBlocks(int[][] positions) {
        ArrayList<RetryButton> ts = new ArrayList<>();
        int i = 0;
        while (i < positions.length) {
            float x = ScreenLayout.bottomMargin * ((float) (positions.length - 1 - i));
            float y = ScreenLayout.edgeInset * ((float) (positions.length - 1 - i)) + x;
            int j = 0;
            float x2 = 0.0f;
            while (j < positions[i].length) {
                if (positions[i][j] != 0) {
                    RetryButton card = new RetryButton(randomBlockTexture());
                    card.offsetX2 = x2;
                    card.offsetY2 = y;
                    card.offsetX = x2;
                    card.offsetY = y;
                    ts.add(card);
                }
                x2 += ScreenLayout.edgeInset + ScreenLayout.leftMargin;
                j++;
            }
            i++;
        }
        return ts;
    }

    /**
     * Uses a plain cardWidth by cardHeight grid; every nonzero cell gets the same roadSprite02
     * texture.
     */
    public static ArrayList<NextStageButton> buildItems(int[][] positions) {
        ArrayList<NextStageButton> ts = new ArrayList<>();
        int i = 0;
        while (i < positions.length) {
            float y = ScreenLayout.cardHeight * ((float) (positions.length - 1 - i));
            int j = 0;
            float x = 0.0f;
            while (j < positions[i].length) {
                if (positions[i][j] != 0) {
                    NextStageButton card = new NextStageButton(GameTextures.roadSprite02);
                    card.offsetX = x;
                    card.offsetY = y;
                    ts.add(card);
                }
                x += ScreenLayout.cardWidth;
                j++;
            }
            i++;
        }
        return ts;
    }

    /**
     * Each row's y is a running value: after every cell, x and y advance by a step chosen by the
     * cell's type family, so a row of 2, 3, 4 or 5 types climbs as a slope. Nonzero cells must be
     * one of the listed type codes, because item is used right after the switch, and every row
     * needs at least one cell.
     */
    public static ArrayList<DecorItem> buildEnemies(int[][] positions) {
        ArrayList<DecorItem> ts = new ArrayList<>();
        int i = 0;
        while (i < positions.length) {
            // Base height per row below is iconHeight, or markerHeight when the row starts with 21
            // or 32, or thumbHeight when it starts with 41 or 52.
            float y = ScreenLayout.iconHeight * ((float) (positions.length - 1 - i));
            if (positions[i][0] == 21 || positions[i][0] == 32) {
                y = ScreenLayout.markerHeight * ((float) (positions.length - 1 - i));
            }
            if (positions[i][0] == 41 || positions[i][0] == 52) {
                y = ScreenLayout.thumbHeight * ((float) (positions.length - 1 - i));
            }
            int j = 0;
            float x = 0.0f;
            while (j < positions[i].length) {
                DecorItem item = null;
                int type = positions[i][j];
                if (type != 0) {
                    switch (type) {
                        case 1:
                            item = new DecorItem(GameTextures.roadSprite03, type);
                            break;
                        case 2:
                            item = new DecorItem(GameTextures.roadSprite06, type);
                            break;
                        case 3:
                            item = new DecorItem(GameTextures.roadSprite09, type);
                            break;
                        case 4:
                            item = new DecorItem(GameTextures.roadSprite12, type);
                            break;
                        case 5:
                            item = new DecorItem(GameTextures.roadSprite15, type);
                            break;
                        case 11:
                            item = new DecorItem(GameTextures.roadSprite022, type);
                            break;
                        case 12:
                            item = new DecorItem(GameTextures.roadSprite04, type);
                            break;
                        case 21:
                            item = new DecorItem(GameTextures.roadSprite05, type);
                            // 21 and 41 always restart at the iconHeight base, dropping any height
                            // built up earlier in the row.
                            y = ScreenLayout.iconHeight * ((float) (positions.length - 1 - i));
                            break;
                        case 22:
                            item = new DecorItem(GameTextures.roadSprite07, type);
                            break;
                        case 31:
                            item = new DecorItem(GameTextures.roadSprite08, type);
                            // 31 keeps the accumulated slope only directly after a 3 or 31;
                            // otherwise it restarts at the iconHeight base, and 51 does the same
                            // after 5 or 51.
                            if (j == 0 || positions[i][j - 1] != 3 && positions[i][j - 1] != 31) {
                                y = ScreenLayout.iconHeight * ((float) (positions.length - 1 - i));
                            }
                            break;
                        case 32:
                            item = new DecorItem(GameTextures.roadSprite10, type);
                            break;
                        case 41:
                            item = new DecorItem(GameTextures.roadSprite11, type);
                            y = ScreenLayout.iconHeight * ((float) (positions.length - 1 - i));
                            break;
                        case 42:
                            item = new DecorItem(GameTextures.roadSprite13, type);
                            break;
                        case 51:
                            item = new DecorItem(GameTextures.roadSprite14, type);
                            if (j == 0 || positions[i][j - 1] != 5 && positions[i][j - 1] != 51) {
                                y = ScreenLayout.iconHeight * ((float) (positions.length - 1 - i));
                            }
                            break;
                        case 52:
                            item = new DecorItem(GameTextures.roadSprite16, type);
                            break;
                    }
                    item.offsetX = x;
                    item.offsetY = y;
                    ts.add(item);
                }
                // Example: row [2, 2] places the first item at (0, base) and the second at
                // (markerWidth + leftOffsetA, base + topOffsetA).
                if (type == 2 || type == 21 || type == 22) {
                    x = x + ScreenLayout.markerWidth + ScreenLayout.leftOffsetA;
                    y += ScreenLayout.topOffsetA;
                } else if (type == 3 || type == 31 || type == 32) {
                    x = x + ScreenLayout.markerWidth + ScreenLayout.leftOffsetB;
                    y += ScreenLayout.bottomOffsetB;
                } else if (type == 4 || type == 41 || type == 42) {
                    x = x + ScreenLayout.thumbWidth + ScreenLayout.nudgeA;
                    y += ScreenLayout.nudgeYA;
                } else if (type == 5 || type == 51 || type == 52) {
                    x = x + ScreenLayout.thumbWidth + ScreenLayout.nudgeB;
                    y += ScreenLayout.nudgeYB;
                } else {
                    // Types 0, 1, 11 and 12 advance by iconWidth and leave y unchanged.
                    x += ScreenLayout.iconWidth;
                }
                j++;
            }
            i++;
        }
        return ts;
    }

    public static TextureRegion currentBackgroundTexture() {
        // Cycles through four frames by stage; stage 5 uses index 1.
        return GameTextures.ui1Frames01[StageManager.stageNumber % 4];
    }

    public static TextureRegion randomBlockTexture() {
        // Picks one of the first five frames of roadFrames01.
        return GameTextures.roadFrames01[random.nextInt(5)];
    }

    public static TextureRegion currentPlatformTexture() {
        return GameTextures.roadFrames17[StageManager.stageNumber % 4];
    }

    /**
     * Maps the same type codes as buildEnemies to a frame set, choosing the frame by stage number
     * modulo 4; unknown codes return null.
     */
    public static TextureRegion textureForType(int type) {
        TextureRegion result = null;
        int i = StageManager.stageNumber % 4;
        switch (type) {
            case 1:
                result = GameTextures.roadFrames02[i];
                break;
            case 2:
                result = GameTextures.roadFrames05[i];
                break;
            case 3:
                result = GameTextures.roadFrames08[i];
                break;
            case 4:
                result = GameTextures.roadFrames11[i];
                break;
            case 5:
                result = GameTextures.roadFrames14[i];
                break;
            case 11:
                result = GameTextures.roadFrames03[i];
                break;
            case 12:
                result = GameTextures.roadFrames04[i];
                break;
            case 21:
                result = GameTextures.roadFrames06[i];
                break;
            case 22:
                result = GameTextures.roadFrames07[i];
                break;
            case 31:
                result = GameTextures.roadFrames09[i];
                break;
            case 32:
                result = GameTextures.roadFrames10[i];
                break;
            case 41:
                result = GameTextures.roadFrames12[i];
                break;
            case 42:
                result = GameTextures.roadFrames13[i];
                break;
            case 51:
                result = GameTextures.roadFrames15[i];
                break;
            case 52:
                result = GameTextures.roadFrames16[i];
                break;
        }
        return result;
    }

    public static void preload() {
    }

    /**
     * Squared Euclidean distance, with no square root, so callers compare it against squared
     * radii; a point 3 and 4 units from the center gives 25.
     */
    public static double distanceSquaredToPlayer(float x, float y) {
        float px = Player.getInstance().getCenterX();
        float py = Player.getInstance().getCenterY();
        return Math.pow((double) (x - px), 2.0d) + Math.pow((double) (y - py), 2.0d);
    }

    public static float scaledOffsetX(float unitViewX, float unitPerView) {
        // Example: center x 150, unitViewX 100, unitPerView 50 gives 1 * iconSize.
        return ((Player.getInstance().getCenterX() - unitViewX) / unitPerView) * ScreenLayout.iconSize;
    }

    public static float scaledOffsetY(float unitViewY, float unitPerView) {
        return ((Player.getInstance().getCenterY() - unitViewY) / unitPerView) * ScreenLayout.iconSize;
    }

    /**
     * Returns the given bitmap unchanged while it is usable, otherwise decodes the resource again.
     * Sizes are truncated to int, so 201 pixels scaled by 0.5 become 100. After scaling, the
     * decoded original is recycled, leaving only the returned bitmap; at scale 1 the decoded
     * bitmap is returned as is.
     */
    public static Bitmap loadScaledBitmap(Bitmap bitmap, int resourceId, Resources resources, float scaleX, float scaleY) {
        if (bitmap == null || bitmap.isRecycled()) {
            Bitmap bitmap2 = BitmapFactory.decodeResource(resources, resourceId);
            int newWidth = (int) (((float) bitmap2.getWidth()) * scaleX);
            int newHeight = (int) (((float) bitmap2.getHeight()) * scaleY);
            if (scaleX != 1.0f || scaleY != 1.0f) {
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap2, newWidth, newHeight, true);
                bitmap2.recycle();
                bitmap2 = scaledBitmap;
            }
            return bitmap2;
        }
        return bitmap;
    }
}
