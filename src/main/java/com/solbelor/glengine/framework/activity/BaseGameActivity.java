package com.solbelor.glengine.framework.activity;

import android.content.Context;

import com.solbelor.glengine.graphics.render.Painter;
import com.solbelor.glengine.ui.TouchEvent;

/**
 * The game driven by GameRenderer: loaded once on a loader thread, then
 * updated and drawn every frame on the GL thread.
 */
public abstract class BaseGameActivity {

    /**
     * Runs on the loader thread, not on the GL thread, and may block on texture uploads.
     */
    protected abstract void onLoad(Context context);

    /**
     * Runs on the GL thread before onLoad starts, and again on each resize.
     */
    public abstract void onSurfaceChanged(Painter painter, Context context);

    protected abstract void update();

    protected abstract void onDraw(Painter painter);

    protected abstract boolean onTouch(TouchEvent event);

    public abstract void onPause();
}
