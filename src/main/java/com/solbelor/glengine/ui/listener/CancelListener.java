/*
 * Cancel callback whose trigger is final and empty, so subclasses cannot react.
 */
package com.solbelor.glengine.ui.listener;

public abstract class CancelListener implements TouchListener {

    @Override
    public final void trigger() {
    }

}
