/*
 * Callback that receives each achievement as its chain unlocks it.
 */
package com.solbelor.xrush.achievement;

public interface AchievementListener {
	void onUnlocked(Achievement achievement);
}
