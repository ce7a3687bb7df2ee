/*
 * Handles the click broadcast for a push ad notification: when the action matches and the
 * "data_key_pn" extra equals this app's package name, it logs a Flurry "ClickNotification" event
 * inside a short session and opens the ad's link. openLink chooses the destination. When
 * AppSettings.isAmazonMarket() is true, it opens a store web page built from the target package.
 * Otherwise it opens the market link, falls back to the web link only if starting the market
 * activity throws, and uses the web link alone when the market link is empty.
 */
package com.solbelor.bannerad.pushAd;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.solbelor.util.StringUtil;
import com.solbelor.util.AppSettings;
import com.flurry.android.FlurryAgent;

public class PushAdClickReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		if ("com.solbelor.bannerad.PUSH_AD_CLICK".equals(intent.getAction())) {
			if (intent.getStringExtra("data_key_pn").equals(
					context.getPackageName())) {
				// The session opened here is closed only after openLink returns, so the click
				// event is recorded within one session.
				FlurryAgent.onStartSession(context, "YOUR_FLURRY_API_KEY");
				FlurryAgent.logEvent("ClickNotification");
				String marketLink = intent
						.getStringExtra("data_marketlink");
				String httpLink = intent
						.getStringExtra("data_httplink");
				String targetPackage = intent
						.getStringExtra("data_targetpackge");
				openLink(context, marketLink, httpLink, targetPackage);
				FlurryAgent.onEndSession(context);
			}
		}
	}

	private static boolean openLink(final Context context,
			final String marketLink, final String httpLink,
			final String targetPackage) {
		if (AppSettings.isAmazonMarket()) {
			String linkToShow = "http://www.amazon.com/gp/mas/dl/android?p="
					+ targetPackage;
			Uri uri = Uri.parse(linkToShow);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			// A receiver's context is not an activity, so FLAG_ACTIVITY_NEW_TASK is required to
			// start one; every view intent in this method sets it.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} else {
			if (StringUtil.isNotEmpty(marketLink)) {
				Uri uri = Uri.parse(marketLink);
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
					// fall back to the web link when the market link cannot be opened
					try {
						if (StringUtil.isNotEmpty(httpLink)) {
							Uri uri1 = Uri.parse(httpLink);
							Intent intent1 = new Intent(Intent.ACTION_VIEW,
									uri1);
							intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(intent1);
						}
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
			} else if (StringUtil.isNotEmpty(httpLink)) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(httpLink));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		}
		return false;
	}

}
