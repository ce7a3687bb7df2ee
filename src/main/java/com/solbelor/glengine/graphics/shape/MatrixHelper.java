package com.solbelor.glengine.graphics.shape;

/**
 * matrix helper: Painter keeps its transforms on the GL matrix stack, so
 * there is nothing of its own to set up.
 *
 */
public final class MatrixHelper {
	/**
	 * Has no effect; calling it more than once changes nothing.
	 */
	public final void init() {
	}
}
