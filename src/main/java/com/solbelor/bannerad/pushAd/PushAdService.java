package com.solbelor.bannerad.pushAd;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.solbelor.adapi.AdApi;
import com.solbelor.promo.PromoApp;
import com.solbelor.api.error.ApiException;
import com.solbelor.bannerad.BannerAdManager;
import com.solbelor.bannerad.ResourceIds;
import com.solbelor.util.AppSettings;
import com.solbelor.util.DeviceInfo;
import com.flurry.android.FlurryAgent;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;

/**
 * Fetches banners, picks the first one flagged needNoti, and shows it as a notification. A fetch
 * happens at most once per six-hour window, and the service stops itself afterwards.
 */
public class PushAdService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	private boolean fetchStarted = false;

	// the network load runs off the main thread; the service stops once it is done
	private final Runnable fetch = new Runnable() {
		public void run() {
			fetchAndNotify();
			stopSelf();
		}
	};

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Reset on every start so that onDestroy ends a Flurry session only when this start opened
		// one.
		fetchStarted = false;
		if (AppSettings.isAdDisabled()) {
			this.stopSelf();
			return START_NOT_STICKY;
		}
		boolean canNoti = false;
		long lastPushTime = 0;
		// A missing or unreadable time file still allows a fetch if external storage is mounted,
		// with lastPushTime left at 0. Malformed JSON blocks the fetch.
		try {
			lastPushTime = PushAdStorage.readLastPushTime();
			canNoti = true;
		} catch (IOException e) {
			e.printStackTrace();
			canNoti = Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED);
		} catch (JSONException e) {
			e.printStackTrace();
			canNoti = false;
		}
		if (!canNoti) {
			this.stopSelf();
		} else {
			// fetch at most once every six hours
			if (lastPushTime == 0) {
				// A lastPushTime of 0 means no usable time file, so the fetch runs at once.
				fetchStarted = true;
				FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
				new Thread(fetch).start();
				// The push time and the next alarm are recorded right away, while the fetch thread
				// is still running.
				PushAdStorage.recordPushAndSchedule(this
						.getApplicationContext());
			} else if (lastPushTime + 21600000L < System
					.currentTimeMillis()) {
				// Reached when more than 21600000 ms (6 h) have passed. For example, a push at
				// 10:00 allows the next one after 16:00.
				fetchStarted = true;
				FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
				new Thread(fetch).start();
				PushAdStorage.recordPushAndSchedule(this
						.getApplicationContext());
			}
			// Nothing was started, so the service stops now instead of staying alive.
			if (!fetchStarted) {
				this.stopSelf();
			}
		}
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the onStartSession that runs only when a fetch was started.
		if (fetchStarted) {
			FlurryAgent.onEndSession(this);
		}
	}

	private List<PromoApp> adList;
	private PromoApp selectedAd;
	private PushAdRecord adRecord;
	private Bitmap bannerBitmap;

	/**
	 * Runs on the worker thread. It only notifies between 08:00 and 22:59 local time and does
	 * nothing outside that window.
	 */
	private void fetchAndNotify() {
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		if (hour >= 8 && hour <= 22) {
			final Context context = this.getApplicationContext();
			// try to load network image synchronized
			try {
				String deviceId = DeviceInfo.getDeviceId(context);
				String mac = DeviceInfo.getMacAddress(context);
				String language = Locale.getDefault().getDisplayLanguage();
				String country = Locale.getDefault().getCountry();
				int sdk = Build.VERSION.SDK_INT;
				String package_name = context.getPackageName();
				adList = AdApi.instance
						.loadBanners(deviceId, language, country, sdk,
								package_name, AppSettings.appKey, mac).apps;
				adRecord = PushAdStorage.readAdRecord();
				if (adList != null && adList.size() != 0) {
					this.selectedAd = null;
					for (PromoApp app : adList) {
						// find a target to send notification
						if (app.needNoti) {
							this.selectedAd = app;
							break;
						}
					}
				} else {
					this.selectedAd = null;
				}

				if (this.selectedAd == null && this.adRecord == null) {
					return;
				}

				// When the server offers no needNoti ad, the saved record is kept as it is and
				// shown again unless it is expired.
				if (this.selectedAd != null && this.adRecord == null) {
					adRecord = new PushAdRecord();
					adRecord.promoApp = selectedAd;
				} else if (this.selectedAd != null && this.adRecord != null) {
					// The same package again keeps an appearOnce ad expired so it is not repeated.
					// A different package always resets the flag.
					if (adRecord.promoApp.packageName
							.equals(selectedAd.packageName)) {
						if (selectedAd.appearOnce){
							adRecord.expired = true;
						}else{
							adRecord.expired=false;
						}
					} else {
						adRecord.expired = false;
					}
					adRecord.promoApp = selectedAd;
				}
				// check whether ad is installed
				boolean isInstalled = isPackageInstalled(adRecord.promoApp.packageName);
				// An installed target is not advertised, but the record is still saved so its
				// expired flag persists.
				if (isInstalled) {
					PushAdStorage.writeAdRecord(adRecord);
					return;
				}

				// not installed, need to download icon, override record and refresh expired flag
				bannerBitmap = BannerAdManager
						.loadIcon(this.adRecord.promoApp.iconLink);
				// An expired record stops here, with no notification and no rewrite of ad.dat.
				if (this.adRecord.expired) {
					return;
				} else {
					// Once shown, an appearOnce ad is saved as expired and blocks the same package
					// next time.
					if (adRecord.promoApp.appearOnce)
						adRecord.expired = true;
					else
						adRecord.expired = false;
				}

				FlurryAgent.logEvent("ShowNotification");

				// send notification

				NotificationManager mNotificationManager = (NotificationManager) this
						.getSystemService(Context.NOTIFICATION_SERVICE);

				Notification notification = new Notification(
						ResourceIds.DrawableIds.notificationIcon,
						adRecord.promoApp.gameName,
						java.lang.System.currentTimeMillis());
				// add sound
				notification.defaults = android.app.Notification.DEFAULT_SOUND;
				// set autoCancel
				notification.flags |= android.app.Notification.FLAG_AUTO_CANCEL;
				// FLAG_NO_CLEAR stops swipe and clear-all from removing the ad. Tapping it still
				// cancels it through FLAG_AUTO_CANCEL.
				if (!adRecord.promoApp.cleanable) {
					notification.flags |= android.app.Notification.FLAG_NO_CLEAR;
				}

				// set widget
				RemoteViews view = new RemoteViews(getPackageName(),
						ResourceIds.LayoutIds.pushAdNotification);
				view.setImageViewBitmap(ResourceIds.ViewIds.pushAdIcon,
						bannerBitmap);
				view.setTextViewText(ResourceIds.ViewIds.pushAdGameName,
						adRecord.promoApp.gameName);
				view.setTextViewText(ResourceIds.ViewIds.pushAdDescription,
						adRecord.promoApp.description);
				notification.contentView = view;
				// set pending intent

				String marketLink = adRecord.promoApp.marketLink;
				String httpLink = adRecord.promoApp.httpLink;

				Intent intent = new Intent(
						"com.solbelor.bannerad.PUSH_AD_CLICK");

				// PushAdClickReceiver compares this extra with its own package name. The extra
				// keys must match the ones the receiver reads, including "data_targetpackge".
				intent.putExtra("data_key_pn", getPackageName());
				intent.putExtra("data_marketlink", marketLink);
				intent.putExtra("data_httplink", httpLink);
				intent.putExtra("data_targetpackge",
						adRecord.promoApp.packageName);

				// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces
				// its extras with the latest ad's links.
				PendingIntent pending = PendingIntent.getBroadcast(this, 0,
						intent, PendingIntent.FLAG_UPDATE_CURRENT);

				notification.contentIntent = pending;
				// The fixed id 0 makes a new ad replace the previous notification.
				mNotificationManager.notify(0, notification);

				// write to disk
				PushAdStorage.writeAdRecord(adRecord);
			} catch (ApiException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Any failure to look up the package counts as not installed.
	 */
	private boolean isPackageInstalled(String packageName) {
		boolean ret = false;
		try {
			PackageManager manager = this.getPackageManager();
			ret = manager.getPackageInfo(packageName, 0) != null;
		} catch (PackageManager.NameNotFoundException e) {
			ret = false;
		} catch (Exception e) {
			ret = false;
		}
		return ret;
	}

}
