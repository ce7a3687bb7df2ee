package com.solbelor.glengine.ui;

import com.solbelor.glengine.graphics.geom.Rect;

/**
 * The enabled field here hides Widget.enabled. clickListener is a Rect, not a TouchListener.
 */
public final class ButtonGroup extends TexturedGroup {
    protected Rect clickListener = null;
    protected boolean enabled = false;

    /**
     * Constructs a new button group, with a size of 0x0.
     */
    public ButtonGroup() {
        // Width and height are 0 through TexturedGroup's no-arg constructor.
        super();
    }

    /**
     * Constructs a new button group, with a specific size.
     * 
     * @param width width of the group to create
     * 
     * @param height height of the group to create
     */
    public ButtonGroup(float width, float height) {
        super(width, height);
    }

}
