/*
 * Downloads an ad's image into a hidden folder on external storage and records the ad in a
 * caller's list. The file is named by package name plus a portrait or landscape suffix, chosen
 * once at construction. After the download, the ad goes to the front of the list unless an entry
 * with the same package name is already there.
 */
package com.solbelor.bannerad.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.solbelor.util.Downloader;

import java.io.IOException;
import java.util.ArrayList;

public final class AdImageSaver {
	private Context context;
	private SharedPreferences prefs;
	private boolean portrait;
	public AdImageSaver(final Context context, final boolean isPortrait) {
		this.context = context;
		portrait = isPortrait;
		prefs = this.context.getSharedPreferences("game_ad_version_preference", Context.MODE_PRIVATE);
	}

	public final void cacheAd(final AdInfo source, final ArrayList<AdInfo> target) {
		if (source != null) {
			// For a package name x in portrait mode this gives .../.gameAd/x_PORTRAIT.jpg, the
			// same path AdRepository.loadImage reads.
			final String fileName = Environment.getExternalStorageDirectory() + "/.gameAd/" + source.packageName;
			final String filePath;
			if (portrait) {
				filePath = new StringBuilder(String.valueOf(fileName)).append("_PORTRAIT.jpg").toString();
			} else {
				filePath = new StringBuilder(String.valueOf(fileName)).append("_LANDSCAPE.jpg").toString();
			}

			try {
				Downloader.download(source.imageLink, filePath);
				// The list changes only after the download returns without IOException, so a
				// failed download adds nothing, and a package name already listed is never added
				// twice.
				boolean isFirstAd = true;
				for (AdInfo ai : target) {
					if (ai.packageName.equals(source.packageName)) {
						isFirstAd = false;
						break;
					}
				}
				
				if (isFirstAd) {
					target.add(0, source);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

}
