/*
 * Top-level group that covers the real screen size and stays fixed at the origin, so a child's
 * absolute position equals its own offset.
 */
package com.solbelor.glengine.ui;

import com.solbelor.glengine.display.Screen;

public final class RootGroup extends WidgetGroup {
    public RootGroup() {
        super(Screen.realWidth, Screen.realHeight);
    }

    public final void attachChild(Widget child) {
        child.setParent(this);
        children.add(child);
    }

    @Override
    public final float getX() {
        return 0f;
    }

    @Override
    public final float getY() {
        return 0f;
    }
}
