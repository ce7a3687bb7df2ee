/*
 * Stores the four corners of a width by height rectangle anchored at the origin in a float buffer,
 * for Painter.drawQuad to draw as a triangle fan.
 */
package com.solbelor.glengine.graphics.shape;

import com.solbelor.glengine.gl.BufferUtil;

import java.nio.FloatBuffer;

/**
 * rectangle
 *
 */
public final class QuadBuffer {
	private FloatBuffer vertices;

	public QuadBuffer(float width, float height) {
		setSize(width, height);
	}

	/**
	 * A new buffer is built on each call, so a buffer taken earlier from getVertices keeps the old
	 * size.
	 */
	public final void setSize(float width, float height) {
		vertices = BufferUtil.toFloatBuffer(new float[] { // coordinate
				0, 0, 0, // left top
				0, height, 0, // left bottom
				width, height, 0, // right bottom
				width, 0, 0, // right top
				});
	}

	public final FloatBuffer getVertices() {
		return vertices;
	}
}
