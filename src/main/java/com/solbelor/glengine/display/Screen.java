/*
 * Holds a fixed design resolution of 854 by 480 and, once setScreenSize gets the real surface
 * size, the real-to-design ratio for each axis.
 */
package com.solbelor.glengine.display;

/**
 * screen size
 * 
 */
public final class Screen {
	public static float scaleX;
	public static float scaleY;
	public static float designHeight;
	public static float designWidth;
	public static float realWidth;
	public static float realHeight;
	static {
		designWidth = 854;
		designHeight = 480;
	}

	public static void setScreenSize(int width, int height) {
		realWidth = width;
		realHeight = height;

		// Example: a 1708 by 960 surface gives scaleX 2 and scaleY 2; until this method runs, both
		// scales stay 0.
		scaleX = Screen.realWidth / Screen.designWidth;
		scaleY = Screen.realHeight / Screen.designHeight;
	}
}
