/*
 * Loads every sprite sheet the game draws from and cuts it into regions, frame arrays, two bitmap
 * fonts, one framed animation and some scaled Android bitmaps, all kept in public static fields
 * that other classes read directly. The public load(Context) loads all textures through
 * TextureManager first, raising Renderer.progress from 0.15 to 0.8 as it goes. It then cuts the
 * road and dino regions, calls the private load() for the UI sheets and fonts, and ends with
 * backgrounds, the record animation and the achievement bitmaps. CpuSpeed.cpuSpeed picks which
 * background sheets load, and later null checks on bg3Texture and bg9Texture pick which background
 * arrays are filled.
 */
package com.solbelor.xrush.texture;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.solbelor.glengine.display.Screen;
import com.solbelor.glengine.graphics.font.BitmapFont;
import com.solbelor.glengine.texture.Texture;
import com.solbelor.glengine.texture.TextureManager;
import com.solbelor.glengine.texture.TextureRegion;
import com.solbelor.glengine.texture.TextureRegions;
import com.solbelor.glengine.sprite.AnimatedSprite;
import com.solbelor.glengine.animation.FrameAnimation;
import com.solbelor.glengine.animation.listener.FinishCallback;
import com.solbelor.xrush.R;
import com.solbelor.xrush.core.GameActivity;
import com.solbelor.xrush.layout.ScreenLayout;
import com.solbelor.xrush.menu.Renderer;
import com.solbelor.xrush.menu.NewGamePanel;
import com.solbelor.xrush.support.LevelBuilder;
import com.solbelor.xrush.support.CpuSpeed;

/**
 * Holds only static members; until load(Context) has filled them, the region fields are null and
 * every array slot is null, so code reading them has to run after that call.
 */
public final class GameTextures {
    private static Texture roadTexture;

    /**
     * Single road pieces cut from roadTexture in load(Context); besides being public, they are
     * used to fill roadFrames02 to roadFrames17, so each of those array slots is the same object
     * as one of these fields.
     */
    public static TextureRegion roadSprite02;
    public static TextureRegion roadSprite03;
    public static TextureRegion roadSprite022;
    public static TextureRegion roadSprite04;
    public static TextureRegion roadSprite06;
    public static TextureRegion roadSprite05;
    public static TextureRegion roadSprite07;
    public static TextureRegion roadSprite09;
    public static TextureRegion roadSprite08;
    public static TextureRegion roadSprite10;
    public static TextureRegion roadSprite12;
    public static TextureRegion roadSprite11;
    public static TextureRegion roadSprite13;
    public static TextureRegion roadSprite15;
    public static TextureRegion roadSprite14;
    public static TextureRegion roadSprite16;
    public static TextureRegion roadSprite17;
    public static TextureRegion roadSprite19;
    public static TextureRegion roadSprite18;
    public static TextureRegion roadSprite20;
    public static TextureRegion roadSprite22;
    public static TextureRegion roadSprite21;
    public static TextureRegion roadSprite23;
    public static TextureRegion roadSprite25;
    public static TextureRegion roadSprite24;
    public static TextureRegion roadSprite26;
    public static TextureRegion roadSprite28;
    public static TextureRegion roadSprite27;
    public static TextureRegion roadSprite29;
    public static TextureRegion roadSprite31;
    public static TextureRegion roadSprite30;
    public static TextureRegion roadSprite32;
    public static TextureRegion roadSprite33;
    public static TextureRegion roadSprite35;
    public static TextureRegion roadSprite34;
    public static TextureRegion roadSprite36;
    public static TextureRegion roadSprite38;
    public static TextureRegion roadSprite37;
    public static TextureRegion roadSprite39;
    public static TextureRegion roadSprite41;
    public static TextureRegion roadSprite40;
    public static TextureRegion roadSprite42;
    public static TextureRegion roadSprite44;
    public static TextureRegion roadSprite43;
    public static TextureRegion roadSprite45;
    public static TextureRegion roadSprite47;
    public static TextureRegion roadSprite46;
    public static TextureRegion roadSprite48;
    public static TextureRegion roadSprite49;
    public static TextureRegion roadSprite51;
    public static TextureRegion roadSprite50;
    public static TextureRegion roadSprite52;
    public static TextureRegion roadSprite54;
    public static TextureRegion roadSprite53;
    public static TextureRegion roadSprite55;
    public static TextureRegion roadSprite57;
    public static TextureRegion roadSprite56;
    public static TextureRegion roadSprite58;
    public static TextureRegion roadSprite60;
    public static TextureRegion roadSprite59;
    public static TextureRegion roadSprite61;
    public static TextureRegion roadSprite63;
    public static TextureRegion roadSprite62;
    public static TextureRegion roadSprite64;

    /**
     * Filled at indices 0 to 4 with regions cut directly from roadTexture, not taken from the
     * roadSprite fields.
     */
    public static TextureRegion[] roadFrames01 = new TextureRegion[8];
    /**
     * Each of these sixteen four-slot arrays keeps one slot order: slot 0 from roadSprite49 to 64,
     * slot 1 from roadSprite02 to 16 plus roadSprite022, slot 2 from roadSprite17 to 32, slot 3
     * from roadSprite33 to 48.
     */
    public static TextureRegion[] roadFrames02 = new TextureRegion[4];
    public static TextureRegion[] roadFrames03 = new TextureRegion[4];
    public static TextureRegion[] roadFrames04 = new TextureRegion[4];
    public static TextureRegion[] roadFrames05 = new TextureRegion[4];
    public static TextureRegion[] roadFrames06 = new TextureRegion[4];
    public static TextureRegion[] roadFrames07 = new TextureRegion[4];
    public static TextureRegion[] roadFrames08 = new TextureRegion[4];
    public static TextureRegion[] roadFrames09 = new TextureRegion[4];
    public static TextureRegion[] roadFrames10 = new TextureRegion[4];
    public static TextureRegion[] roadFrames11 = new TextureRegion[4];
    public static TextureRegion[] roadFrames12 = new TextureRegion[4];
    public static TextureRegion[] roadFrames13 = new TextureRegion[4];
    public static TextureRegion[] roadFrames14 = new TextureRegion[4];
    public static TextureRegion[] roadFrames15 = new TextureRegion[4];
    public static TextureRegion[] roadFrames16 = new TextureRegion[4];
    public static TextureRegion[] roadFrames17 = new TextureRegion[4];

    /**
     * dino1 to dino5 come from asset files, while dino6 is loaded as an Android drawable resource
     * by id.
     */
    private static Texture dino1Texture;
    /**
     * Array lengths are fixed here and must match the number of regions load(Context) writes;
     * dino1Frames01 gets five 87-wide cells, so writing a sixth would throw
     * ArrayIndexOutOfBoundsException.
     */
    public static TextureRegion[] dino1Frames01 = new TextureRegion[5];
    public static TextureRegion[] dino1Frames02 = new TextureRegion[5];
    public static TextureRegion[] dino1Frames03 = new TextureRegion[4];
    public static TextureRegion[] dino1Frames04 = new TextureRegion[2];
    public static TextureRegion[] dino1Frames05 = new TextureRegion[3];

    private static Texture dino2Texture;
    public static TextureRegion[] dino2Frames01 = new TextureRegion[4];
    public static TextureRegion[] dino2Frames02 = new TextureRegion[3];
    public static TextureRegion[] dino2Frames03 = new TextureRegion[1];
    public static TextureRegion[] dino2Frames04 = new TextureRegion[3];
    public static TextureRegion[] dino2Frames05 = new TextureRegion[2];
    public static TextureRegion[] dino2Frames06 = new TextureRegion[4];
    public static TextureRegion[] dino2Frames07 = new TextureRegion[2];
    public static TextureRegion[] dino2Frames08 = new TextureRegion[2];

    private static Texture dino3Texture;
    public static TextureRegion[] dino3Frames01 = new TextureRegion[3];
    public static TextureRegion[] dino3Frames02 = new TextureRegion[3];
    public static TextureRegion[] dino3Frames03 = new TextureRegion[3];
    public static TextureRegion[] dino3Frames04 = new TextureRegion[2];
    public static TextureRegion[] dino3Frames05 = new TextureRegion[2];
    public static TextureRegion[] dino3Frames06 = new TextureRegion[1];
    public static TextureRegion[] dino3Frames07 = new TextureRegion[3];

    private static Texture dino4Texture;
    /**
     * dino4Frames01 comes wholly from dino4Texture, while dino4Frames02 takes slots 0 to 2 from
     * dino4Texture and slots 3 to 8 from dino5Texture, so its nine frames span two sheets.
     */
    public static TextureRegion[] dino4Frames01 = new TextureRegion[9];
    public static TextureRegion[] dino4Frames02 = new TextureRegion[9];

    private static Texture dino5Texture;
    /**
     * One region from dino5Texture, 313 by 52 at y 408 to 460, below the cells that dino4Frames02
     * borrows from the same sheet.
     */
    public static TextureRegion dino5Sprite01;
    public static TextureRegion[] dino5Frames01 = new TextureRegion[3];

    private static Texture dino6Texture;
    public static TextureRegion[] dino6Frames01 = new TextureRegion[6];
    public static TextureRegion[] dino6Frames02 = new TextureRegion[5];
    public static TextureRegion[] dino6Frames03 = new TextureRegion[3];
    public static TextureRegion[] dino6Frames04 = new TextureRegion[6];

    /**
     * Created in load(Context) and given one sequence, keyed 0, that plays the nine frames cut
     * from recordTexture; its finish listener sets ScreenLayout.paused to false and
     * GameActivity.fadingOut to true.
     */
    public static AnimatedSprite dinoAnimation;

