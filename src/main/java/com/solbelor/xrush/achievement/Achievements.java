/*
 * Builds eleven achievement chains from saved records and advances them from the game's running
 * counters. load must run first: it reads each record, resets completedCount and creates new
 * chains keyed a to k, so setListener must follow it, since a listener set earlier stays on the
 * dropped chains. pushStats then feeds one counter into each chain and copies any reached index
 * back into its record field, and save writes those records to preferences. The TreeMap keeps
 * iteration, and so getAll, in key order a to k.
 */
package com.solbelor.xrush.achievement;

import android.content.Context;

import com.solbelor.util.prefs.PreferenceHelper;
import com.solbelor.xrush.R;
import com.solbelor.xrush.layout.ScreenLayout;

import java.util.ArrayList;
import java.util.TreeMap;

public final class Achievements {
	/**
	 * Keyed by single letters; updateChain maps each key to its record field, so a new chain needs
	 * its key in both places.
	 */
	private static TreeMap<String, AchievementChain> chains = new TreeMap<String, AchievementChain>();

	/**
	 * Per chain, the index of the highest reached item, -1 when none; these are the only values
	 * saved and loaded.
	 */
	private static int comboRecord = -1;
	private static int levelRecord = -1;
	private static int towerFlyRecord = -1;
	private static int skyAceRecord = -1;
	private static int topLoserRecord = -1;
	private static int marathonRecord = -1;
	private static int masoRecord = -1;
	private static int greedyRecord = -1;
	private static int serialRecord = -1;
	private static int bonusesRecord = -1;
	private static int allRecord = -1;

	/**
	 * Live counters read by pushStats, each feeding one chain; they are not saved.
	 */
	public static int comboCount = 0;
	public static int levelCount = 0;
	public static float towerFlyHeight = 0f;
	public static float skyHeight = 0f;
	/**
	 * Starts at 1000, so the top loser chain starts at progress 999000.
	 */
	public static int score = 1000;
	public static int distance = 0;
	public static int masoCount = 0;
	public static int coins = 0;
	public static int serialKills = 0;
	public static int bonusCount = 0;
	public static int completedCount = 0;

	/**
	 * Tower fly target; load replaces it with ScreenLayout.gameHeight, so ScreenLayout.init must
	 * run before load or the target becomes 0.
	 */
	private static int ground = 1480;

	public final static void save(Context context) {
		// Writes only the record indexes, one key per chain, under the same keys load reads back.
		PreferenceHelper.setInt(context, "achi_combo", comboRecord);
		PreferenceHelper.setInt(context, "achi_level", levelRecord);
		PreferenceHelper.setInt(context, "achi_towerfly", towerFlyRecord);
		PreferenceHelper.setInt(context, "achi_skyace", skyAceRecord);
		PreferenceHelper.setInt(context, "achi_toploser", topLoserRecord);
		PreferenceHelper.setInt(context, "achi_marathon", marathonRecord);
		PreferenceHelper.setInt(context, "achi_maso", masoRecord);
		PreferenceHelper.setInt(context, "achi_greedy", greedyRecord);
		PreferenceHelper.setInt(context, "achi_serial", serialRecord);
		PreferenceHelper.setInt(context, "achi_bonuses", bonusesRecord);
		PreferenceHelper.setInt(context, "achi_all", allRecord);
	}

