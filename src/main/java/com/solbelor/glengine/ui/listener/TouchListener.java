/*
 * Single-method callback that Widget.handleTouch fires as touch gestures occur.
 */
package com.solbelor.glengine.ui.listener;

public interface TouchListener {
    public abstract void trigger();
}
