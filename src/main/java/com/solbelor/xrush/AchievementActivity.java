/*
 * Shows the full achievement list in the achievement layout, with rows built by AchievementAdapter
 * from Achievements.getAll(), and requests garbage collection when destroyed.
 */
package com.solbelor.xrush;

import android.os.Bundle;

import com.solbelor.imagelazyload.ListImageActivity;
import com.solbelor.xrush.achievement.Achievements;

public class AchievementActivity extends ListImageActivity {
	AchievementAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.achievement);
		adapter = new AchievementAdapter(AchievementActivity.this,
				Achievements.getAll());
		setListAdapter(adapter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		System.gc();
	}
}
