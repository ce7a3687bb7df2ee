/*
 * Opens an app's store page with a VIEW intent, choosing the store from AppSettings. openStore
 * reports whether it started an activity. openStoreWithFallback tries a given market link and
 * falls back to the http link when starting it throws.
 */
package com.solbelor.bannerad.link;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.solbelor.util.AppSettings;
import com.solbelor.util.StringUtil;

public final class StoreLauncher {
	/**
	 * Returns false for a null or empty package name, when the market is disabled on a non-Amazon
	 * build, or when startActivity throws; any exception is swallowed.
	 */
	public static boolean openStore(final Context context, final String packageName) {
		boolean isOpened = false;
		
		if (StringUtil.isNotEmpty(packageName)) {
			Uri storeUri = null;
			if(AppSettings.isAmazonMarket()) {
				storeUri = Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=" + packageName);
			} else {
				if (!AppSettings.marketDisabled) {
					storeUri = Uri.parse("market://details?id=" + packageName);
				}
			}
			
			if (storeUri != null) {
				try {
					context.startActivity(new Intent("android.intent.action.VIEW", storeUri));				
					isOpened = true;
				} catch (Exception e) {
					;
				}
			}
		}
		
		return isOpened;
	}

	/**
	 * Under the Amazon flag only the package name is used and both link arguments are ignored.
	 * Exceptions from that start and from the http-only branch are not caught and reach the
	 * caller.
	 */
	public static void openStoreWithFallback(final Context context, final String packageName, final String marketLink, final String httpLink) {
		if(AppSettings.isAmazonMarket()) {
			if (StringUtil.isNotEmpty(packageName)) {
				 final Uri storeUri = Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=" + packageName);
				context.startActivity(new Intent("android.intent.action.VIEW", storeUri));
			}
		} else {
			
			if (StringUtil.isNotEmpty(marketLink)) {
				Uri storeUri = Uri.parse(marketLink);
				try {
					context.startActivity(new Intent("android.intent.action.VIEW", storeUri));
				} catch (Exception e) {
					e.printStackTrace();
					// The http link is tried only after the market link throws, and its own
					// failure is only printed.
					try {
						if (StringUtil.isNotEmpty(httpLink)) {
							storeUri = Uri.parse(httpLink);
							context.startActivity(new Intent("android.intent.action.VIEW", storeUri));
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					
				}
			} else if (StringUtil.isNotEmpty(httpLink)) {
				context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(httpLink)));
			}
		}

	}
}