    /**
     * ui1 group; two regions kept with it, ui1Frames02[1] and ui7Sprite01, are cut from ui7Texture
     * instead, so ui7Texture must be loaded before the private load() runs.
     */
    private static Texture ui1Texture;
    public static TextureRegion ui1Sprite01;
    public static TextureRegion ui1Sprite02;
    public static TextureRegion ui1Sprite03;
    public static TextureRegion ui1Sprite04;
    public static TextureRegion ui1Sprite05;
    public static TextureRegion ui1Sprite06;
    public static TextureRegion[] ui1Frames01 = new TextureRegion[4];
    public static TextureRegion[] ui1Frames02 = new TextureRegion[2];
    public static TextureRegion ui7Sprite01;
    public static TextureRegion ui1Sprite07;
    public static TextureRegion ui1Sprite08;
    public static TextureRegion ui1Sprite09;

    /**
     * Both fonts are built in the private load(): uppercaseFont from ui1Texture with a
     * 36-character string, lowercaseFont from bg6Texture with a 27-character string ending in a
     * space.
     */
    public static BitmapFont uppercaseFont;
    public static BitmapFont lowercaseFont;

    private static Texture ui2Texture;
    public static TextureRegion ui2Sprite01;
    public static TextureRegion ui2Sprite02;
    public static TextureRegion ui2Sprite03;
    public static TextureRegion ui2Sprite04;
    public static TextureRegion ui2Sprite05;
    public static TextureRegion ui2Sprite06;
    public static TextureRegion ui2Sprite07;
    public static TextureRegion[] ui2Frames01 = new TextureRegion[3];

    private static Texture ui3Texture;
    public static TextureRegion ui3Sprite01;
    public static TextureRegion ui3Sprite02;
    public static TextureRegion ui3Sprite03;
    public static TextureRegion ui3Sprite04;
    public static TextureRegion ui3Sprite05;
    public static TextureRegion ui3Sprite06;
    public static TextureRegion ui3Sprite07;
    public static TextureRegion[] ui3Frames01 = new TextureRegion[3];
    public static TextureRegion ui3Sprite08;

    private static Texture ui4Texture;
    public static TextureRegion[] ui4Frames01 = new TextureRegion[3];
    public static TextureRegion ui4Sprite01;
    public static TextureRegion ui4Sprite02;
    public static TextureRegion ui4Sprite03;
    public static TextureRegion ui4Sprite04;
    public static TextureRegion ui4Sprite05;

    /**
     * ui6, ui7 and ui8 are loaded as drawable resources; ui6Sprite01 and ui8Sprite01 are each cut
     * from 0,0 to 854,480 of their sheet.
     */
    private static Texture ui7Texture;
    public static TextureRegion ui7Sprite02;

    private static Texture ui6Texture;
    public static TextureRegion ui6Sprite01;

    private static Texture ui8Texture;
    public static TextureRegion ui8Sprite01;

    /**
     * Four separate sheets, each from a .jpg asset; xrushBackgrounds holds one region of each,
     * index 0 from xrushbg1 through index 3 from xrushbg4.
     */
    private static Texture xrushBg1Texture;
    private static Texture xrushBg2Texture;
    private static Texture xrushBg3Texture;
    private static Texture xrushBg4Texture;
    public static TextureRegion[] xrushBackgrounds = new TextureRegion[4];

    /**
     * bg6Texture is loaded for every cpuSpeed, unlike bg3, bg4, bg5, bg7 and bg8; lowercaseFont
     * and bg6Sprite01 rely on that, while bg6Sprite02 is only cut when bg3Texture is set.
     */
    private static Texture bg6Texture;
    public static TextureRegion bg6Sprite01;

    private static Texture bg3Texture;
    public static TextureRegion bg3Sprite01;

    /**
     * bg4Texture and bg5Texture have no region fields of their own: bg4 is split across
     * farBackground1a and farBackground1b, and bg5 feeds farBackground1b[1] and bg5Frames01.
     */
    private static Texture bg4Texture;

    private static Texture bg5Texture;

    /**
     * Cut from the area right of x 854 on the bg sheets; bg5Frames01 is filled only when
     * bg3Texture is set, and the bg9, bg11, bg12 and bg14 arrays only when bg9Texture is set,
     * otherwise their slots stay null.
     */
    public static TextureRegion[] bg9Frames01 = new TextureRegion[3];
    public static TextureRegion[] bg5Frames01 = new TextureRegion[5];
    public static TextureRegion[] bg11Frames01 = new TextureRegion[8];

    public static TextureRegion bg6Sprite02;

    public static TextureRegion[] bg12Frames01 = new TextureRegion[2];
    /**
     * Android bitmaps rather than GL regions, made by LevelBuilder.loadScaledBitmap with
     * Screen.scaleX and scaleY; they are not assigned when an OutOfMemoryError is thrown in the
     * try block of load(Context).
     */
    public static Bitmap achievementDoneBitmap;
    public static Bitmap achievementUndoneBitmap;
    public static TextureRegion recordSprite04;

    private static Texture bg7Texture;

    public static TextureRegion[] bg7Frames01 = new TextureRegion[7];

    public static TextureRegion[] bg14Frames01 = new TextureRegion[8];

    public static TextureRegion[] reserveFrames01 = new TextureRegion[3];
    public static TextureRegion[] reserveFrames02 = new TextureRegion[3];
    public static TextureRegion[] reserveFrames03 = new TextureRegion[3];
    public static TextureRegion[] reserveFrames04 = new TextureRegion[3];
    public static TextureRegion[] reserveFrames05 = new TextureRegion[3];
    public static TextureRegion[] reserveFrames06 = new TextureRegion[3];
    public static TextureRegion[] reserveFrames07 = new TextureRegion[3];
    public static TextureRegion[] reserveFrames08 = new TextureRegion[3];

    /**
     * Two background sets of two-slot pairs: set 1 (the 1a and 1b arrays) is cut from bg3 to bg8
     * and filled only when bg3Texture is set; set 2 (2a and 2b) is cut from bg9 to bg14 and filled
     * only when bg9Texture is also set.
     */
    public static TextureRegion[] farBackground1a = new TextureRegion[2];
    public static TextureRegion[] farBackground2a = new TextureRegion[2];
    public static TextureRegion[] farBackground1b = new TextureRegion[2];
    public static TextureRegion[] farBackground2b = new TextureRegion[2];
    public static TextureRegion[] nearBackground1a = new TextureRegion[2];
    public static TextureRegion[] nearBackground2a = new TextureRegion[2];
    public static TextureRegion[] nearBackground1b = new TextureRegion[2];
    public static TextureRegion[] nearBackground2b = new TextureRegion[2];

    private static Texture bg8Texture;

    /**
     * achievementBgDrawable wraps achievementBgBitmap and is built right after it in the same try
     * block, so a failed bitmap load leaves the drawable unassigned too.
     */
    public static BitmapDrawable achievementBgDrawable;
    public static Bitmap achievementBgBitmap;

    /**
     * Small regions of recordTexture cut after the nine animation frames of the same sheet;
     * recordSprite04 is declared further up but assigned together with these three.
     */
    public static TextureRegion recordSprite01;
    public static TextureRegion recordSprite02;
    public static TextureRegion recordSprite03;

    private static Texture recordTexture;
    /**
     * bg9 to bg14 are loaded only when CpuSpeed.cpuSpeed is above 700000.
     */
    private static Texture bg9Texture;
    private static Texture bg10Texture;
    private static Texture bg11Texture;
    private static Texture bg12Texture;

    private static Texture bg13Texture;
    private static Texture bg14Texture;

