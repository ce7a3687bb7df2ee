/*
 * Tracks an ordered series of achievements, unlocking at most one per update call, starting after
 * a saved record.
 */
package com.solbelor.xrush.achievement;

import java.util.ArrayList;

public final class AchievementChain {
	private int level = 0;
	public boolean finished = false;
	private ArrayList<Achievement> items = new ArrayList<Achievement>();
	private AchievementListener listener = null;

	public AchievementChain(int record) {
		// level is the index of the next item to test; record -1, meaning none reached, starts
		// testing at 0.
		this.level = record + 1;
	}

	public final void setListener(AchievementListener listener) {
		this.listener = listener;
	}

	public final void addItem(Achievement item) {
		items.add(item);

		// Items within the record start reached: record 1 gives level 2, so the first two added
		// items are marked.
		if (items.size() <= level) {
			item.reached = true;
		}
	}

	public final void update(int progress) {
		// Finishing is seen on the call after the last unlock and adds one to
		// Achievements.completedCount once per chain.
		if (level == items.size() && !finished) {
			finished = true;
			Achievements.completedCount++;
		} else if (finished) {
			return;
		} else {
			Achievement item = items.get(level);
			if (item instanceof ProgressAchievement) {
				ProgressAchievement pItem = (ProgressAchievement) item;
				pItem.progress = progress;
			}
			item.reached = item.check();

			if (item.reached) {
				if (listener != null) {
					listener.onUnlocked(item);
				}
				level++;
			}
		}
	}

	public final ArrayList<Achievement> getItems() {
		return items;
	}

	public final int getLevel() {
		int lv = level - 1;
		if (lv < -1) {
			lv = -1;
		}
		return lv;
	}
}
