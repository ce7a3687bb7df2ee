/*
 * Holds shared layout sizes, speeds and score values, filled in by init from base values scaled to
 * the screen. Widths and horizontal speeds scale by Screen.scaleX, heights and vertical speeds by
 * Screen.scaleY, and point values are not scaled. Until init runs, numeric fields without an
 * initializer are 0; init needs Screen's scales and realHeight set first, and Achievements.load
 * reads gameHeight after it.
 */
package com.solbelor.xrush.layout;

import com.solbelor.glengine.display.Screen;

public final class ScreenLayout {
	public static int pointsNone;
	public static int pointsSmall;
	public static int pointsMedium;
	public static int pointsLarge;
	public static int pointsBig;
	public static int pointsHuge;

	public static float oscillatorSpeed;
	public static float spinnerSpeed;
	public static float hitBoxWidth;
	public static float hitBoxHeight;
	public static float radiusSquared;
	public static float iconSize;

	public static int smallSpeed;
	public static int mediumSpeed;
	public static int normalSpeed;
	public static int largeSpeed;
	public static int bigSpeed;
	public static int hugeSpeed;
	public static int fireSpeed;
	public static int caorenSpeed;
	public static int skillJumpSpeed;
	public static int skillLiftSpeed;
	public static int jumpSpeed;
	public static int hurtBounceSpeed;
	public static int maxFallSpeed;
	public static int halfHeight;
	public static int gravity;
	/**
	 * Fields with initializers keep these values whether or not init runs.
	 */
	public static float energyDrain = 1.4f;

	public static float hudWidth;
	public static float hudHeight;
	public static float trackLength;

	public static String soundPrefKey = "sound";
	public static String musicPrefKey = "music";
	public static boolean paused;
	public static float gapX, gapY, padX, padY;
	public static int panelWidth;
	public static float slotSize, gameHeight, topMargin, leftMargin,
			bottomMargin, edgeInset;
	public static float tileWidth, tileHeight, cardWidth, cardHeight,
			iconWidth, iconHeight;
	public static float markerWidth, markerHeight, thumbWidth, thumbHeight;
	public static float leftOffsetA, topOffsetA, leftOffsetB, bottomOffsetB;
	public static float nudgeA, nudgeYA, nudgeB, nudgeYB;
	public static int maxEnergy = 300;

	public static void init() {
		slotSize = 100.0f * Screen.scaleX;
		panelWidth = (int) (150.0f * Screen.scaleX);
		// Scaled height used by Achievements.load as the tower fly target: with scaleY 0.5 it is
		// 740.
		gameHeight = 1480.0f * Screen.scaleY;
		topMargin = 68.0f * Screen.scaleY;
		leftMargin = 42.0f * Screen.scaleX;
		bottomMargin = 43.0f * Screen.scaleY;
		edgeInset = 5.0f * Screen.scaleX;
		tileWidth = 68.0f * Screen.scaleX;
		tileHeight = 68.0f * Screen.scaleY;
		cardWidth = 67.0f * Screen.scaleX;
		cardHeight = 62.0f * Screen.scaleY;
		iconWidth = 44.0f * Screen.scaleX;
		iconHeight = 45.0f * Screen.scaleY;
		markerWidth = 62.0f * Screen.scaleX;
		markerHeight = 62.0f * Screen.scaleY;
		thumbWidth = 62.0f * Screen.scaleX;
		thumbHeight = 62.0f * Screen.scaleY;
		leftOffsetA = -23.0f * Screen.scaleX;
		topOffsetA = 22.0f * Screen.scaleY;
		leftOffsetB = -24.0f * Screen.scaleX;
		bottomOffsetB = -22.0f * Screen.scaleY;
		nudgeA = -31.0f * Screen.scaleX;
		nudgeYA = 31.0f * Screen.scaleY;
		nudgeB = -31.0f * Screen.scaleX;
		nudgeYB = -31.0f * Screen.scaleY;

		pointsNone = 0;
		pointsSmall = 25;
		pointsMedium = 50;
		pointsLarge = 100;
		pointsBig = 200;
		pointsHuge = 400;

		oscillatorSpeed = 2.0f * Screen.scaleX;
		spinnerSpeed = 3.0f * Screen.scaleX;

		// Square of half the real screen height: an 800 pixel height gives 400 squared, 160000.
		radiusSquared = (float) Math.pow(Screen.realHeight / 2f, 2.0);
		// Truncated to a whole number even though the field is a float: scaleX 1.3 gives 31.2,
		// stored as 31.0.
		iconSize = (int) (24.0f * Screen.scaleX);
		halfHeight = (int) (Screen.realHeight / 2f);

		hitBoxWidth = 50.0f * Screen.scaleX;
		hitBoxHeight = 50.0f * Screen.scaleY;

		hudWidth = 80.0f * Screen.scaleX;
		hudHeight = 10.0f * Screen.scaleY;

		trackLength = 650.0f * Screen.scaleX;

		gapX = 15.0f * Screen.scaleX;
		gapY = 30.0f * Screen.scaleY;

		padX = 8.0f * Screen.scaleX;
		padY = 6.0f * Screen.scaleY;

		// Each speed is truncated toward zero after scaling: with scaleX 0.75, 14 becomes 10.5 and
		// is stored as 10.
		smallSpeed = (int) (14.0f * Screen.scaleX);
		mediumSpeed = (int) (17.0f * Screen.scaleX);
		normalSpeed = (int) (19.0f * Screen.scaleX);
		largeSpeed = (int) (21.0f * Screen.scaleX);
		bigSpeed = (int) (23.0f * Screen.scaleX);
		hugeSpeed = (int) (25.0f * Screen.scaleX);
		caorenSpeed = (int) (26.0f * Screen.scaleX);
		fireSpeed = (int) (32.0f * Screen.scaleX);

		skillJumpSpeed = (int) (18.0f * Screen.scaleY);
		skillLiftSpeed = (int) (30.0f * Screen.scaleY);
		jumpSpeed = (int) (40.0f * Screen.scaleY);
		hurtBounceSpeed = (int) (14.0f * Screen.scaleY);
		// Negative, so truncation rounds toward zero: scaleY 0.75 gives -22.5, stored as -22.
		maxFallSpeed = (int) (-30.0f * Screen.scaleY);
		// With scaleY below 0.5, gravity truncates to 0.
		gravity = (int) (2.0f * Screen.scaleY);
	}
}