    /**
     * Must run after Screen.scaleX and Screen.scaleY hold their values, since the record animation
     * position and the achievement bitmaps read them. All textures are loaded before any region is
     * cut, so every createRegion call below finds its sheet already assigned.
     */
    public static void load(Context context) {
        // Asset textures are named by file in the app's assets, resource textures such as dino6
        // below by R.drawable id; every load goes through TextureManager.getInstance().
        roadTexture = TextureManager.getInstance().loadAssetTexture(context, "road.png");
        dino1Texture = TextureManager.getInstance().loadAssetTexture(context, "dino1.png");
        dino2Texture = TextureManager.getInstance().loadAssetTexture(context, "dino2.png");
        // Renderer.progress is a shared value this method raises between loads; it only rises,
        // from 0.15 here to 0.8 at the end, and skips the steps inside any CPU branch not taken,
        // for example jumping from 0.35 to 0.58 when cpuSpeed is below 550000.
        Renderer.progress = 0.15F;
        dino3Texture = TextureManager.getInstance().loadAssetTexture(context, "dino3.png");
        dino4Texture = TextureManager.getInstance().loadAssetTexture(context, "dino4.png");
        dino5Texture = TextureManager.getInstance().loadAssetTexture(context, "dino5.png");
        Renderer.progress = 0.2F;
        dino6Texture = TextureManager.getInstance().loadResourceTexture(context, R.drawable.dino6);
        ui1Texture = TextureManager.getInstance().loadResourceTexture(context, R.drawable.ui1);
        ui2Texture = TextureManager.getInstance().loadResourceTexture(context, R.drawable.ui2);
        Renderer.progress = 0.25F;
        ui3Texture = TextureManager.getInstance().loadResourceTexture(context, R.drawable.ui3);
        ui4Texture = TextureManager.getInstance().loadAssetTexture(context, "ui4.png");
        ui6Texture = TextureManager.getInstance().loadResourceTexture(context, R.drawable.ui6);
        Renderer.progress = 0.3F;
        ui7Texture = TextureManager.getInstance().loadResourceTexture(context, R.drawable.ui7);
        ui8Texture = TextureManager.getInstance().loadResourceTexture(context, R.drawable.ui8);
        xrushBg1Texture = TextureManager.getInstance().loadAssetTexture(context, "xrushbg1.jpg");
        xrushBg2Texture = TextureManager.getInstance().loadAssetTexture(context, "xrushbg2.jpg");
        Renderer.progress = 0.35F;
        xrushBg3Texture = TextureManager.getInstance().loadAssetTexture(context, "xrushbg3.jpg");
        xrushBg4Texture = TextureManager.getInstance().loadAssetTexture(context, "xrushbg4.jpg");
        // the extra background sheets are loaded only above these CpuSpeed thresholds
        if (CpuSpeed.cpuSpeed >= 550000) {
            // Cases: cpuSpeed 800000 loads bg9 to bg14 and then bg3, bg4, bg5, bg7 and bg8; 700000
            // or 600000 skips this inner block and loads only the second group; 550000 still loads
            // that group because the outer test is inclusive; 500000 loads neither, leaving
            // bg3Texture and bg9Texture as they were.
            if (CpuSpeed.cpuSpeed > 700000) {
                bg9Texture = TextureManager.getInstance().loadAssetTexture(context, "bg9.png");
                bg10Texture = TextureManager.getInstance().loadAssetTexture(context, "bg10.png");
                Renderer.progress = 0.4F;
                bg11Texture = TextureManager.getInstance().loadAssetTexture(context, "bg11.png");
                bg12Texture = TextureManager.getInstance().loadAssetTexture(context, "bg12.png");
                bg13Texture = TextureManager.getInstance().loadAssetTexture(context, "bg13.png");
                Renderer.progress = 0.45F;
                bg14Texture = TextureManager.getInstance().loadAssetTexture(context, "bg14.png");
            }
            // This group loads whenever cpuSpeed is at least 550000, so bg3Texture being set is
            // the test used later for whether bg3, bg4, bg5, bg7 and bg8 are all loaded.
            bg3Texture = TextureManager.getInstance().loadAssetTexture(context, "bg3.png");
            bg4Texture = TextureManager.getInstance().loadAssetTexture(context, "bg4.png");
            Renderer.progress = 0.5F;
            bg5Texture = TextureManager.getInstance().loadAssetTexture(context, "bg5.png");
            bg7Texture = TextureManager.getInstance().loadAssetTexture(context, "bg7.png");
            bg8Texture = TextureManager.getInstance().loadAssetTexture(context, "bg8.png");
            Renderer.progress = 0.55F;
        }
        // bg6 and the record sheet load for every cpuSpeed; lowercaseFont, bg6Sprite01 and the
        // record animation depend on them.
        bg6Texture = TextureManager.getInstance().loadAssetTexture(context, "bg6.png");
        recordTexture = TextureManager.getInstance().loadAssetTexture(context, "record.png");
        Renderer.progress = 0.58F;

        // ------------------------------road texture------------------------------
        roadFrames01[0] = TextureRegions.createRegion(roadTexture, 466.0F, 422.0F, 508.0F, 465.0F);
        // roadFrames01 slots 0 to 4 come from the lower right of the road sheet, x 382 to 508 and
        // y 353 to 509, not from the 64-unit tile grid used below.
        roadFrames01[1] = TextureRegions.createRegion(roadTexture, 424.0F, 422.0F, 466.0F, 465.0F);
        roadFrames01[2] = TextureRegions.createRegion(roadTexture, 431.0F, 353.0F, 479.0F, 393.0F);
        roadFrames01[3] = TextureRegions.createRegion(roadTexture, 382.0F, 466.0F, 424.0F, 509.0F);
        roadFrames01[4] = TextureRegions.createRegion(roadTexture, 424.0F, 466.0F, 465.0F, 509.0F);
        // roadSprite02, 022, 03, 04 and similar pieces sit in columns right of the tile grid: 45
        // wide at x 384 to 429, and 67 to 69 wide starting at x 431.
        roadSprite02 = TextureRegions.createRegion(roadTexture, 431.0F, 0.0F, 500.0F, 64.0F);
        roadSprite03 = TextureRegions.createRegion(roadTexture, 384.0F, 0.0F, 429.0F, 45.0F);
        roadSprite022 = TextureRegions.createRegion(roadTexture, 384.0F, 47.0F, 429.0F, 92.0F);
        roadSprite04 = TextureRegions.createRegion(roadTexture, 384.0F, 94.0F, 429.0F, 139.0F);
        // Main tile grid: cells start every 64 units in x (0, 64, 128, then 192, 256, 320) and y
        // (0 up to 448) and each spans 62, so 0 to 62 then 64 to 126 leave a 2-unit gap. Numbering
        // does not follow x order within a row: at y 0, x 0, 64 and 128 hold roadSprite06, 05 and
        // 07.
        roadSprite06 = TextureRegions.createRegion(roadTexture, 0.0F, 0.0F, 62.0F, 62.0F);
        roadSprite05 = TextureRegions.createRegion(roadTexture, 64.0F, 0.0F, 126.0F, 62.0F);
        roadSprite07 = TextureRegions.createRegion(roadTexture, 128.0F, 0.0F, 190.0F, 62.0F);
        roadSprite09 = TextureRegions.createRegion(roadTexture, 0.0F, 64.0F, 62.0F, 126.0F);
        roadSprite08 = TextureRegions.createRegion(roadTexture, 64.0F, 64.0F, 126.0F, 126.0F);
        roadSprite10 = TextureRegions.createRegion(roadTexture, 128.0F, 64.0F, 190.0F, 126.0F);
        roadSprite12 = TextureRegions.createRegion(roadTexture, 0.0F, 128.0F, 62.0F, 190.0F);
        roadSprite11 = TextureRegions.createRegion(roadTexture, 64.0F, 128.0F, 126.0F, 190.0F);
        roadSprite13 = TextureRegions.createRegion(roadTexture, 128.0F, 128.0F, 190.0F, 190.0F);
        roadSprite15 = TextureRegions.createRegion(roadTexture, 0.0F, 192.0F, 62.0F, 254.0F);
        roadSprite14 = TextureRegions.createRegion(roadTexture, 64.0F, 192.0F, 126.0F, 254.0F);
        roadSprite16 = TextureRegions.createRegion(roadTexture, 128.0F, 192.0F, 190.0F, 254.0F);
        // roadSprite17, 33 and 49 come from the x 431 column at y 64, 128 and 192, and end up in
        // slots 2, 3 and 0 of roadFrames17 beside roadSprite02.
        roadSprite17 = TextureRegions.createRegion(roadTexture, 431.0F, 64.0F, 498.0F, 126.0F);
        roadSprite19 = TextureRegions.createRegion(roadTexture, 384.0F, 141.0F, 429.0F, 186.0F);
        roadSprite18 = TextureRegions.createRegion(roadTexture, 384.0F, 188.0F, 429.0F, 233.0F);
        roadSprite20 = TextureRegions.createRegion(roadTexture, 384.0F, 235.0F, 429.0F, 280.0F);
        roadSprite22 = TextureRegions.createRegion(roadTexture, 192.0F, 0.0F, 254.0F, 62.0F);
        roadSprite21 = TextureRegions.createRegion(roadTexture, 256.0F, 0.0F, 318.0F, 62.0F);
        roadSprite23 = TextureRegions.createRegion(roadTexture, 320.0F, 0.0F, 382.0F, 62.0F);
        roadSprite25 = TextureRegions.createRegion(roadTexture, 192.0F, 64.0F, 254.0F, 126.0F);
        roadSprite24 = TextureRegions.createRegion(roadTexture, 256.0F, 64.0F, 318.0F, 126.0F);
        roadSprite26 = TextureRegions.createRegion(roadTexture, 320.0F, 64.0F, 382.0F, 126.0F);
        roadSprite28 = TextureRegions.createRegion(roadTexture, 192.0F, 128.0F, 254.0F, 190.0F);
        roadSprite27 = TextureRegions.createRegion(roadTexture, 256.0F, 128.0F, 318.0F, 190.0F);
        roadSprite29 = TextureRegions.createRegion(roadTexture, 320.0F, 128.0F, 382.0F, 190.0F);
        roadSprite31 = TextureRegions.createRegion(roadTexture, 192.0F, 192.0F, 254.0F, 254.0F);
        roadSprite30 = TextureRegions.createRegion(roadTexture, 256.0F, 192.0F, 318.0F, 254.0F);
        roadSprite32 = TextureRegions.createRegion(roadTexture, 320.0F, 192.0F, 382.0F, 254.0F);
        roadSprite33 = TextureRegions.createRegion(roadTexture, 431.0F, 128.0F, 498.0F, 190.0F);
        roadSprite35 = TextureRegions.createRegion(roadTexture, 384.0F, 282.0F, 429.0F, 327.0F);
        roadSprite34 = TextureRegions.createRegion(roadTexture, 384.0F, 329.0F, 429.0F, 372.0F);
        roadSprite36 = TextureRegions.createRegion(roadTexture, 384.0F, 375.0F, 429.0F, 419.0F);
        roadSprite38 = TextureRegions.createRegion(roadTexture, 0.0F, 256.0F, 62.0F, 318.0F);
        roadSprite37 = TextureRegions.createRegion(roadTexture, 64.0F, 256.0F, 126.0F, 318.0F);
        roadSprite39 = TextureRegions.createRegion(roadTexture, 128.0F, 256.0F, 190.0F, 318.0F);
        roadSprite41 = TextureRegions.createRegion(roadTexture, 0.0F, 320.0F, 62.0F, 382.0F);
        roadSprite40 = TextureRegions.createRegion(roadTexture, 64.0F, 320.0F, 126.0F, 382.0F);
        roadSprite42 = TextureRegions.createRegion(roadTexture, 128.0F, 320.0F, 190.0F, 382.0F);
        roadSprite44 = TextureRegions.createRegion(roadTexture, 0.0F, 384.0F, 62.0F, 446.0F);
        roadSprite43 = TextureRegions.createRegion(roadTexture, 64.0F, 384.0F, 126.0F, 446.0F);
        roadSprite45 = TextureRegions.createRegion(roadTexture, 128.0F, 384.0F, 190.0F, 446.0F);
        roadSprite47 = TextureRegions.createRegion(roadTexture, 0.0F, 448.0F, 62.0F, 510.0F);
        roadSprite46 = TextureRegions.createRegion(roadTexture, 64.0F, 448.0F, 126.0F, 510.0F);
        roadSprite48 = TextureRegions.createRegion(roadTexture, 128.0F, 448.0F, 190.0F, 510.0F);
        roadSprite49 = TextureRegions.createRegion(roadTexture, 431.0F, 192.0F, 498.0F, 254.0F);
        roadSprite51 = TextureRegions.createRegion(roadTexture, 431.0F, 256.0F, 476.0F, 301.0F);
        roadSprite50 = TextureRegions.createRegion(roadTexture, 431.0F, 303.0F, 476.0F, 348.0F);
        // roadSprite52 is the only piece from the x 466 column, a 45 by 45 cell at 466 to 511.
        roadSprite52 = TextureRegions.createRegion(roadTexture, 466.0F, 466.0F, 511.0F, 511.0F);
        roadSprite54 = TextureRegions.createRegion(roadTexture, 192.0F, 256.0F, 254.0F, 318.0F);
        roadSprite53 = TextureRegions.createRegion(roadTexture, 256.0F, 256.0F, 318.0F, 318.0F);
        roadSprite55 = TextureRegions.createRegion(roadTexture, 320.0F, 256.0F, 382.0F, 318.0F);
        roadSprite57 = TextureRegions.createRegion(roadTexture, 192.0F, 320.0F, 254.0F, 382.0F);
        roadSprite56 = TextureRegions.createRegion(roadTexture, 256.0F, 320.0F, 318.0F, 382.0F);
        roadSprite58 = TextureRegions.createRegion(roadTexture, 320.0F, 320.0F, 382.0F, 382.0F);
        roadSprite60 = TextureRegions.createRegion(roadTexture, 192.0F, 384.0F, 254.0F, 446.0F);
        roadSprite59 = TextureRegions.createRegion(roadTexture, 256.0F, 384.0F, 318.0F, 446.0F);
        roadSprite61 = TextureRegions.createRegion(roadTexture, 320.0F, 384.0F, 382.0F, 446.0F);
        roadSprite63 = TextureRegions.createRegion(roadTexture, 192.0F, 448.0F, 254.0F, 510.0F);
        roadSprite62 = TextureRegions.createRegion(roadTexture, 256.0F, 448.0F, 318.0F, 510.0F);
        roadSprite64 = TextureRegions.createRegion(roadTexture, 320.0F, 448.0F, 382.0F, 510.0F);

        // each of roadFrames02..17 holds the same piece from the four road tile sets
        roadFrames02[0] = roadSprite50;
        // Example for roadFrames02: slot 0 is roadSprite50 at x 431, y 303; slot 1 is
        // roadSprite022 at x 384, y 47; slots 2 and 3 are roadSprite18 and 34 further down the x
        // 384 column. Since slot i of every array comes from the same set, indexing all sixteen
        // arrays with one value yields pieces of a single set.
        roadFrames02[1] = roadSprite022;
        roadFrames02[2] = roadSprite18;
        roadFrames02[3] = roadSprite34;
        roadFrames03[0] = roadSprite51;
        roadFrames03[1] = roadSprite03;
        roadFrames03[2] = roadSprite19;
        roadFrames03[3] = roadSprite35;
        roadFrames04[0] = roadSprite52;
        roadFrames04[1] = roadSprite04;
        roadFrames04[2] = roadSprite20;
        roadFrames04[3] = roadSprite36;
        roadFrames05[0] = roadSprite53;
        roadFrames05[1] = roadSprite05;
        roadFrames05[2] = roadSprite21;
        roadFrames05[3] = roadSprite37;
        roadFrames06[0] = roadSprite54;
        roadFrames06[1] = roadSprite06;
        roadFrames06[2] = roadSprite22;
        roadFrames06[3] = roadSprite38;
        roadFrames07[0] = roadSprite55;
        roadFrames07[1] = roadSprite07;
        roadFrames07[2] = roadSprite23;
        roadFrames07[3] = roadSprite39;
        roadFrames08[0] = roadSprite56;
        roadFrames08[1] = roadSprite08;
        roadFrames08[2] = roadSprite24;
        roadFrames08[3] = roadSprite40;
        roadFrames09[0] = roadSprite57;
        roadFrames09[1] = roadSprite09;
        roadFrames09[2] = roadSprite25;
        roadFrames09[3] = roadSprite41;
        roadFrames10[0] = roadSprite58;
        roadFrames10[1] = roadSprite10;
        roadFrames10[2] = roadSprite26;
        roadFrames10[3] = roadSprite42;
        roadFrames11[0] = roadSprite59;
        roadFrames11[1] = roadSprite11;
        roadFrames11[2] = roadSprite27;
        roadFrames11[3] = roadSprite43;
        roadFrames12[0] = roadSprite60;
        roadFrames12[1] = roadSprite12;
        roadFrames12[2] = roadSprite28;
        roadFrames12[3] = roadSprite44;
        roadFrames13[0] = roadSprite61;
        roadFrames13[1] = roadSprite13;
        roadFrames13[2] = roadSprite29;
        roadFrames13[3] = roadSprite45;
        roadFrames14[0] = roadSprite62;
        roadFrames14[1] = roadSprite14;
        roadFrames14[2] = roadSprite30;
        roadFrames14[3] = roadSprite46;
        roadFrames15[0] = roadSprite63;
        roadFrames15[1] = roadSprite15;
        roadFrames15[2] = roadSprite31;
        roadFrames15[3] = roadSprite47;
        roadFrames16[0] = roadSprite64;
        roadFrames16[1] = roadSprite16;
        roadFrames16[2] = roadSprite32;
        roadFrames16[3] = roadSprite48;
        // roadFrames17 is the only array whose slot 1 holds the 69-wide roadSprite02 rather than a
        // 45-wide or 62-wide cell.
        roadFrames17[0] = roadSprite49;
        roadFrames17[1] = roadSprite02;
        roadFrames17[2] = roadSprite17;
        roadFrames17[3] = roadSprite33;

        // ------------------------------dino textures------------------------------
        dino1Frames01[0] = TextureRegions.createRegion(dino1Texture, 0.0F, 0.0F, 87.0F, 95.0F);
        // Each dino array is one horizontal strip of cells; dino1Frames01 steps 87 in x from 0 to
        // 435 with height 95, so frame i spans x 87i to 87i + 87, frame 3 being 261 to 348.
        dino1Frames01[1] = TextureRegions.createRegion(dino1Texture, 87.0F, 0.0F, 174.0F, 95.0F);
        dino1Frames01[2] = TextureRegions.createRegion(dino1Texture, 174.0F, 0.0F, 261.0F, 95.0F);
        dino1Frames01[3] = TextureRegions.createRegion(dino1Texture, 261.0F, 0.0F, 348.0F, 95.0F);
        dino1Frames01[4] = TextureRegions.createRegion(dino1Texture, 348.0F, 0.0F, 435.0F, 95.0F);
        // dino1Frames02 steps 83 in x from y 191: the first cell is 83 wide and the other four are
        // 81 wide with a 2-unit gap before each, e.g. 85 to 166 and 168 to 249.
        dino1Frames02[0] = TextureRegions.createRegion(dino1Texture, 0.0F, 191.0F, 83.0F, 274.0F);
        dino1Frames02[1] = TextureRegions.createRegion(dino1Texture, 85.0F, 191.0F, 166.0F, 274.0F);
        dino1Frames02[2] = TextureRegions.createRegion(dino1Texture, 168.0F, 191.0F, 249.0F, 274.0F);
        dino1Frames02[3] = TextureRegions.createRegion(dino1Texture, 251.0F, 191.0F, 332.0F, 274.0F);
        dino1Frames02[4] = TextureRegions.createRegion(dino1Texture, 334.0F, 191.0F, 415.0F, 274.0F);
        // dino1Frames03 cells are 121 wide, the last ending at x 484.
        dino1Frames03[0] = TextureRegions.createRegion(dino1Texture, 0.0F, 276.0F, 121.0F, 371.0F);
        dino1Frames03[1] = TextureRegions.createRegion(dino1Texture, 121.0F, 276.0F, 242.0F, 371.0F);
        dino1Frames03[2] = TextureRegions.createRegion(dino1Texture, 242.0F, 276.0F, 363.0F, 371.0F);
        dino1Frames03[3] = TextureRegions.createRegion(dino1Texture, 363.0F, 276.0F, 484.0F, 371.0F);
        // dino1Frames04 and dino1Frames05 share the row at y 373: frames 04 take x 0 to 198 in
        // 99-wide cells, frames 05 take x 200 to 476 in 92-wide cells and end at y 453, 15 units
        // above frames 04.
        dino1Frames04[0] = TextureRegions.createRegion(dino1Texture, 0.0F, 373.0F, 99.0F, 468.0F);
        dino1Frames04[1] = TextureRegions.createRegion(dino1Texture, 99.0F, 373.0F, 198.0F, 468.0F);
        dino1Frames05[0] = TextureRegions.createRegion(dino1Texture, 200.0F, 373.0F, 292.0F, 453.0F);
        dino1Frames05[1] = TextureRegions.createRegion(dino1Texture, 292.0F, 373.0F, 384.0F, 453.0F);
        dino1Frames05[2] = TextureRegions.createRegion(dino1Texture, 384.0F, 373.0F, 476.0F, 453.0F);
        // dino2 rows: frames 01 are 117-wide cells at y 0 to 88; frames 02 and the single frame 03
        // share the row from y 90, with 03 starting at x 309 where 02 ends.
        dino2Frames01[0] = TextureRegions.createRegion(dino2Texture, 0.0F, 0.0F, 117.0F, 88.0F);
        dino2Frames01[1] = TextureRegions.createRegion(dino2Texture, 117.0F, 0.0F, 234.0F, 88.0F);
        dino2Frames01[2] = TextureRegions.createRegion(dino2Texture, 234.0F, 0.0F, 351.0F, 88.0F);
        dino2Frames01[3] = TextureRegions.createRegion(dino2Texture, 351.0F, 0.0F, 468.0F, 88.0F);
        dino2Frames02[0] = TextureRegions.createRegion(dino2Texture, 0.0F, 90.0F, 103.0F, 210.0F);
        dino2Frames02[1] = TextureRegions.createRegion(dino2Texture, 103.0F, 90.0F, 206.0F, 210.0F);
        dino2Frames02[2] = TextureRegions.createRegion(dino2Texture, 206.0F, 90.0F, 309.0F, 210.0F);
        dino2Frames03[0] = TextureRegions.createRegion(dino2Texture, 309.0F, 90.0F, 404.0F, 179.0F);
        dino2Frames04[0] = TextureRegions.createRegion(dino2Texture, 0.0F, 210.0F, 98.0F, 316.0F);
        dino2Frames04[1] = TextureRegions.createRegion(dino2Texture, 98.0F, 210.0F, 196.0F, 316.0F);
        dino2Frames04[2] = TextureRegions.createRegion(dino2Texture, 196.0F, 210.0F, 294.0F, 316.0F);
        dino2Frames05[0] = TextureRegions.createRegion(dino2Texture, 293.0F, 210.0F, 380.0F, 312.0F);
        dino2Frames05[1] = TextureRegions.createRegion(dino2Texture, 380.0F, 210.0F, 467.0F, 312.0F);
        // dino2Frames06 has four 89 by 120 cells at y 316; frames 07 and 08 then share the bottom
        // row, 07 at x 0 to 236 and 08 at x 237 to 417.
        dino2Frames06[0] = TextureRegions.createRegion(dino2Texture, 0.0F, 316.0F, 89.0F, 436.0F);
        dino2Frames06[1] = TextureRegions.createRegion(dino2Texture, 89.0F, 316.0F, 178.0F, 436.0F);
        dino2Frames06[2] = TextureRegions.createRegion(dino2Texture, 178.0F, 316.0F, 267.0F, 436.0F);
        dino2Frames06[3] = TextureRegions.createRegion(dino2Texture, 267.0F, 316.0F, 356.0F, 436.0F);
        dino2Frames07[0] = TextureRegions.createRegion(dino2Texture, 0.0F, 436.0F, 118.0F, 511.0F);
        dino2Frames07[1] = TextureRegions.createRegion(dino2Texture, 118.0F, 436.0F, 236.0F, 511.0F);
        dino2Frames08[0] = TextureRegions.createRegion(dino2Texture, 237.0F, 436.0F, 327.0F, 511.0F);
        dino2Frames08[1] = TextureRegions.createRegion(dino2Texture, 327.0F, 436.0F, 417.0F, 511.0F);
        // dino3 rows: frames 01 at y 0 to 88 in 121-wide cells, frames 02 at y 89 to 196 in
        // 138-wide cells, then frames 03 and 04 share the row at y 196, with 04 starting at x 315
        // where 03 ends.
        dino3Frames01[0] = TextureRegions.createRegion(dino3Texture, 0.0F, 0.0F, 121.0F, 88.0F);
        dino3Frames01[1] = TextureRegions.createRegion(dino3Texture, 121.0F, 0.0F, 242.0F, 88.0F);
        dino3Frames01[2] = TextureRegions.createRegion(dino3Texture, 242.0F, 0.0F, 363.0F, 88.0F);
        dino3Frames02[0] = TextureRegions.createRegion(dino3Texture, 0.0F, 89.0F, 138.0F, 196.0F);
        dino3Frames02[1] = TextureRegions.createRegion(dino3Texture, 138.0F, 89.0F, 276.0F, 196.0F);
        dino3Frames02[2] = TextureRegions.createRegion(dino3Texture, 276.0F, 89.0F, 414.0F, 196.0F);
        dino3Frames03[0] = TextureRegions.createRegion(dino3Texture, 0.0F, 196.0F, 105.0F, 297.0F);
        dino3Frames03[1] = TextureRegions.createRegion(dino3Texture, 105.0F, 196.0F, 210.0F, 297.0F);
        dino3Frames03[2] = TextureRegions.createRegion(dino3Texture, 210.0F, 196.0F, 315.0F, 297.0F);
        dino3Frames04[0] = TextureRegions.createRegion(dino3Texture, 315.0F, 196.0F, 402.0F, 276.0F);
        dino3Frames04[1] = TextureRegions.createRegion(dino3Texture, 402.0F, 196.0F, 489.0F, 276.0F);
        dino3Frames05[0] = TextureRegions.createRegion(dino3Texture, 0.0F, 297.0F, 122.0F, 404.0F);
        // The second dino3Frames05 cell ends at y 390 while the first ends at 404, so the two
        // frames differ in height.
        dino3Frames05[1] = TextureRegions.createRegion(dino3Texture, 122.0F, 297.0F, 244.0F, 390.0F);
        dino3Frames06[0] = TextureRegions.createRegion(dino3Texture, 0.0F, 404.0F, 80.0F, 484.0F);
        // Slot 0 reuses the dino3Frames06 region object instead of cutting a new one, so both
        // arrays point at the same region; the other two cells continue the 80-unit step at x 80
        // and 160.
        dino3Frames07[0] = dino3Frames06[0];
        dino3Frames07[1] = TextureRegions.createRegion(dino3Texture, 80.0F, 404.0F, 160.0F, 484.0F);
        dino3Frames07[2] = TextureRegions.createRegion(dino3Texture, 160.0F, 404.0F, 240.0F, 484.0F);
        // dino4Frames01 is a 3 by 3 grid of 150 by 116 cells: index i sits at column i % 3 and row
        // i / 3, so index 5 is x 300 to 450, y 116 to 232.
        dino4Frames01[0] = TextureRegions.createRegion(dino4Texture, 0.0F, 0.0F, 150.0F, 116.0F);
        dino4Frames01[1] = TextureRegions.createRegion(dino4Texture, 150.0F, 0.0F, 300.0F, 116.0F);
        dino4Frames01[2] = TextureRegions.createRegion(dino4Texture, 300.0F, 0.0F, 450.0F, 116.0F);
        dino4Frames01[3] = TextureRegions.createRegion(dino4Texture, 0.0F, 116.0F, 150.0F, 232.0F);
        dino4Frames01[4] = TextureRegions.createRegion(dino4Texture, 150.0F, 116.0F, 300.0F, 232.0F);
        dino4Frames01[5] = TextureRegions.createRegion(dino4Texture, 300.0F, 116.0F, 450.0F, 232.0F);
        dino4Frames01[6] = TextureRegions.createRegion(dino4Texture, 0.0F, 232.0F, 150.0F, 348.0F);
        dino4Frames01[7] = TextureRegions.createRegion(dino4Texture, 150.0F, 232.0F, 300.0F, 348.0F);
        dino4Frames01[8] = TextureRegions.createRegion(dino4Texture, 300.0F, 232.0F, 450.0F, 348.0F);
        // dino4Frames02 uses row y 348 of dino4Texture for slots 0 to 2, then the same 150 by 116
        // layout at the top of dino5Texture for slots 3 to 8; dino5Texture is loaded above, before
        // any region is cut.
        dino4Frames02[0] = TextureRegions.createRegion(dino4Texture, 0.0F, 348.0F, 150.0F, 464.0F);
        dino4Frames02[1] = TextureRegions.createRegion(dino4Texture, 150.0F, 348.0F, 300.0F, 464.0F);
        dino4Frames02[2] = TextureRegions.createRegion(dino4Texture, 300.0F, 348.0F, 450.0F, 464.0F);
        dino4Frames02[3] = TextureRegions.createRegion(dino5Texture, 0.0F, 0.0F, 150.0F, 116.0F);
        dino4Frames02[4] = TextureRegions.createRegion(dino5Texture, 150.0F, 0.0F, 300.0F, 116.0F);
        dino4Frames02[5] = TextureRegions.createRegion(dino5Texture, 300.0F, 0.0F, 450.0F, 116.0F);
        dino4Frames02[6] = TextureRegions.createRegion(dino5Texture, 0.0F, 116.0F, 150.0F, 232.0F);
        dino4Frames02[7] = TextureRegions.createRegion(dino5Texture, 150.0F, 116.0F, 300.0F, 232.0F);
        dino4Frames02[8] = TextureRegions.createRegion(dino5Texture, 300.0F, 116.0F, 450.0F, 232.0F);
        // dino5 regions lie below the six cells borrowed by dino4Frames02, from y 232 on; these
        // three frames are 191 wide.
        dino5Frames01[0] = TextureRegions.createRegion(dino5Texture, 0.0F, 232.0F, 191.0F, 319.0F);
        dino5Frames01[1] = TextureRegions.createRegion(dino5Texture, 0.0F, 320.0F, 191.0F, 406.0F);
        dino5Frames01[2] = TextureRegions.createRegion(dino5Texture, 191.0F, 319.0F, 382.0F, 406.0F);
        dino5Sprite01 = TextureRegions.createRegion(dino5Texture, 0.0F, 408.0F, 313.0F, 460.0F);
        // Six 116 by 96 cells wrapping onto a second row: four at y 0, then two at y 98 at x 0 and
        // 116.
        dino6Frames01[0] = TextureRegions.createRegion(dino6Texture, 0.0F, 0.0F, 116.0F, 96.0F);
        dino6Frames01[1] = TextureRegions.createRegion(dino6Texture, 116.0F, 0.0F, 232.0F, 96.0F);
        dino6Frames01[2] = TextureRegions.createRegion(dino6Texture, 232.0F, 0.0F, 348.0F, 96.0F);
        dino6Frames01[3] = TextureRegions.createRegion(dino6Texture, 348.0F, 0.0F, 464.0F, 96.0F);
        dino6Frames01[4] = TextureRegions.createRegion(dino6Texture, 0.0F, 98.0F, 116.0F, 194.0F);
        dino6Frames01[5] = TextureRegions.createRegion(dino6Texture, 116.0F, 98.0F, 232.0F, 194.0F);
        // dino6Frames02 continues that second row at x 232 and 352 in 120-wide cells, then wraps
        // to y 196 for three more.
        dino6Frames02[0] = TextureRegions.createRegion(dino6Texture, 232.0F, 98.0F, 352.0F, 193.0F);
        dino6Frames02[1] = TextureRegions.createRegion(dino6Texture, 352.0F, 98.0F, 472.0F, 193.0F);
        dino6Frames02[2] = TextureRegions.createRegion(dino6Texture, 0.0F, 196.0F, 120.0F, 291.0F);
        dino6Frames02[3] = TextureRegions.createRegion(dino6Texture, 120.0F, 196.0F, 240.0F, 291.0F);
        dino6Frames02[4] = TextureRegions.createRegion(dino6Texture, 240.0F, 196.0F, 360.0F, 291.0F);
        // Three 145 by 55 cells side by side at y 293.
        dino6Frames03[0] = TextureRegions.createRegion(dino6Texture, 0.0F, 293.0F, 145.0F, 348.0F);
        dino6Frames03[1] = TextureRegions.createRegion(dino6Texture, 145.0F, 293.0F, 290.0F, 348.0F);
        dino6Frames03[2] = TextureRegions.createRegion(dino6Texture, 290.0F, 293.0F, 435.0F, 348.0F);
        // Six 208 by 23 strips taken bottom-up: index 0 at y 456, 1 at 431, 2 at 406, 3 at 381,
        // then index 5 at x 2 and index 4 at x 212 on the row at y 356.
        dino6Frames04[0] = TextureRegions.createRegion(dino6Texture, 2.0F, 456.0F, 210.0F, 479.0F);
        dino6Frames04[1] = TextureRegions.createRegion(dino6Texture, 2.0F, 431.0F, 210.0F, 454.0F);
        dino6Frames04[2] = TextureRegions.createRegion(dino6Texture, 2.0F, 406.0F, 210.0F, 429.0F);
        dino6Frames04[3] = TextureRegions.createRegion(dino6Texture, 2.0F, 381.0F, 210.0F, 404.0F);
        dino6Frames04[4] = TextureRegions.createRegion(dino6Texture, 212.0F, 356.0F, 420.0F, 379.0F);
        dino6Frames04[5] = TextureRegions.createRegion(dino6Texture, 2.0F, 356.0F, 210.0F, 379.0F);
        // Reached once road and dino regions exist; the private load() that follows does not write
        // progress.
        Renderer.progress = 0.65F;
        // Calls the no-argument overload, which reads ui1, ui2, ui3, ui4, ui6, ui7, ui8 and bg6
        // and, when set, bg3 to bg14; all of these are loaded above, so this call has to stay
        // after the texture loads.
        load();

        // ------------------------------backgrounds------------------------------
        xrushBackgrounds[0] = TextureRegions.createRegion(xrushBg1Texture, 0.0F, 0.0F, 854.0F, 480.0F);
        // Every xrush background is the same 0,0 to 854,480 area of its own sheet, and these four
        // are filled for every cpuSpeed.
        xrushBackgrounds[1] = TextureRegions.createRegion(xrushBg2Texture, 0.0F, 0.0F, 854.0F, 480.0F);
        xrushBackgrounds[2] = TextureRegions.createRegion(xrushBg3Texture, 0.0F, 0.0F, 854.0F, 480.0F);
        xrushBackgrounds[3] = TextureRegions.createRegion(xrushBg4Texture, 0.0F, 0.0F, 854.0F, 480.0F);
        // bg3Texture is set by the cpuSpeed branch of this or an earlier call; when it is null,
        // all set 1 and set 2 arrays keep their null slots.
        if (bg3Texture != null) {
            farBackground1a[0] = TextureRegions.createRegion(bg3Texture, 0.0F, 0.0F, 854.0F, 512.0F);
            // The far layers of set 1 split bg4 in half: farBackground1a is bg3 whole then bg4 x 0
            // to 427, farBackground1b is bg4 x 427 to 854 then bg5 whole, so a[0], a[1], b[0],
            // b[1] cover bg3, all of bg4 and bg5 with no part repeated.
            farBackground1a[1] = TextureRegions.createRegion(bg4Texture, 0.0F, 0.0F, 427.0F, 512.0F);
            farBackground1b[0] = TextureRegions.createRegion(bg4Texture, 427.0F, 0.0F, 854.0F, 512.0F);
            farBackground1b[1] = TextureRegions.createRegion(bg5Texture, 0.0F, 0.0F, 854.0F, 512.0F);
            // Near layers split bg7 the same way but start lower on each sheet: bg6 from y 240 and
            // bg7 from y 160, while bg8 is taken from y 0.
            nearBackground1a[0] = TextureRegions.createRegion(bg6Texture, 0.0F, 240.0F, 854.0F, 512.0F);
            nearBackground1a[1] = TextureRegions.createRegion(bg7Texture, 0.0F, 160.0F, 427.0F, 512.0F);
            nearBackground1b[0] = TextureRegions.createRegion(bg7Texture, 427.0F, 160.0F, 854.0F, 512.0F);
            nearBackground1b[1] = TextureRegions.createRegion(bg8Texture, 0.0F, 0.0F, 854.0F, 512.0F);
            // bg9Texture is only loaded in the branch for cpuSpeed above 700000, which also loads
            // bg10 to bg14, so all sheets read in this block come from the same branch.
            if (bg9Texture != null) {
                farBackground2a[0] = TextureRegions.createRegion(bg9Texture, 0.0F, 0.0F, 854.0F, 512.0F);
                farBackground2a[1] = TextureRegions.createRegion(bg10Texture, 0.0F, 0.0F, 427.0F, 512.0F);
                farBackground2b[0] = TextureRegions.createRegion(bg10Texture, 427.0F, 0.0F, 854.0F, 512.0F);
                farBackground2b[1] = TextureRegions.createRegion(bg11Texture, 0.0F, 0.0F, 854.0F, 512.0F);
                // Set 2 near layers also start at different heights: bg12 from y 200, bg13 from y
                // 170 split at x 427, bg14 from y 230.
                nearBackground2a[0] = TextureRegions.createRegion(bg12Texture, 0.0F, 200.0F, 854.0F, 512.0F);
                nearBackground2a[1] = TextureRegions.createRegion(bg13Texture, 0.0F, 170.0F, 427.0F, 512.0F);
                nearBackground2b[0] = TextureRegions.createRegion(bg13Texture, 427.0F, 170.0F, 854.0F, 512.0F);
                nearBackground2b[1] = TextureRegions.createRegion(bg14Texture, 0.0F, 230.0F, 854.0F, 512.0F);
            }
        }
        // Set at 0.7 whichever branch was taken, so later progress values are the same for every
        // cpuSpeed.
        Renderer.progress = 0.7F;

        // ------------------------------record------------------------------
        TextureRegion[] recordFrames = {TextureRegions.createRegion(recordTexture, 461.0F, 356.0F, 509.0F, 428.0F),
                TextureRegions.createRegion(recordTexture, 369.0F, 356.0F, 470.0F, 427.0F),
                TextureRegions.createRegion(recordTexture, 1.0F, 427.0F, 178.0F, 498.0F),
                TextureRegions.createRegion(recordTexture, 1.0F, 356.0F, 268.0F, 427.0F),
                TextureRegions.createRegion(recordTexture, 1.0F, 285.0F, 509.0F, 356.0F),
                TextureRegions.createRegion(recordTexture, 1.0F, 214.0F, 509.0F, 285.0F),
                TextureRegions.createRegion(recordTexture, 1.0F, 143.0F, 509.0F, 214.0F),
                TextureRegions.createRegion(recordTexture, 1.0F, 72.0F, 509.0F, 143.0F),
                TextureRegions.createRegion(recordTexture, 1.0F, 1.0F, 509.0F, 72.0F)};
        // Gets one int per frame, nine in each array: eight 4s and a final 5. The first four
        // frames are smaller pieces, and frames 4 to 8 are full 508-wide rows walking up the sheet
        // in 71-unit steps, y 285 to 356 down to y 1 to 72.
        FrameAnimation animation = new FrameAnimation(recordFrames,
                new int[]{4, 4, 4, 4, 4, 4, 4, 4, 5});
        // The callback changes static fields of ScreenLayout and GameActivity, so finishing this
        // animation affects state read by those classes, not anything in this class.
        animation.setFinishListener(new FinishCallback() {
            @Override
            public final void onFinished() {
                ScreenLayout.paused = false;
                GameActivity.fadingOut = true;
            }
        });
        (dinoAnimation = new AnimatedSprite()).putSequence(0, animation);
        // 169, 205 is multiplied by Screen.scaleX and Screen.scaleY; with scales 1.5 and 2.25 it
        // becomes 253.5, 461.25, so the scales must already be set when load(Context) runs.
        dinoAnimation.setPosition(169.0F * Screen.scaleX, 205.0F * Screen.scaleY);
        // Four regions cut from recordTexture after the animation frames, each 46 to 49 units on a
        // side.
        recordSprite01 = TextureRegions.createRegion(recordTexture, 421.0F, 239.0F, 469.0F, 285.0F);
        recordSprite02 = TextureRegions.createRegion(recordTexture, 346.0F, 300.0F, 395.0F, 348.0F);
        recordSprite03 = TextureRegions.createRegion(recordTexture, 400.0F, 301.0F, 446.0F, 347.0F);
        recordSprite04 = TextureRegions.createRegion(recordTexture, 454.0F, 292.0F, 501.0F, 337.0F);
        // The try covers NewGamePanel.load as well, so an OutOfMemoryError there also skips all
        // three achievement bitmaps and the drawable; progress still moves to 0.8 afterwards.
        try {
            NewGamePanel.load(context);
            Resources res = context.getResources();
            // Each call gets the field's current value as its first argument and stores the result
            // back in that field, scaled with Screen.scaleX and scaleY like the sprite position
            // above.
            achievementDoneBitmap = LevelBuilder.loadScaledBitmap(achievementDoneBitmap, R.drawable.achivement_done, res,
                    Screen.scaleX, Screen.scaleY);
            achievementUndoneBitmap = LevelBuilder.loadScaledBitmap(achievementUndoneBitmap, R.drawable.achivement_undo, res,
                    Screen.scaleX, Screen.scaleY);
            achievementBgBitmap = LevelBuilder.loadScaledBitmap(achievementBgBitmap, R.drawable.achivement_bg, res,
                    Screen.scaleX, Screen.scaleY);
            // Reached only if all three bitmap loads returned without an OutOfMemoryError.
            achievementBgDrawable = new BitmapDrawable(achievementBgBitmap);
        } catch (OutOfMemoryError e) {
            // ignored: the achievement bitmaps stay unloaded
        }
        // The last progress value written in this class.
        Renderer.progress = 0.8F;
    }

