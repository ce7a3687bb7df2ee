package com.solbelor.glengine.ui;

import android.view.MotionEvent;

import com.solbelor.glengine.graphics.render.Painter;
import com.solbelor.glengine.ui.listener.CancelListener;
import com.solbelor.glengine.ui.listener.LongPressListener;
import com.solbelor.glengine.ui.listener.PressListener;
import com.solbelor.glengine.ui.listener.TapListener;
import com.solbelor.glengine.ui.listener.TouchListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the UI tree. Positions are stored relative to the parent, and y grows upward like
 * TouchEvent.getY. Touch handling is a small state machine: DOWN inside presses, UP while pressed
 * taps, and MOVE outside cancels.
 */
public abstract class Widget {
    /**
     * The constructor overwrites x, y, width and height right away.
     */
    private static float UNSET_POSITION = -1;
    protected static int STATE_IDLE = 1;
    protected static int STATE_PRESSED = 2;
    protected static int STATE_HOVER = 3;
    protected Widget parent;

    protected int state;

    /** Coordinates relative to the parent. */
    protected float x = UNSET_POSITION;
    protected float y = UNSET_POSITION;

    protected int tag = 0;
    protected int flags = 0;
    protected float width = UNSET_POSITION;
    protected float height = UNSET_POSITION;

    protected boolean visible = true;

    protected boolean enabled = true;

    protected int scratchA = 0;
    protected int scratchB = 0;
    protected int scratchC = 0;
    protected int scratchD = 0;
    protected int scratchE = 0;
    protected int scratchF = 0;
    protected int scratchG = 0;
    protected int scratchH = 0;

    private int pointerId = 0;
    private boolean longPressFired = false;
    /**
     * Keys used below are 8193 tap, 8194 press, 8197 cancel and 8198 long press.
     */
    protected Map<Integer, TouchListener> listeners = new HashMap<Integer, TouchListener>();

    public final void setPointerId(int id) {
        pointerId = id;
    }

    protected Widget() {
        this(0f, 0f);
    }

    protected Widget(float width, float height) {
        // Every key gets a no-op default so handleTouch can call get(...).trigger() without a null
        // check. A null value under any key makes that call throw.
        listeners.put(new Integer(8193), new TapListener() {
            @Override
            public void onTap() {

            }
        });
        listeners.put(new Integer(8194), new PressListener() {// press

                });
        listeners.put(new Integer(8197), new CancelListener() {// cancel

                });
        listeners.put(new Integer(8198), new LongPressListener() {// longpress

                });

        // Starts idle at the parent's origin until setPosition or addChild moves it.
        state = STATE_IDLE;
        this.width = width;
        this.height = height;
        x = 0;
        y = 0;
    }

    /**
     * Moves a widget to a specific location.
     * 
     * @param x desired location of the widget
     * 
     * @param y desired location of the widget
     */
    public final void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Gets widget X absolute location.
     * 
     * @return Returns the x location of the widget.
     */
    public float getX() {
        // Adds offsets up the parent chain. A child at x 20 in a parent at 100 reports 120.
        return (parent == null) ? x : (parent.getX() + x);
    }

    /**
     * Gets widget Y absolute location.
     * 
     * @return Returns the y location of the widget.
     */
    public float getY() {
        return (parent == null) ? y : (parent.getY() + y);
    }

    /**
     * Gets widget X absolute location of its right edge.
     * 
     * @return Returns the x location of the widget.
     */
    public final float getRight() {
        return getX() + width;
    }

    /**
     * Gets widget Y absolute location plus its height.
     * 
     * @return Returns the y location of the widget's far edge.
     */
    public final float getBottom() {
        // With y measured upward, this is the widget's upper edge on screen.
        return getY() + height;
    }

    /**
     * Gets the width of a widget.
     * 
     * @return Returns the width of a widget in pixels.
     */
    public final float getWidth() {
        return width;
    }

    /**
     * Get the height of a widget.
     * 
     * @return Returns the height of a widget in pixels.
     */
    public final float getHeight() {
        return height;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    public final boolean isVisible() {
        return visible;
    }

    public final void setParent(Widget parent) {
        this.parent = parent;
    }

    /**
     * Replaces the no-op default; a null listener makes the next tap throw.
     */
    public final void setTapListener(TapListener listener) {
        listeners.put(new Integer(8193), listener);
    }

    protected final boolean handleTouch(TouchEvent event) {
        boolean result = false;

        // Null events and hidden widgets are ignored and return false.
        if ((event != null) && visible) {
            final float eventX = event.getX();
            final float eventY = event.getY();

            // Fire the long press once when held down for more than a second.
            if ((state == STATE_PRESSED) && (longPressFired == false)) {
                // Checked only when an event arrives, not on a timer. An UP after more than 1000
                // ms fires the long press here and then the tap below.
                if ((event.getEventTime() - event.getDownTime()) > 1000) {
                    listeners.get(8198).trigger();
                    longPressFired = true;
                }
            }

            switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // Strict bounds mean a touch exactly on an edge misses. At x 10 with width 50,
                // eventX 10 or 60 misses and 11 hits.
                if ((eventX > getX()) && (eventX < getRight()) && (eventY > getY()) && (eventY < getBottom())) {
                    listeners.get(8194).trigger();
                    state = STATE_PRESSED;
                    longPressFired = false;
                    result = true;
                }
                break;

            case MotionEvent.ACTION_UP:
                // Fires tap, then cancel, only if still pressed. A drag that already left the
                // bounds reset the state, so no tap follows.
                if (state == STATE_PRESSED) {
                    listeners.get(8193).trigger();
                    listeners.get(8197).trigger();
                    state = STATE_IDLE;
                    result = true;
                }

                break;

            case MotionEvent.ACTION_MOVE:
                if (state == STATE_PRESSED) {
                    // Leaving the bounds cancels once and goes idle; moving back in does not press
                    // again.
                    if (!((eventX > getX()) && (eventX < getRight()) && (eventY > getY()) && (eventY < getBottom()))) {
                        state = STATE_IDLE;
                        listeners.get(8197).trigger();
                    }
                    // Reports the move as handled even when it just cancelled.
                    result = true;
                }
                break;
            }
        }

        return result;
    }

    protected abstract void draw(Painter painter);

    public abstract boolean onTouch(TouchEvent event);
}