	public final static void load(Context context) {
		if (chains != null) {
			// Old chains are dropped and rebuilt, so load can run again to reload records.
			chains.clear();
		}
		ground = (int) ScreenLayout.gameHeight;

		comboRecord = PreferenceHelper.getInt2(context, "achi_combo", -1);
		levelRecord = PreferenceHelper.getInt2(context, "achi_level", -1);
		towerFlyRecord = PreferenceHelper.getInt2(context, "achi_towerfly", -1);
		skyAceRecord = PreferenceHelper.getInt2(context, "achi_skyace", -1);
		topLoserRecord = PreferenceHelper.getInt2(context, "achi_toploser", -1);
		marathonRecord = PreferenceHelper.getInt2(context, "achi_marathon", -1);
		masoRecord = PreferenceHelper.getInt2(context, "achi_maso", -1);
		greedyRecord = PreferenceHelper.getInt2(context, "achi_greedy", -1);
		serialRecord = PreferenceHelper.getInt2(context, "achi_serial", -1);
		bonusesRecord = PreferenceHelper.getInt2(context, "achi_bonuses", -1);
		allRecord = PreferenceHelper.getInt2(context, "achi_all", -1);

		// Reset here because the first pushStats counts again each chain whose record already
		// covers all its items.
		completedCount = 0;

		// init combo events
		AchievementChain comboChain = new AchievementChain(comboRecord);
		comboChain.addItem(createAchievement(200,
				R.string.achivement_combo1_title,
				R.string.achivement_combo1_content, context));
		comboChain.addItem(createAchievement(400,
				R.string.achivement_combo2_title,
				R.string.achivement_combo2_content, context));
		comboChain.addItem(createAchievement(800,
				R.string.achivement_combo3_title,
				R.string.achivement_combo3_content, context));
		chains.put("a", comboChain);

		// init level events
		AchievementChain levelChain = new AchievementChain(levelRecord);
		levelChain.addItem(createAchievement(3,
				R.string.achivement_level1_title,
				R.string.achivement_level1_content, context));
		levelChain.addItem(createAchievement(5,
				R.string.achivement_level2_title,
				R.string.achivement_level2_content, context));
		chains.put("b", levelChain);

		// init towerfly events
		AchievementChain towerFlyChain = new AchievementChain(towerFlyRecord);
		// Reached when the integer tower fly height is at least the scaled game height.
		towerFlyChain.addItem(createAchievement(ground,
				R.string.achivement_towerfly_title,
				R.string.achivement_towerfly_content, context));
		chains.put("c", towerFlyChain);

		// init skyace events
		AchievementChain skyAceChain = new AchievementChain(skyAceRecord);
		skyAceChain.addItem(createAchievement(2000,
				R.string.achivement_skyace_title,
				R.string.achivement_skyace_content, context));
		chains.put("d", skyAceChain);

		// init top loser events
		AchievementChain topLoserChain = new AchievementChain(topLoserRecord);
		// Fed 1000000 - score, so a score of 5 or less reaches 999995: score 3 gives 999997.
		topLoserChain.addItem(createAchievement(1000 * 1000 - 5,
				R.string.achivement_toploser_title,
				R.string.achivement_toploser_content, context));
		chains.put("e", topLoserChain);

		// init marathon events
		AchievementChain marathonChain = new AchievementChain(marathonRecord);
		marathonChain.addItem(createAchievement(42195,
				R.string.achivement_marathon_title,
				R.string.achivement_marathon_content, context));
		chains.put("f", marathonChain);
		// init maso events
		AchievementChain masoChain = new AchievementChain(masoRecord);
		masoChain.addItem(createAchievement(20,
				R.string.achivement_maso_title,
				R.string.achivement_maso_content, context));
		chains.put("g", masoChain);

		// init greedy events
		AchievementChain greedyChain = new AchievementChain(greedyRecord);
		greedyChain.addItem(createAchievement(100000,
				R.string.achivement_greedy_title,
				R.string.achivement_greedy_content, context));
		chains.put("h", greedyChain);

		// init serial killer events
		AchievementChain serialChain = new AchievementChain(serialRecord);
		serialChain.addItem(createAchievement(40,
				R.string.achivement_serialkiller_title,
				R.string.achivement_serialkiller_content, context));
		chains.put("i", serialChain);

		// init bonus events
		AchievementChain bonusesChain = new AchievementChain(bonusesRecord);
		bonusesChain.addItem(createAchievement(20,
				R.string.achivement_bonuses_title,
				R.string.achivement_bonuses_content, context));
		chains.put("j", bonusesChain);

		// init all events
		AchievementChain allChain = new AchievementChain(allRecord);
		// Counts finished chains, so all ten other chains must complete; each completion is only
		// counted on the pushStats after its final unlock.
		allChain.addItem(createAchievement(10,
				R.string.achivement_all_title,
				R.string.achivement_all_content, context));
		chains.put("k", allChain);
	}

	/**
	 * Affects only the chains currently loaded.
	 */
	public final static void setListener(AchievementListener l) {
		for (String key : chains.keySet()) {
			chains.get(key).setListener(l);
		}
	}

	/**
	 * Returns a new list of every item in key order, combo tiers first.
	 */
	public final static ArrayList<Achievement> getAll() {
		ArrayList<Achievement> allItems = new ArrayList<Achievement>();
		for (String key : chains.keySet()) {
			allItems.addAll(chains.get(key).getItems());
		}
		return allItems;
	}

	/**
	 * Chain k is updated last, so chains finished earlier in the same call already count toward
	 * it.
	 */
	public final static void pushStats() {
		updateChain("a", comboCount);
		updateChain("b", levelCount);
		updateChain("c", (int) towerFlyHeight);
		updateChain("d", (int) skyHeight);
		updateChain("e", 1000000 - score);
		updateChain("f", distance);
		updateChain("g", masoCount);
		updateChain("h", coins);
		updateChain("i", serialKills);
		updateChain("j", bonusCount);
		updateChain("k", completedCount);
	}

	/**
	 * Runs the chain's update, then stores its reached index in the matching record; a level of -1
	 * leaves the record untouched.
	 */
	private final static void updateChain(String key, int value) {
		if (chains.containsKey(key)) {
			chains.get(key).update(value);

			int level = chains.get(key).getLevel();
			if (level >= 0) {
				if (key.equals("a")) {
					comboRecord = level;
				} else if (key.equals("b")) {
					levelRecord = level;
				} else if (key.equals("c")) {
					towerFlyRecord = level;
				} else if (key.equals("d")) {
					skyAceRecord = level;
				} else if (key.equals("e")) {
					topLoserRecord = level;
				} else if (key.equals("f")) {
					marathonRecord = level;
				} else if (key.equals("g")) {
					masoRecord = level;
				} else if (key.equals("h")) {
					greedyRecord = level;
				} else if (key.equals("i")) {
					serialRecord = level;
				} else if (key.equals("j")) {
					bonusesRecord = level;
				} else if (key.endsWith("k")) {
					allRecord = level;
				}
			}
		}
	}

	/**
	 * Creates an item with progress 0 and reached false, titled from string resources; the chain's
	 * addItem may then mark it reached.
	 */
	private final static ProgressAchievement createAchievement(int target,
			int titleResId, int contentResId, Context context) {
		ProgressAchievement achievement = new ProgressAchievement();
		achievement.target = target;
		achievement.title = context.getString(titleResId);
		achievement.content = context.getString(contentResId);
		return achievement;
	}

}