    /**
     * Cuts the UI sheets and builds both fonts from textures load(Context) has already loaded; it
     * loads nothing itself. It is called from load(Context) after the dino regions and before the
     * backgrounds, and reads bg3Texture and bg9Texture to decide whether the background extras are
     * cut.
     */
    private static final void load() {
        // ------------------------------ui1------------------------------
        ui1Sprite01 = TextureRegions.createRegion(ui1Texture, 0.0F, 74.0F, 272.0F, 162.0F);
        // ui1Sprite01 and 02 are two 272 by 88 panels stacked at y 74 and 163; ui1Sprite03 to 05
        // are 60 by 60 squares down the x 421 column.
        ui1Sprite02 = TextureRegions.createRegion(ui1Texture, 0.0F, 163.0F, 272.0F, 251.0F);
        ui1Sprite03 = TextureRegions.createRegion(ui1Texture, 421.0F, 0.0F, 481.0F, 60.0F);
        ui1Sprite04 = TextureRegions.createRegion(ui1Texture, 421.0F, 61.0F, 481.0F, 121.0F);
        ui1Sprite05 = TextureRegions.createRegion(ui1Texture, 421.0F, 122.0F, 481.0F, 182.0F);
        ui1Sprite06 = TextureRegions.createRegion(ui1Texture, 274.0F, 74.0F, 419.0F, 211.0F);
        // ui1Frames01 is filled out of index order: slots 1 to 3 are 233 by 46 strips, and slot 0,
        // assigned last, is a 512-wide strip at y 339.
        ui1Frames01[1] = TextureRegions.createRegion(ui1Texture, 279.0F, 256.0F, 512.0F, 302.0F);
        ui1Frames01[2] = TextureRegions.createRegion(ui1Texture, 0.0F, 290.0F, 233.0F, 336.0F);
        ui1Frames01[3] = TextureRegions.createRegion(ui1Texture, 279.0F, 305.0F, 512.0F, 351.0F);
        ui1Frames01[0] = TextureRegions.createRegion(ui1Texture, 0.0F, 339.0F, 512.0F, 385.0F);
        // ui1Frames02 mixes sheets: slot 0 is a 365 by 112 area of ui1Texture and slot 1 an area
        // of the same size at x 582 on ui7Texture.
        ui1Frames02[0] = TextureRegions.createRegion(ui1Texture, 0.0F, 400.0F, 365.0F, 512.0F);
        ui1Frames02[1] = TextureRegions.createRegion(ui7Texture, 582.0F, 0.0F, 947.0F, 112.0F);
        ui1Sprite07 = TextureRegions.createRegion(ui1Texture, 365.0F, 370.0F, 421.0F, 426.0F);
        // Though grouped with ui1, this region is cut from ui7Texture at x 602 to 698, y 127 to
        // 209.
        ui7Sprite01 = TextureRegions.createRegion(ui7Texture, 602.0F, 127.0F, 698.0F, 209.0F);
        ui1Sprite08 = TextureRegions.createRegion(ui1Texture, 435.0F, 364.0F, 512.0F, 424.0F);
        ui1Sprite09 = TextureRegions.createRegion(ui1Texture, 367.0F, 426.0F, 512.0F, 512.0F);
        // The array has four numbers for each of the 36 characters, 144 in all, grouped in the
        // string's order. The first 26 groups are 32 by 35 cells in two rows of 13 at y 0 and y
        // 35; the last 10 are 28 by 34 cells on one row at y 252, starting at x 0 and ending at
        // 280. Adding a character means adding its four numbers at the matching place.
        uppercaseFont = new BitmapFont(ui1Texture, "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789",
                new float[]{0.0F, 0.0F, 32.0F, 35.0F, 32.0F, 0.0F, 64.0F, 35.0F, 64.0F, 0.0F, 96.0F, 35.0F, 96.0F, 0.0F,
                128.0F, 35.0F, 128.0F, 0.0F, 160.0F, 35.0F, 160.0F, 0.0F, 192.0F, 35.0F, 192.0F, 0.0F, 224.0F, 35.0F,
                224.0F, 0.0F, 256.0F, 35.0F, 256.0F, 0.0F, 288.0F, 35.0F, 288.0F, 0.0F, 320.0F, 35.0F, 320.0F, 0.0F,
                352.0F, 35.0F, 352.0F, 0.0F, 384.0F, 35.0F, 384.0F, 0.0F, 416.0F, 35.0F, 0.0F, 35.0F, 32.0F, 70.0F,
                32.0F, 35.0F, 64.0F, 70.0F, 64.0F, 35.0F, 96.0F, 70.0F, 96.0F, 35.0F, 128.0F, 70.0F, 128.0F, 35.0F,
                160.0F, 70.0F, 160.0F, 35.0F, 192.0F, 70.0F, 192.0F, 35.0F, 224.0F, 70.0F, 224.0F, 35.0F, 256.0F, 70.0F,
                256.0F, 35.0F, 288.0F, 70.0F, 288.0F, 35.0F, 320.0F, 70.0F, 320.0F, 35.0F, 352.0F, 70.0F, 352.0F, 35.0F,
                384.0F, 70.0F, 384.0F, 35.0F, 416.0F, 70.0F, 0.0F, 252.0F, 28.0F, 286.0F, 28.0F, 252.0F, 56.0F, 286.0F,
                56.0F, 252.0F, 84.0F, 286.0F, 84.0F, 252.0F, 112.0F, 286.0F, 112.0F, 252.0F, 140.0F, 286.0F, 140.0F,
                252.0F, 168.0F, 286.0F, 168.0F, 252.0F, 196.0F, 286.0F, 196.0F, 252.0F, 224.0F, 286.0F, 224.0F, 252.0F,
                252.0F, 286.0F, 252.0F, 252.0F, 280.0F, 286.0F});

        // ------------------------------ui2------------------------------
        ui2Sprite01 = TextureRegions.createRegion(ui2Texture, 0.0F, 0.0F, 207.0F, 86.0F);
        // ui2Sprite01 is 207 by 86 at the top; the next six panels pair up on rows at y 88, 180
        // and 272, ui2Sprite07 starting lower at y 282.
        ui2Sprite02 = TextureRegions.createRegion(ui2Texture, 0.0F, 88.0F, 217.0F, 178.0F);
        ui2Sprite03 = TextureRegions.createRegion(ui2Texture, 216.0F, 88.0F, 430.0F, 178.0F);
        ui2Sprite04 = TextureRegions.createRegion(ui2Texture, 0.0F, 180.0F, 226.0F, 270.0F);
        ui2Sprite05 = TextureRegions.createRegion(ui2Texture, 228.0F, 180.0F, 454.0F, 270.0F);
        ui2Sprite06 = TextureRegions.createRegion(ui2Texture, 0.0F, 272.0F, 226.0F, 362.0F);
        ui2Sprite07 = TextureRegions.createRegion(ui2Texture, 230.0F, 282.0F, 480.0F, 362.0F);
        // Three 110 by 124 cells side by side at y 378.
        ui2Frames01[0] = TextureRegions.createRegion(ui2Texture, 0.0F, 378.0F, 110.0F, 502.0F);
        ui2Frames01[1] = TextureRegions.createRegion(ui2Texture, 110.0F, 378.0F, 220.0F, 502.0F);
        ui2Frames01[2] = TextureRegions.createRegion(ui2Texture, 220.0F, 378.0F, 330.0F, 502.0F);

        // ------------------------------ui3------------------------------
        ui3Sprite01 = TextureRegions.createRegion(ui3Texture, 0.0F, 0.0F, 283.0F, 193.0F);
        // ui3 holds three large panels, four 73-wide squares stacked down x 0 from y 195, and a
        // three-frame strip at x 86.
        ui3Sprite02 = TextureRegions.createRegion(ui3Texture, 285.0F, 0.0F, 479.0F, 168.0F);
        ui3Sprite03 = TextureRegions.createRegion(ui3Texture, 275.0F, 214.0F, 512.0F, 512.0F);
        ui3Sprite04 = TextureRegions.createRegion(ui3Texture, 0.0F, 195.0F, 73.0F, 265.0F);
        ui3Sprite05 = TextureRegions.createRegion(ui3Texture, 0.0F, 266.0F, 73.0F, 336.0F);
        ui3Sprite06 = TextureRegions.createRegion(ui3Texture, 0.0F, 336.0F, 73.0F, 406.0F);
        ui3Sprite07 = TextureRegions.createRegion(ui3Texture, 0.0F, 407.0F, 73.0F, 477.0F);
        // ui3Frames01 runs down the sheet, not across: each frame is 100 tall at y 197, 297 and
        // 397; the first is 100 wide, the other two 82.
        ui3Frames01[0] = TextureRegions.createRegion(ui3Texture, 86.0F, 197.0F, 186.0F, 297.0F);
        ui3Frames01[1] = TextureRegions.createRegion(ui3Texture, 86.0F, 297.0F, 168.0F, 397.0F);
        ui3Frames01[2] = TextureRegions.createRegion(ui3Texture, 86.0F, 397.0F, 168.0F, 497.0F);
        ui3Sprite08 = TextureRegions.createRegion(ui3Texture, 188.0F, 197.0F, 274.0F, 285.0F);

        // ------------------------------ui4------------------------------
        ui4Frames01[0] = TextureRegions.createRegion(ui4Texture, 0.0F, 0.0F, 108.0F, 40.0F);
        // Three 108 by 40 cells along the top of ui4Texture.
        ui4Frames01[1] = TextureRegions.createRegion(ui4Texture, 108.0F, 0.0F, 216.0F, 40.0F);
        ui4Frames01[2] = TextureRegions.createRegion(ui4Texture, 216.0F, 0.0F, 324.0F, 40.0F);
        // ui4Sprite02 to 05 are 854-wide bars, 75 tall, stacked every 77 units from y 190 to 496;
        // ui4Sprite01 above them is 732 by 146.
        ui4Sprite01 = TextureRegions.createRegion(ui4Texture, 0.0F, 42.0F, 732.0F, 188.0F);
        ui4Sprite02 = TextureRegions.createRegion(ui4Texture, 0.0F, 190.0F, 854.0F, 265.0F);
        ui4Sprite03 = TextureRegions.createRegion(ui4Texture, 0.0F, 267.0F, 854.0F, 342.0F);
        ui4Sprite04 = TextureRegions.createRegion(ui4Texture, 0.0F, 344.0F, 854.0F, 419.0F);
        ui4Sprite05 = TextureRegions.createRegion(ui4Texture, 0.0F, 421.0F, 854.0F, 496.0F);

        ui6Sprite01 = TextureRegions.createRegion(ui6Texture, 0.0F, 0.0F, 854.0F, 480.0F);
        // ui7Sprite02 covers x 0 to 582 of ui7Texture, ending exactly where ui1Frames02[1] begins.
        ui7Sprite02 = TextureRegions.createRegion(ui7Texture, 0.0F, 0.0F, 582.0F, 478.0F);
        ui8Sprite01 = TextureRegions.createRegion(ui8Texture, 0.0F, 0.0F, 854.0F, 480.0F);
        // lowercaseFont uses bg6Texture, which loads for every cpuSpeed. Its array has four
        // numbers for each of the 27 characters, 108 in all, every cell on one row from y 0, most
        // 27 wide and 34 tall, with five cells reaching down to 38.
        lowercaseFont = new BitmapFont(bg6Texture, "abcdefghijklmnopqrstuvwxyz ",
                new float[]{4.0F, 0.0F, 31.0F, 34.0F, 35.0F, 0.0F, 62.0F, 34.0F, 67.0F, 0.0F, 94.0F, 34.0F, 99.0F, 0.0F,
                126.0F, 34.0F, 129.0F, 0.0F, 156.0F, 34.0F, 158.0F, 0.0F, 185.0F, 34.0F, 187.0F, 0.0F, 214.0F, 38.0F,
                220.0F, 0.0F, 247.0F, 34.0F, 249.0F, 0.0F, 276.0F, 34.0F, 282.0F, 0.0F, 309.0F, 38.0F, 312.0F, 0.0F,
                339.0F, 34.0F, 340.0F, 0.0F, 367.0F, 34.0F, 370.0F, 0.0F, 397.0F, 34.0F, 405.0F, 0.0F, 432.0F, 34.0F,
                439.0F, 0.0F, 466.0F, 34.0F, 471.0F, 0.0F, 498.0F, 38.0F, 505.0F, 0.0F, 532.0F, 38.0F, 536.0F, 0.0F,
                563.0F, 34.0F, 565.0F, 0.0F, 592.0F, 34.0F, 594.0F, 0.0F, 621.0F, 34.0F, 622.0F, 0.0F, 649.0F, 34.0F,
                658.0F, 0.0F, 685.0F, 34.0F, 692.0F, 0.0F, 719.0F, 34.0F, 724.0F, 0.0F, 751.0F, 34.0F, 757.0F, 0.0F,
                784.0F, 38.0F, 788.0F, 0.0F, 815.0F, 34.0F, 818.0F, 0.0F, 845.0F, 34.0F});
        // 701 by 69 area at y 36, just below the font row, whose cells end at y 34 or 38.
        bg6Sprite01 = TextureRegions.createRegion(bg6Texture, 0.0F, 36.0F, 701.0F, 105.0F);

        // ------------------------------background extras------------------------------
        if (bg3Texture != null) {
            // These extras come from the strip right of x 854 on each bg sheet; the block runs
            // only when bg3Texture is set, so for cpuSpeed below 550000 these fields and arrays
            // stay null.
            bg3Sprite01 = TextureRegions.createRegion(bg3Texture, 865.0F, 474.0F, 900.0F, 509.0F);
            bg5Frames01[0] = TextureRegions.createRegion(bg5Texture, 857.0F, 108.0F, 1002.0F, 179.0F);
            bg5Frames01[1] = TextureRegions.createRegion(bg5Texture, 857.0F, 208.0F, 1011.0F, 285.0F);
            bg5Frames01[2] = TextureRegions.createRegion(bg5Texture, 857.0F, 318.0F, 1005.0F, 370.0F);
            bg5Frames01[3] = TextureRegions.createRegion(bg5Texture, 857.0F, 398.0F, 991.0F, 442.0F);
            bg5Frames01[4] = TextureRegions.createRegion(bg5Texture, 857.0F, 457.0F, 939.0F, 502.0F);
            // bg6Texture loads for every cpuSpeed, yet bg6Sprite02 is assigned only inside this
            // bg3Texture check.
            bg6Sprite02 = TextureRegions.createRegion(bg6Texture, 873.0F, 476.0F, 899.0F, 502.0F);
            // Seven regions of varying size between x 861 and 1024, slot order going down the
            // sheet.
            bg7Frames01[0] = TextureRegions.createRegion(bg7Texture, 869.0F, 59.0F, 1023.0F, 126.0F);
            bg7Frames01[1] = TextureRegions.createRegion(bg7Texture, 890.0F, 128.0F, 1022.0F, 183.0F);
            bg7Frames01[2] = TextureRegions.createRegion(bg7Texture, 898.0F, 191.0F, 970.0F, 228.0F);
            bg7Frames01[3] = TextureRegions.createRegion(bg7Texture, 869.0F, 258.0F, 1016.0F, 319.0F);
            bg7Frames01[4] = TextureRegions.createRegion(bg7Texture, 869.0F, 335.0F, 1024.0F, 389.0F);
            bg7Frames01[5] = TextureRegions.createRegion(bg7Texture, 861.0F, 393.0F, 946.0F, 428.0F);
            bg7Frames01[6] = TextureRegions.createRegion(bg7Texture, 930.0F, 456.0F, 1011.0F, 501.0F);
            // Same test as for the set 2 layers: bg9Texture being set means bg10 to bg14 were
            // loaded in the same branch, so bg11, bg12 and bg14 are assigned by then.
            if (bg9Texture != null) {
                // Three small pieces, about 26 by 26, side by side near y 450.
                bg9Frames01[0] = TextureRegions.createRegion(bg9Texture, 865.0F, 454.0F, 891.0F, 480.0F);
                bg9Frames01[1] = TextureRegions.createRegion(bg9Texture, 899.0F, 450.0F, 928.0F, 477.0F);
                bg9Frames01[2] = TextureRegions.createRegion(bg9Texture, 939.0F, 452.0F, 965.0F, 476.0F);
                // bg11Frames01 slots run down the strip from y 0 to 488 starting at x 862 to 900,
                // with widths from 88 to 162.
                bg11Frames01[0] = TextureRegions.createRegion(bg11Texture, 862.0F, 0.0F, 1024.0F, 79.0F);
                bg11Frames01[1] = TextureRegions.createRegion(bg11Texture, 862.0F, 79.0F, 1012.0F, 157.0F);
                bg11Frames01[2] = TextureRegions.createRegion(bg11Texture, 889.0F, 158.0F, 991.0F, 189.0F);
                bg11Frames01[3] = TextureRegions.createRegion(bg11Texture, 900.0F, 192.0F, 1011.0F, 234.0F);
                bg11Frames01[4] = TextureRegions.createRegion(bg11Texture, 871.0F, 238.0F, 959.0F, 286.0F);
                bg11Frames01[5] = TextureRegions.createRegion(bg11Texture, 871.0F, 298.0F, 971.0F, 340.0F);
                bg11Frames01[6] = TextureRegions.createRegion(bg11Texture, 862.0F, 353.0F, 987.0F, 415.0F);
                bg11Frames01[7] = TextureRegions.createRegion(bg11Texture, 862.0F, 421.0F, 986.0F, 488.0F);
                // Two small pieces, 21 by 20 and 25 by 24, near the bottom of bg12's right strip.
                bg12Frames01[0] = TextureRegions.createRegion(bg12Texture, 865.0F, 478.0F, 886.0F, 498.0F);
                bg12Frames01[1] = TextureRegions.createRegion(bg12Texture, 895.0F, 472.0F, 920.0F, 496.0F);
                // Slot order does not follow sheet position: slots 0 to 2 run down a column near x
                // 870 from y 282, slot 3 jumps up to y 42, and slots 4 to 7 sit in a second column
                // starting at x 935 to 952.
                bg14Frames01[0] = TextureRegions.createRegion(bg14Texture, 872.0F, 282.0F, 929.0F, 308.0F);
                bg14Frames01[1] = TextureRegions.createRegion(bg14Texture, 869.0F, 330.0F, 934.0F, 358.0F);
                bg14Frames01[2] = TextureRegions.createRegion(bg14Texture, 877.0F, 370.0F, 934.0F, 396.0F);
                bg14Frames01[3] = TextureRegions.createRegion(bg14Texture, 877.0F, 42.0F, 933.0F, 70.0F);
                bg14Frames01[4] = TextureRegions.createRegion(bg14Texture, 946.0F, 270.0F, 1007.0F, 299.0F);
                bg14Frames01[5] = TextureRegions.createRegion(bg14Texture, 952.0F, 315.0F, 1000.0F, 348.0F);
                bg14Frames01[6] = TextureRegions.createRegion(bg14Texture, 938.0F, 360.0F, 1006.0F, 392.0F);
                bg14Frames01[7] = TextureRegions.createRegion(bg14Texture, 935.0F, 426.0F, 1006.0F, 463.0F);
            }
        }
    }
}
