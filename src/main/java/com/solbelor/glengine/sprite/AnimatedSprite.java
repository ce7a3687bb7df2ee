/*
 * Node that draws a FrameAnimation picked by id from a map of registered sequences. update steps a
 * counter that wraps at frameCount, and only on the counter's last value does it ask the animation
 * to advance, so with frameCount 2 the animation steps once every two updates. draw hands off to
 * the animation at the node's position and wraps it in a rotation about the node's center when
 * rotation is non-zero. Until playSequence runs, both update and draw return without doing
 * anything.
 */
package com.solbelor.glengine.sprite;

import com.solbelor.glengine.graphics.render.Painter;
import com.solbelor.glengine.animation.FrameAnimation;

import java.util.HashMap;

/**
 * Animation sprite in the gl engine, it will be controlled by FrameAnimation
 *
 */
public class AnimatedSprite extends Node {
	public static int STATE_ONCE;
	public static int STATE_LOOP;

	private HashMap<Integer, FrameAnimation> sequences;
	private FrameAnimation currentSequence;
	/**
	 * Number of update calls per animation step; the constructor fixes it at 2.
	 */
	private int frameCount;
	private int frameIndex;
	private int frameSequence;

	private int playMode;
	private float rotation;
	static {
		STATE_LOOP = 1;
		STATE_ONCE = 2;
	}

	public AnimatedSprite() {
		super((byte) 0);
		sequences = new HashMap<Integer, FrameAnimation>();
		frameCount = 2;
		frameIndex = 0;
		playMode = STATE_LOOP;
		rotation = 0.0f;
	}

	/**
	 * An existing id is replaced.
	 */
	public final void putSequence(int id, FrameAnimation animation) {
		sequences.put(id, animation);
	}

	/**
	 * Unknown ids throw; otherwise the sequence is rewound, the bounds take its frame size, and
	 * the mode goes back to loop, while frameIndex keeps its value.
	 */
	public final void playSequence(int sequenceId) {
		if (!sequences.containsKey(Integer.valueOf(sequenceId))) {
			throw new IllegalArgumentException("no exist frameSequence!");
		}

		frameSequence = sequenceId;
		currentSequence = sequences.get(Integer.valueOf(sequenceId));
		currentSequence.reset();
		updateFrame();
		playMode = STATE_LOOP;
	}

	public final int getSequence() {
		return frameSequence;
	}

	/**
	 * Keeps the position and sets the size from the current frame.
	 */
	private void updateFrame() {
		setBounds(currentSequence.getFrameWidth(),
				currentSequence.getFrameHeight());
	}

	public void update() {
		if (currentSequence == null) {
			return;
		}
		if (!visible) {
			return;
		}
		// On the counter's last value the animation steps if it is not on its last frame; if it
		// is, finished is reported and it steps again unless the mode is once.
		if (frameIndex == frameCount - 1) {
			if (!isFinished()) {
				currentSequence.advance();
			} else {
				currentSequence.fireFinished();
				if (playMode != STATE_ONCE) {
					currentSequence.advance();
				}
			}
		}
		// With frameCount 2 the index goes 0, 1, 0, 1, and the check above runs whenever it is 1.
		frameIndex = ((frameIndex + 1) % frameCount);
		updateFrame();
	}

	public final void setRotation(float newRotation) {
		rotation = newRotation;
	}

	public final boolean isFinished() {
		// Also true when no sequence is set.
		return ((currentSequence == null) || ((currentSequence.isLastFrame()) && (frameIndex == frameCount - 1)));
	}

	public final void draw(Painter painter) {
		if (currentSequence == null) {
			return;
		}
		if (!visible) {
			return;
		}
		// The rotated branch runs inside beginDraw and endDraw, so the rotation and translation
		// touch only this animation.
		if (rotation == 0.0f) {
			currentSequence.draw(painter, getX(), getY());
		} else {
			painter.beginDraw();
			float centerX = getCenterX();
			float centerY = getCenterY();
			// The node center c is turned by the angle as a vector from the origin, and the offset
			// R(θ)c − c is queued after a rotation by −θ; the center then maps to R(−θ)R(θ)c = c,
			// so the frame turns about its own center.
			double theta = Math.atan2(centerY, centerX);
			double radius = Math.hypot(centerX, centerY);

			float newX = (float) (radius * Math.cos(theta + rotation * Math.PI / 180.0D));

			float newY = (float) (radius * Math.sin(theta + rotation * Math.PI / 180.0D));

			painter.setRotation(-rotation);
			painter.setTranslation(newX - centerX, newY - centerY);
			currentSequence.draw(painter, getX(), getY());
			painter.endDraw();
		}
	}
}
