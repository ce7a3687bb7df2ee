/*
 * Plays a looping sprite sequence. Each draw paints the current frame and counts one tick. advance
 * moves to the next frame once the tick count reaches that frame's duration, wrapping from the
 * last frame back to the first. Callers must pair draw and advance. fireFinished only notifies the
 * listener when it is called; advance never calls it.
 */
package com.solbelor.glengine.animation;

import com.solbelor.glengine.graphics.render.Painter;
import com.solbelor.glengine.animation.listener.FinishCallback;
import com.solbelor.glengine.texture.TextureRegion;

public final class FrameAnimation {
    private TextureRegion[] frames;
    private int frameCount;
    private int index;

    private int[] durations;

    private int elapsedTicks = 0;
    private int frameDuration = 0;
    private FinishCallback finishListener;

    public FrameAnimation(TextureRegion[] frames, int[] durations) {
        this.frames = frames;
        this.frameCount = frames.length;
        this.durations = durations;
        reset();
    }

    public final void reset() {
        this.index = 0;
        this.elapsedTicks = 0;
        // durations needs at least one entry, and one entry per frame, because advance reads
        // durations at each frame index.
        this.frameDuration = this.durations[0];
    }

    public final float getFrameWidth() {
        return this.frames[this.index].getScaledWidth();
    }

    public final float getFrameHeight() {
        return this.frames[this.index].getScaledHeight();
    }

    public final void draw(Painter painter, float x, float y) {
        painter.drawSprite(this.frames[this.index], x, y);
        this.elapsedTicks += 1;
    }

    public final boolean isLastFrame() {
        return this.index == this.frameCount - 1;
    }

    public final void advance() {
        if (this.durations[0] == 1000) {
            // A first duration of 1000 advances one frame on every call.
            index = (index + 1) % frameCount;
        } else if (this.elapsedTicks < this.frameDuration) {
            return;
        } else {
            // With durations {3, 5}, frame 0 advances after three draws and frame 1 after five,
            // then it wraps back to frame 0.
            this.index = (this.index + 1) % this.frameCount;
            this.elapsedTicks = 0;
            this.frameDuration = this.durations[this.index];
        }
    }

    public final void fireFinished() {
        if (finishListener != null) {
            finishListener.onFinished();
        }
    }

    public final void setFinishListener(FinishCallback listener) {
        this.finishListener = listener;
    }
}
