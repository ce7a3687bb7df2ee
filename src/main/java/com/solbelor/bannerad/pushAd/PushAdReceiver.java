/*
 * Decides, on each broadcast, whether to start the push ad service. If the "is_user_enable"
 * preference is false or AppSettings.isAdDisabled() is true, it returns, ending the whole process
 * first when BannerAdManager.activityReady is false. Otherwise it scans the running services. Only
 * if PushAdService is not among them and the action is ACTION_USER_PRESENT does it start the
 * service through the "com.solbelor.bannerad.ACTION_PUSHAD" action.
 */
package com.solbelor.bannerad.pushAd;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solbelor.bannerad.BannerAdManager;
import com.solbelor.util.AppSettings;
import com.solbelor.util.prefs.PreferenceHelper;

public class PushAdReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(final Context context, final Intent intent) {
		if (!PreferenceHelper.getBoolean2(context, "is_user_enable", false)) {
			if (!BannerAdManager.activityReady) {
				System.exit(0);
			}
			return;
		}
		if (!AppSettings.isAdDisabled()) {
			// detect whether PushAdService is running.
			ActivityManager manager = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			boolean isServiceRunning = false;
			// Integer.MAX_VALUE asks for every running service, so the scan cannot stop short of
			// PushAdService.
			for (ActivityManager.RunningServiceInfo service : manager
					.getRunningServices(Integer.MAX_VALUE)) {
				if (PushAdService.class.getName().equals(
						service.service.getClassName())) {
					isServiceRunning = true;
					break;
				}
			}
			if (!isServiceRunning) {
				if (intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {
					Intent soundService = new Intent();
					soundService
							.setAction("com.solbelor.bannerad.ACTION_PUSHAD");
					context.startService(soundService);
					return;
				}
			}

		} else {
			if (!BannerAdManager.activityReady) {
				System.exit(0);
			}
			return;
		}
	}
}
