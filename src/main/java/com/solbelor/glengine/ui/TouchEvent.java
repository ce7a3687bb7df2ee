package com.solbelor.glengine.ui;

import android.view.MotionEvent;

import com.solbelor.glengine.display.Screen;

/**
 * One wrapper is reused per MotionEvent through setEvent. The getters throw NullPointerException
 * before the first setEvent.
 */
public final class TouchEvent {
    protected MotionEvent event = null;

    public final void setEvent(MotionEvent motionEvent) {
        this.event = motionEvent;
    }

    /**
     * @return Returns the x coordinates in pixels.
     */
    public final float getX() {
        // MotionEvent.getX() reports the first pointer only.
        return event.getX();
    }

    /**
     * Get Y coordinates.
     * 
     * @return Returns the y coordinates in pixels.
     */
    public final float getY() {
        // Flips y so it grows upward from the bottom edge. On an 800-pixel screen, a touch 100
        // from the top gives 700.
        return Screen.realHeight - event.getY();
    }

    /**
     * Gets the event type.
     * 
     * @return event type. It can be one of MotionEvent#ACTION_CANCEL,
     *         MotionEvent#ACTION_DOWN, MotionEvent#ACTION_MOVE and
     *         MotionEvent#ACTION_UP.
     */
    public final int getAction() {
        // Returns the raw action with pointer-index bits included. Multi-touch pointer actions
        // match none of the four listed values.
        return event.getAction();
    }

    /**
     * The time (in ms) when the user originally pressed down to start a stream
     * of position events.
     */
    public final long getDownTime() {
        return event.getDownTime();
    }

    /**
     * The time (in ms) when this specific event was generated.
     */
    public final long getEventTime() {
        return event.getEventTime();
    }

}
