/*
 * Restores a list of ads from private shared preferences. An index entry holds a JSON array of
 * package names, and each package name keys its own JSON object of links and show count; saveAds
 * writes the same layout back. The class also loads an ad's cached image from the external-storage
 * path AdImageSaver writes to. When ads are disabled the constructor returns early, leaving
 * context and preferences null and the list empty.
 */
package com.solbelor.bannerad.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import com.solbelor.util.AppSettings;
import com.solbelor.util.FileUtil;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdRepository {
	/**
	 * Holds the image the last loadImage call returned, or null.
	 */
	private Drawable cachedImage = null;
	private Context context;
	private SharedPreferences prefs;
	private boolean portrait;
	private ArrayList<AdInfo> ads = new ArrayList<AdInfo>();

	public AdRepository(final Context context, final boolean isPortrait) {
		if (AppSettings.isAdDisabled()) {
			return;
		}
		
		this.context = context;
		portrait = isPortrait;
		prefs = this.context.getSharedPreferences("game_ad_version_preference", Context.MODE_PRIVATE);
		loadAds();
	}

	/**
	 * Any JSONException, such as a missing key or an absent entry read as the empty default,
	 * clears the whole list so no partial result is kept.
	 */
	private void loadAds() {
		try {
			String jsonStr = this.prefs.getString("game_ad_package_name_json_arr", "");
			final JSONObject ajo = new JSONObject(jsonStr);
			final JSONArray names = ajo.getJSONArray("package_name_json_key");
			int count = names.length();
			for (int i = 0; i < count; i++) {
				final AdInfo ai = new AdInfo();
				ai.packageName = names.getString(i);
				jsonStr = this.prefs.getString(ai.packageName, "");
				final JSONObject jo = new JSONObject(jsonStr);
				ai.marketLink = jo.getString("market_link_json_key");
				ai.httpLink = jo.getString("http_link_json_key");
				ai.imageLink = jo.getString("image_link_json_key");
				ai.showCount = jo.getInt("show_count_json_key");
				this.ads.add(ai);
			}
		} catch (JSONException ex) {
			this.ads.clear();
		}
	}

	/**
	 * Builds the path the same way AdImageSaver does and returns null when that file is absent.
	 */
	public final Drawable loadImage(final String name) {
		final String fileName = Environment.getExternalStorageDirectory() + "/.gameAd/" + name;
		final String filePath;
		if (portrait) {
			filePath = new StringBuilder(String.valueOf(fileName)).append("_PORTRAIT.jpg").toString();
		} else {
			filePath = new StringBuilder(String.valueOf(fileName)).append("_LANDSCAPE.jpg").toString();
		}

		final File file = new File(filePath);
		FileUtil.checkFile(file);
		if (file.exists()) {
			cachedImage = Drawable.createFromPath(filePath);
		} else {
			cachedImage = null;
		}
		
		return cachedImage;
	}

	/**
	 * Returns the live list, so changes a caller makes to it are what a later saveAds call would
	 * write if the list is passed back.
	 */
	public final ArrayList<AdInfo> getAds() {
		return ads;
	}

	/**
	 * Each ad's object is committed under its package name before the index array, with one commit
	 * per ad. Entries for package names no longer in source stay in preferences but are no longer
	 * listed in the index.
	 */
	public final void saveAds(final ArrayList<AdInfo> source) throws JSONException {
		final JSONObject json = new JSONObject();
		final JSONArray names = new JSONArray();
		for (int i = 0; i < source.size(); i++) {
			final AdInfo ai = source.get(i);

			names.put(ai.packageName);
			final JSONObject json2 = new JSONObject();
			json2.put("market_link_json_key", ai.marketLink);
			json2.put("http_link_json_key", ai.httpLink);
			json2.put("image_link_json_key", ai.imageLink);
			json2.put("show_count_json_key", ai.showCount);
			SharedPreferences.Editor editor = this.prefs.edit();
			editor.putString(ai.packageName, json2.toString()).commit();
		}

		json.put("package_name_json_key", names);
		SharedPreferences.Editor editor = this.prefs.edit();
		editor.putString("game_ad_package_name_json_arr", json.toString()).commit();
	}
}
