/*
 * Holds the single static root used for drawing and touch routing. dispatchTouch offers the event
 * to each top-level child and reports whether any child handled it. Any exception, including a
 * missing root, yields false.
 */
package com.solbelor.glengine.ui;

import com.solbelor.glengine.graphics.render.Painter;

public final class WidgetDispatcher {
    private static RootGroup root;

    public static void setRoot(RootGroup newRoot) {
        root = newRoot;
    }

    public static void draw(Painter painter) {
        if (root != null) {
            root.draw(painter);
        }
    }

    public static boolean dispatchTouch(TouchEvent event) {
        boolean result = false;

        try {
            for (Widget w : root.getChildren()) {
                result |= w.onTouch(event);
            }
        } catch (Exception e) {
            result = false;
        }

        return result;
    }
}
