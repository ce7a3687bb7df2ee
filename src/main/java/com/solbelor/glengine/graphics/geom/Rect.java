/*
 * Stores a rectangle as its left, top, right and bottom edges; width and height are right minus
 * left and bottom minus top, so they go negative if the edges are set out of order.
 */
package com.solbelor.glengine.graphics.geom;

/**
 * Rectangled area.
 *
 */
public final class Rect {
	private float left;
	private float top;
	private float right;
	private float bottom;

	public Rect() {
		this(0, 0);
	}

	public Rect(float width, float height) {
		left = 0;
		top = 0;
		right = width;
		bottom = height;
	}

	/**
	 * Keeps the left-top corner and moves only the right and bottom edges; e.g. left 10, top 5 and
	 * setSize(20, 30) give right 30, bottom 35.
	 */
	public final void setSize(float width, float height) {
		set(left, top, left + width, top + height);
	}

	public final void set(float newLeft, float newTop, float newRight,
			float newBottom) {
		left = newLeft;
		right = newRight;
		top = newTop;
		bottom = newBottom;
	}

	public final float getLeft() {
		return left;
	}

	public final float getBottom() {
		return bottom;
	}

	/**
	 * All four edges shift by the same amount, so width and height are unchanged.
	 */
	public final void move(float deltaX, float deltaY) {
		left += deltaX;
		right += deltaX;
		top += deltaY;
		bottom += deltaY;
	}

	public final float getRight() {
		return right;
	}

	public final float getTop() {
		return top;
	}

	public final float getWidth() {
		return right - left;
	}

	public final float getHeight() {
		return bottom - top;
	}
}
