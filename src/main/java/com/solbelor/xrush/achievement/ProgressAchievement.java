/*
 * Achievement unlocked once a supplied progress value reaches its target.
 */
package com.solbelor.xrush.achievement;

public final class ProgressAchievement extends Achievement {
	public int progress= 0;
	public int target = 0;

	@Override
	public final boolean check() {
		return progress >= target;
	}
}
