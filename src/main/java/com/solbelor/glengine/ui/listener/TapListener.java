/*
 * Tap callback whose final trigger forwards to onTap, which subclasses implement.
 */
package com.solbelor.glengine.ui.listener;

public abstract class TapListener implements TouchListener {

    @Override
    public final void trigger() {
        onTap();
    }

    public abstract void onTap();
}
