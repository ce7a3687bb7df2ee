/*
 * Callback that FrameAnimation.fireFinished runs when a listener is set.
 */
package com.solbelor.glengine.animation.listener;

public interface FinishCallback {
    public abstract void onFinished();
}
