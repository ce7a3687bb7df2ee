/*
 * Container widget whose children are positioned relative to it and drawn in insertion order
 * within its clipped bounds. Touches reach the children only after the group's own press handling
 * accepts the event. The children's results are ignored, and the group then reports true.
 */
package com.solbelor.glengine.ui;

import com.solbelor.glengine.graphics.render.Painter;

import java.util.Vector;

public class WidgetGroup extends Widget {
    protected Vector<Widget> children = new Vector<Widget>();

    protected WidgetGroup(float width, float height) {
        super(width, height);
    }

    public final void addChild(Widget child, float x, float y) {
        synchronized (this) {
            child.setParent(this);
            child.setPosition(x, y);
            // The pointer ID is the child's insertion index, so the third child added gets 2.
            child.setPointerId(children.size());
            children.add(child);
        }
    }

    public final Vector<Widget> getChildren() {
        return children;
    }

    @Override
    public final boolean onTouch(TouchEvent event) {
        boolean result = false;

        // A down event outside the group's bounds returns false here, so no child sees it.
        if (handleTouch(event)) {
            for (int i = 0; i < children.size(); i++) {
                Widget w = children.get(i);
                w.onTouch(event);
            }
            result = true;
        }
        return result;
    }

    @Override
    public void draw(Painter painter) {
        if (visible) {
            painter.beginDraw();
            painter.setClipRect(getX(), getY(), getRight(), getBottom());
            drawChildren(painter);
            painter.endDraw();
        }
    }

    protected final void drawChildren(Painter painter) {
        for (int i = 0; i < children.size(); i++) {
            Widget w = children.get(i);
            w.draw(painter);
        }
    }
}
