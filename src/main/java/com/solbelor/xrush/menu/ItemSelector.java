/*
 * Lets the player buy one of four items for 200 coins, show it in an on-screen slot, and use it by
 * tapping that slot. selectItem checks and deducts coins and picks the slot texture. draw shows
 * the slot only while an item is held. onTouch hit-tests the slot, turns the item into a Player
 * state, and clears the selection, so each purchase is used once.
 */
package com.solbelor.xrush.menu;

import com.solbelor.glengine.display.Screen;
import com.solbelor.glengine.graphics.render.Painter;
import com.solbelor.glengine.texture.TextureRegion;
import com.solbelor.xrush.role.Player;
import com.solbelor.xrush.support.ScoreSubmitter;
import com.solbelor.xrush.texture.GameTextures;

public final class ItemSelector {
    // 1000 means no item is selected
    private static int selectedItem;
    /**
     * init starts this at item 0's texture; selectItem replaces it.
     */
    private static TextureRegion itemTexture;
    private static float itemLeft;
    private static float itemRight;
    private static float itemTop;
    private static float itemBottom;

    public static void init() {
        selectedItem = 1000;
        itemTexture = GameTextures.ui3Sprite06;
        itemLeft = 750.0F * Screen.scaleX;
        // The slot bounds come from the texture size at init; onTouch tests against them.
        itemRight = itemLeft + itemTexture.getScaledWidth();
        itemTop = 400.0F * Screen.scaleY;
        itemBottom = itemTop + itemTexture.getScaledHeight();
    }

    public static void draw(Painter painter) {
        if (selectedItem != 1000) {
            painter.drawSprite(itemTexture, itemLeft, itemTop);
        }
    }

    public static void clearSelection() {
        selectedItem = 1000;
    }

    public static boolean selectItem(int item) {
        // With fewer than 200 coins the store panel opens and the current selection stays as it
        // was; for example, 199 coins returns false.
        if (ScoreBoard.coins < 200) {
            ScoreSubmitter.activity.showStorePanel();
            return false;
        } else {
            // Any int is stored; a value outside 0 to 3 matches no case and keeps the previous
            // texture.
            selectedItem = item;

            switch (item) {
            case 0:
                itemTexture = GameTextures.ui3Sprite06;
                break;
            case 1:
                itemTexture = GameTextures.ui3Sprite04;
                break;
            case 2:
                itemTexture = GameTextures.ui3Sprite05;
                break;
            case 3:
                itemTexture = GameTextures.ui3Sprite07;
            }

            // Only the static balance changes here; ScoreBoard.saveCoins or saveResult write it to
            // preferences.
            ScoreBoard.coins -= 200;
            return true;
        }
    }

    public static void onTouch(float touchX, float touchY) {
        // The comparisons are strict, so a touch exactly on an edge of the slot does not count.
        if ((selectedItem != 1000) && (touchX > itemLeft)
                && (touchX < itemRight) && (touchY > itemTop) && (touchY < itemBottom)) {
            // Items map to Player states as 0 to 4, 1 to 2, 2 to 1 and 3 to 3; a selection outside
            // 0 to 3 sets no state but is still cleared below.
            switch (selectedItem) {
            case 0:
                Player.getInstance().setState(4);
                break;
            case 1:
                Player.getInstance().setState(2);
                break;
            case 2:
                Player.getInstance().setState(1);
                break;
            case 3:
                Player.getInstance().setState(3);
            }

            selectedItem = 1000;
        }
    }
}
