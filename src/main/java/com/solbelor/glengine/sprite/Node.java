/*
 * Base for drawable items: a rectangle held as position x, y plus right and bottom edges, with a
 * visibility flag. Moves shift all edges together so the size is kept, and subclasses set the size
 * through setBounds relative to the current position.
 */
package com.solbelor.glengine.sprite;

public abstract class Node {
	private float x;
	private float y;
	private float right;
	private float bottom;
	protected boolean visible;

	public Node() {
		this((byte) 0);
	}

	/**
	 * The byte argument is not read, so both constructors give the same visible, zero-size node at
	 * the origin.
	 */
	public Node(byte ignored) {
		x = 0;
		y = 0;
		right = 0;
		bottom = 0;
		visible = true;
	}

	/**
	 * Example: x 10 and width 32 give right 42.
	 */
	protected final void setBounds(float width, float height) {
		right = (x + width);
		bottom = (y + height);
	}

	public final float getX() {
		return x;
	}

	public final float getBottom() {
		return bottom;
	}

	public final float getRight() {
		return right;
	}

	public final float getY() {
		return y;
	}

	public final float getCenterX() {
		return (x + right) / 2.0F;
	}

	public final float getCenterY() {
		return (y + bottom) / 2.0F;
	}

	public final float getWidth() {
		return right - x;
	}

	public final float getHeight() {
		return bottom - y;
	}

	public final void translate(float dx, float dy) {
		x += dx;
		right += dx;
		y += dy;
		bottom += dy;
	}

	public final void setPosition(float newX, float newY) {
		translate(newX - x, newY - y);
	}

	/**
	 * Comparisons are strict: points on an edge count as outside, and a zero-size node contains no
	 * point.
	 */
	public final boolean contains(float pixelX, float pixelY) {
		return (pixelX > x) && (pixelX < right) && (pixelY > y)
				&& (pixelY < bottom);
	}

	public final void hide() {
		visible = false;
	}
}
