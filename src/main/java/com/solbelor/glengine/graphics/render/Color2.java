/*
 * RGB color whose components are floats from 0 to 1; setRgb divides values in the 0 to 255 range
 * by 255, and all four components, alpha included, start at 1.
 */
package com.solbelor.glengine.graphics.render;

public final class Color2 {
	private float red = 1.0f;
	private float green = 1.0f;
	private float alpha = 1.0f;
	private float blue = 1.0f;

	public final void setRgb(int r, int g, int b) {
		red = r / 255.0f;
		green = g / 255.0f;
		blue = b / 255.0f;
	}

	public final float getRed() {
		return red;
	}

	public final float getGreen() {
		return green;
	}

	public final float getBlue() {
		return blue;
	}

	public final float getAlpha() {
		return alpha;
	}
}
