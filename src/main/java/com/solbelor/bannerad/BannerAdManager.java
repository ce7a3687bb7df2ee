/*
 * Picks one promotional app to feature in a dialog, decides whether to show an upgrade or message
 * prompt, and reports installs, active users and ad events to a remote ad API. init reads stored
 * ads and any prompt persisted by an earlier run, then starts a worker thread that fetches the
 * server promo list, drops apps already installed, selects currentAd with its icon (or a
 * fallbackAd whose image is not cached yet) and finally sets adsReady. initForActivity either
 * shows the prompt at once or sets pendingInit, which makes the worker persist the prompt for the
 * next launch. show and exitWithCallback then display the feature dialog and the forced-ad dialog.
 * All state is in static fields written by the worker and read on the caller's thread, and only
 * the adsReady handoff is guarded by the class lock.
 */
package com.solbelor.bannerad;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.Log;

import com.solbelor.adapi.AdApi;
import com.solbelor.bannerad.cache.AdImageSaver;
import com.solbelor.bannerad.cache.AdInfo;
import com.solbelor.bannerad.cache.AdRepository;
import com.solbelor.bannerad.link.StoreLauncher;
import com.solbelor.api.error.ApiException;
import com.solbelor.promo.AdMessage;
import com.solbelor.promo.AdUpgrade;
import com.solbelor.promo.PromoApp;
import com.solbelor.promo.PromoList;
import com.solbelor.util.AppSettings;
import com.solbelor.util.DeviceInfo;
import com.solbelor.util.FileUtil;
import com.solbelor.util.StringUtil;
import com.solbelor.util.prefs.PreferenceHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public final class BannerAdManager {

    /**
     * Set to true by initForActivity; no method in this class reads it.
     */
    public static boolean activityReady;
    /**
     * Becomes true only at the end of the worker thread in init. The polling thread in
     * initForActivity spins on it, and the locked check there pairs with the locked write so that
     * pendingInit is never missed.
     */
    static volatile boolean adsReady;
    /**
     * Promo apps from the latest server response, with apps already installed on the device
     * removed; null until a fetch succeeds.
     */
    static List<PromoApp> remoteAds;
    /**
     * The ad chosen for the feature dialog; show displays it only when icon is also non-null.
     */
    static AdInfo currentAd;
    static Drawable icon;
    /**
     * The first eligible candidate whose icon could not be loaded; it is passed to imageSaver so
     * that a later launch may have its image.
     */
    static AdInfo fallbackAd;
    /**
     * Percentage value from the server response; reset to 0 whenever ad images fail to load.
     */
    static int adCount;
    /**
     * msgVersion is the highest message version already shown (persisted as
     * banner_ad_msg_version); appVersion starts as the installed versionCode and is raised to an
     * upgrade's version once that upgrade is prompted or skipped on first run.
     */
    static int msgVersion, appVersion;
    static AdRepository adFetcher;
    static boolean isPortrait;
    /**
     * Stored ads from AdRepository; the worker may append a newly chosen ad, and show bumps show
     * counts, with both changes saved back through adFetcher.
     */
    public static ArrayList<AdInfo> adList;
    static ForcedAdDialog tvAdManager;
    /**
     * Set when a remote ad's stored entry is installed or already shown five times, which also
     * stops that ad from becoming a new ad or the fallback.
     */
    static boolean skipCurrent;

    /**
     * Prompt read back from preferences by init, used in place of server data when the matching
     * local flag is set.
     */
    private static AdMessage localMsg;
    private static AdUpgrade localUpgrade;

    /**
     * True while a prompt persisted by an earlier run is pending; a local upgrade takes
     * precedence, and the message flag is only read when there is no local upgrade.
     */
    static boolean hasLocalUpgrade;
    static boolean hasLocalMsg;
    private static AdPromptDialog upgradeDialog;
    private static UserEnableDialog enableDialog;
    private static FeatureAdDialog featureAdView;
    /**
     * Keeps the feature dialog to a single display per process once it has been built.
     */
    private static boolean featureShown;
    /**
     * Set by initForActivity when the activity starts before the worker finishes, telling the
     * worker to store the prompt for the next launch.
     */
    static boolean pendingInit;

    /**
     * Prompts received from the server; the worker nulls any that are not newer than what was
     * already seen.
     */
    static AdMessage msgInfo;
    static AdUpgrade upgradeInfo;
    static AdImageSaver imageSaver;

    static {
        skipCurrent = false;
        imageSaver = null;
        adCount = 0;
        msgVersion = 0;
        appVersion = 0;
        adsReady = false;
        pendingInit = false;
        hasLocalMsg = false;
        hasLocalUpgrade = false;
        featureShown = false;
        isPortrait = false;
        activityReady = false;
    }

    /**
     * Does nothing when AppSettings.isBlocked(). The synchronous part sets the local-prompt flags
     * that initForActivity reads, so init should run first; the network work runs on the thread
     * started below.
     */
    public static void init(final Context context, final boolean portrait) {
        if (!AppSettings.isBlocked()) {
            isPortrait = portrait;
            adFetcher = new AdRepository(context, portrait);
            adList = adFetcher.getAds();
            imageSaver = new AdImageSaver(context, portrait);

            // Reset on every call so that a repeated init makes initForActivity and the polling
            // thread wait for the new fetch.
            adsReady = false;
            pendingInit = false;

            msgInfo = null;
            upgradeInfo = null;
            remoteAds = null;
            upgradeDialog = null;

            appVersion = getVersionCode(context);
            // Last shown message version, default 0, so the first message with any positive
            // version counts as new.
            msgVersion = PreferenceHelper.getInt2(context, "banner_ad_msg_version", 0);

            hasLocalUpgrade = PreferenceHelper.getBoolean2(context, "local_has_upgrd", false);

            if (!hasLocalUpgrade) {
                hasLocalMsg = PreferenceHelper.getBoolean2(context, "local_has_msg", false);
                if (hasLocalMsg) {
                    Log.e("", "[MSG Local]:GET");
                    final AdMessage msg = new AdMessage();
                    // The keys read here must match the ones written in the save block of the
                    // worker, including their exact spelling.
                    msg.description = PreferenceHelper.getString2(context, "local_msg_desc", "");
                    msg.downloadPackage = PreferenceHelper.getString2(context, "local_msh_download_pn", "");
                    msg.httpLink = PreferenceHelper.getString2(context, "local_msg_httplink", "");
                    msg.msgVersion = PreferenceHelper.getInt2(context, "local_msg_msgversion", 0);
                    msg.ownerPackage = PreferenceHelper.getString2(context, "local_msg_owner_pn", "");
                    msg.title = PreferenceHelper.getString2(context, "local_msg_title", "");

                    localMsg = msg;

                    // Example: a stored message with version 3 and banner_ad_msg_version 2 is kept
                    // and its dialog images preloaded; with both at 3 the flag is cleared so it is
                    // not shown again.
                    if (msg.msgVersion > msgVersion) {
                        AdImageCache.loadDialogImages(context);
                    } else {
                        PreferenceHelper.setBoolean(context, "local_has_msg", false);
                        hasLocalMsg = false;
                    }
                }
            } else {
                Log.e("", "[UPGRD Local]:GET");
                final AdUpgrade upgrd = new AdUpgrade();
                upgrd.description = PreferenceHelper.getString2(context, "local_upgrd_decs", "");
                upgrd.downloadPackage = PreferenceHelper.getString2(context, "local_upgrd_download_pn", "");
                upgrd.httpLink = PreferenceHelper.getString2(context, "local_upgrd_httplink", "");
                upgrd.forceUpgrade = PreferenceHelper.getBoolean2(context, "local_upgrd_forceupgrd", false);
                upgrd.marketLink = PreferenceHelper.getString2(context, "local_upgrd_marketlink", "");
                upgrd.ownerPackage = PreferenceHelper.getString2(context, "local_upgrd_owner_pn", "");
                upgrd.title = PreferenceHelper.getString2(context, "local_upgrd_title", "");
                upgrd.upVersion = PreferenceHelper.getInt2(context, "local_upgrd_upversion", 0);

                localUpgrade = upgrd;

                // Same check for upgrades against the installed versionCode: an upgrade to version
                // 12 stays pending on version 11 and is discarded once version 12 is installed.
                if (upgrd.upVersion > appVersion) {
                    AdImageCache.loadDialogImages(context);
                } else {
                    PreferenceHelper.setBoolean(context, "local_has_upgrd", false);
                    hasLocalUpgrade = false;
                }
            }

            // Runs the fetch, selection, reporting and persistence in that order, off the caller's
            // thread because the AdApi calls block on the network.
            new Thread() {
                @Override
                public final void run() {
                    try {
                        final String deviceId = DeviceInfo.getDeviceId(context);
                        final String deviceName = DeviceInfo.getUniqueId(context);
                        final String locale = java.util.Locale.getDefault()
                                .getDisplayLanguage();
                        final String country = java.util.Locale.getDefault()
                                .getCountry();
                        final int sdkVersion = android.os.Build.VERSION.SDK_INT;
                        final String packageName = context.getPackageName();
                        // An ApiException here skips everything up to the reporting step, leaving
                        // remoteAds null and currentAd unchanged from earlier state.
                        final PromoList promoList = AdApi.instance.loadBanners(deviceId, locale, country,
                                sdkVersion, packageName, AppSettings.appKey,
                                deviceName);
                        remoteAds = promoList.apps;
                        adCount = promoList.percentage;
                        if (StringUtil.isNotEmpty(promoList.message)) {
                            AppSettings.serverMessage = promoList.message;
                        }

                        // A pending local prompt is not replaced by server prompts; they are
                        // simply ignored for this run.
                        if (!hasLocalUpgrade && !hasLocalMsg) {
                            upgradeInfo = promoList.adUpgrade;
                            msgInfo = promoList.adMessage;
                        }

                        if (remoteAds != null) {
                            // Iterates backwards so that remove(i) does not shift entries not yet
                            // visited. getPackageInfo throws NameNotFoundException for apps that
                            // are not installed, and those stay in the list.
                            for (int i = remoteAds.size() - 1; i >= 0; i--) {
                                try {
                                    final String adPackage = remoteAds.get(i).packageName;
                                    if (context.getPackageManager().getPackageInfo(adPackage, 0) != null) {
                                        remoteAds.remove(i);
                                    }
                                } catch (final PackageManager.NameNotFoundException e) {
                                    // skip
                                } catch (final Exception e2) {
                                    // skip
                                }
                            }
                        }

                        // Selection starts over from scratch; an ad chosen by an earlier init is
                        // not kept.
                        currentAd = null;
                        fallbackAd = null;
                        skipCurrent = false;

                        // Without remote ads, the stored list is walked in order and the first ad
                        // that is not installed, has been shown fewer than five times and has a
                        // loadable icon is picked; the first such ad without an icon becomes
                        // fallbackAd.
                        if (remoteAds == null || remoteAds.size() <= 0) {
                            for (int i = 0, size = adList.size(); i < size; i++) {
                                currentAd = adList.get(i);
                                if (currentAd != null) {
                                    if (!PackageChecker.isPackageInstalled(context, currentAd.packageName)
                                            && currentAd.showCount < 5) {
                                        icon = adFetcher.loadImage(currentAd.packageName);
                                        if (icon != null) {
                                            break;
                                        } else if (fallbackAd == null) {
                                            fallbackAd = currentAd;
                                        }
                                    }
                                    // Clears the candidate that was not picked, so a loop that
                                    // finds nothing ends with currentAd null.
                                    currentAd = null;
                                }
                            }
                        } else {
                            // Remote ads are tried in server order; for each one, stored entries
                            // with the same package are searched for one that is eligible and has
                            // a cached icon.
                            for (int i = 0; i < remoteAds.size(); i++) {
                                final PromoApp ad = remoteAds.get(i);
                                final String adPackage = ad.packageName;
                                boolean found = false;
                                skipCurrent = false;
                                for (int size = adList.size(), j = 0; j < size; j++) {
                                    currentAd = adList.get(j);
                                    if (currentAd != null && currentAd.packageName.equals(adPackage)) {
                                        if (PackageChecker.isPackageInstalled(context, currentAd.packageName)
                                                || currentAd.showCount >= 5) {
                                            skipCurrent = true;
                                        } else {
                                            icon = adFetcher.loadImage(currentAd.packageName);

                                            // No icon for this stored entry: the scan continues
                                            // through the rest of adList with found still false.
                                            if (icon == null) {
                                                continue;
                                            }
                                            found = true;
                                            break;
                                        }
                                    }
                                }
                                // Nothing usable stored for this remote ad, so the stored entry
                                // that the inner loop left in currentAd is dropped.
                                if (!found) {
                                    currentAd = null;
                                }
                                if (!found) {
                                    // Builds an ad from the remote data using the portrait or
                                    // landscape image link, only if that link is non-empty, no
                                    // fallback exists yet and the ad was not skipped. Example:
                                    // remote [A, B] where A is unknown and has no cached icon, so
                                    // A becomes fallbackAd; B is stored, eligible and has its
                                    // icon, so B becomes currentAd.
                                    final String link = isPortrait ? ad.featureSLink : ad.featureHLink;
                                    if (StringUtil.isNotEmpty(link) && fallbackAd == null
                                            && !skipCurrent) {
                                        icon = adFetcher.loadImage(ad.packageName);
                                        if (icon == null) {
                                            fallbackAd = new AdInfo();
                                            fallbackAd.imageLink = link;
                                            fallbackAd.packageName = ad.packageName;
                                            fallbackAd.marketLink = ad.marketLink;
                                            fallbackAd.httpLink = ad.httpLink;
                                            fallbackAd.showCount = 0;
                                            // The fallback is not added to adList here; the loop
                                            // moves on to the next remote ad to look for one with
                                            // a cached icon.
                                            continue;
                                        }
                                        currentAd = new AdInfo();
                                        currentAd.imageLink = link;
                                        currentAd.packageName = ad.packageName;
                                        currentAd.marketLink = ad.marketLink;
                                        currentAd.httpLink = ad.httpLink;
                                        currentAd.showCount = 0;

                                        // The new ad is appended so that the save at the end of
                                        // the worker stores it with a show count of 0.
                                        adList.add(currentAd);
                                        break;
                                    }
                                } else {
                                    // a stored ad with a cached icon was found, stop searching
                                    break;
                                }
                            }
                        }
                    } catch (final ApiException e3) {
                        e3.printStackTrace();
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    }

                    // report install or active user
                    final boolean firstRun = PreferenceHelper.getBoolean2(context,
                            "banner_ad_first_run", true);
                    if (firstRun) {
                        try {
                            // On first run a server upgrade is not prompted; its version is taken
                            // as appVersion, so a fresh install does not ask to upgrade.
                            if (upgradeInfo != null) {
                                appVersion = upgradeInfo.upVersion;
                                upgradeInfo = null;
                            }
                            final String locale = java.util.Locale.getDefault().getDisplayLanguage();
                            final String country = java.util.Locale.getDefault().getCountry();
                            AdApi.instance.submitInstall(context.getPackageName(),
                                    DeviceInfo.getDeviceId(context), locale, country);
                            PreferenceHelper.setBoolean(context, "banner_ad_first_run", false);
                        } catch (final ApiException e4) {
                            e4.printStackTrace();
                        }
                    } else {
                        // Every later run reports an active user instead.
                        try {
                            final String displayLanguage = java.util.Locale.getDefault()
                                    .getDisplayLanguage();
                            final String country = java.util.Locale.getDefault()
                                    .getCountry();
                            AdApi.instance.submitActiveUser(context.getPackageName(),
                                    DeviceInfo.getDeviceId(context), displayLanguage, country);
                        } catch (final ApiException e4) {
                            e4.printStackTrace();
                        }
                    }

                    // A newer upgrade wins over a message and clears msgInfo, so at most one
                    // server prompt is kept; an upgrade that is not newer is dropped.
                    if (upgradeInfo != null) {
                        if (upgradeInfo.upVersion > appVersion) {
                            AdImageCache.loadDialogImages(context);
                            msgInfo = null;
                        } else {
                            upgradeInfo = null;
                        }
                    }

                    // A message survives only if its version is above the last one shown, for
                    // example 4 against 3.
                    if (msgInfo != null) {
                        if (msgInfo.msgVersion > msgVersion) {
                            AdImageCache.loadDialogImages(context);
                        } else {
                            msgInfo = null;
                        }
                    }

                    // Taken under the class lock, matching initForActivity: either it sees
                    // adsReady and shows the prompt itself, or it has already set pendingInit,
                    // which is read just below.
                    synchronized (BannerAdManager.class) {
                        adsReady = true;
                    }

                    // The activity started before data arrived, so the prompt is stored with its
                    // local flag and will be loaded by the next init as a local prompt.
                    if (pendingInit) {
                        if (upgradeInfo != null) {
                            AdUpgrade upgrd = upgradeInfo;
                            Log.e("", "[UPGRD Local]:SAVE");
                            PreferenceHelper.setString(context, "local_upgrd_decs", upgrd.description);
                            PreferenceHelper.setString(context, "local_upgrd_download_pn", upgrd.downloadPackage);
                            PreferenceHelper.setString(context, "local_upgrd_httplink", upgrd.httpLink);
                            PreferenceHelper.setBoolean(context, "local_upgrd_forceupgrd", upgrd.forceUpgrade);
                            PreferenceHelper.setString(context, "local_upgrd_marketlink", upgrd.marketLink);
                            PreferenceHelper.setString(context, "local_upgrd_owner_pn", upgrd.ownerPackage);
                            PreferenceHelper.setString(context, "local_upgrd_title", upgrd.title);
                            PreferenceHelper.setInt(context, "local_upgrd_upversion", upgrd.upVersion);
                            PreferenceHelper.setBoolean(context, "local_has_upgrd", true);
                        }

                        if (msgInfo != null) {
                            AdMessage msg = msgInfo;
                            Log.e("", "[MSG Local]:SAVE");
                            PreferenceHelper.setString(context, "local_msg_desc", msg.description);
                            PreferenceHelper.setString(context, "local_msh_download_pn", msg.downloadPackage);
                            PreferenceHelper.setString(context, "local_msg_httplink", msg.httpLink);
                            PreferenceHelper.setString(context, "local_msg_owner_pn", msg.ownerPackage);
                            PreferenceHelper.setString(context, "local_msg_title", msg.title);
                            PreferenceHelper.setInt(context, "local_msg_msgversion", msg.msgVersion);

                            PreferenceHelper.setBoolean(context, "local_has_msg", true);
                        }
                    }

                    // Runs even when the fetch failed, in which case fallbackAd is null.
                    if (imageSaver != null) {
                        imageSaver.cacheAd(fallbackAd, adList);
                    }
                    // save ad infos
                    try {
                        // Saves show counts and any ad appended above; a JSONException only loses
                        // this save.
                        adFetcher.saveAds(adList);
                    } catch (JSONException e5) {
                        e5.printStackTrace();
                    }
                }
            }.start();
        }
    }

    /**
     * Any failure, including OutOfMemoryError, frees the ad images and zeroes adCount, the same
     * recovery used in initForActivity.
     */
    public static void load(Context context) {
        try {
            AdImageCache.loadAdImages(context);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            AdImageCache.recycleAdImages();
            BannerAdManager.adCount = 0;
        } catch (Exception e) {
            AdImageCache.recycleAdImages();
            BannerAdManager.adCount = 0;
        }
    }

    /**
     * Shows the enable dialog at most once per install, tracked by a preference, and only if
     * initForActivity created it.
     */
    public static void showEnableDialog(Context context) {
        boolean enableDialogShowed = PreferenceHelper.getBoolean2(context,
                "banner_ad_enable_dialog_is_showed", false);
        if (enableDialog != null && !enableDialogShowed) {
            enableDialog.show();
            PreferenceHelper.setBoolean(context, "banner_ad_enable_dialog_is_showed", true);
            com.flurry.android.FlurryAgent.logEvent("UserEnableDialogShow");
        }
    }

    /**
     * The first call builds the feature dialog only if data is ready, an ad and its icon exist and
     * the enable dialog was already shown; otherwise it offers the enable dialog, and
     * featureAdView stays null so a later call can try again.
     */
    public static void show(final Activity activity) {
        if (featureAdView == null) {
            if (AppSettings.isBlocked()) {
                featureAdView = null;
                featureShown = true;
            } else {
                boolean enableDialogShowed = PreferenceHelper.getBoolean2(activity,
                        "banner_ad_enable_dialog_is_showed", false);
                if (adsReady && currentAd != null && icon != null && enableDialogShowed) {
                    featureShown = false;
                    featureAdView = new FeatureAdDialog(activity);
                    featureAdView.bindAd(currentAd.marketLink, currentAd.httpLink,
                            currentAd.packageName, icon);
                } else {
                    featureAdView = null;
                    showEnableDialog(activity);
                }
            }
        }
        // Held back while an upgrade or message prompt exists, and shown only once because
        // featureShown is then set.
        if (featureAdView != null
                && !featureShown
                && upgradeDialog == null) {
            featureAdView.show();
            featureShown = true;
            com.flurry.android.FlurryAgent.logEvent("FeatureAdShow");
            try {
                // Counts the display and saves it; after five displays init no longer selects this
                // ad.
                currentAd.showCount++;
                adFetcher.saveAds(adList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Acts only once the dialog background image is loaded, and any exception is swallowed, so a
     * prompt can be silently skipped. An upgrade is preferred over a message when both are given.
     */
    private static void handleUpdateAndMessage(Activity activity, AdMessage msg, AdUpgrade upgrade) {
        try {
            if (AdImageCache.dialogBackground != null) {
                if (upgrade != null) {
                    if (upgrade.upVersion > appVersion) {
                        // Raising appVersion in memory stops the same upgrade from being prompted
                        // again in this process.
                        appVersion = upgrade.upVersion;
                        upgradeDialog = new AdPromptDialog(activity, upgrade);
                        upgradeDialog.showPrompt();
                    } else if (hasLocalUpgrade) {
                        // A stored upgrade that is no longer newer is cleared from preferences.
                        PreferenceHelper.setBoolean(activity.getApplicationContext(), "local_has_upgrd", false);
                    }
                } else if (msg != null) {
                    if (msg.msgVersion > msgVersion) {
                        // The shown version is persisted so that the same message is not shown on
                        // later launches.
                        PreferenceHelper.setInt(activity.getApplicationContext(), "banner_ad_msg_version", msg.msgVersion);
                        msgVersion = msg.msgVersion;
                        upgradeDialog = new AdPromptDialog(activity, msg);
                        upgradeDialog.showPrompt();
                    }

                    // The local message flag is cleared whether or not the message was shown, so a
                    // stored message is only tried once.
                    if (hasLocalMsg) {
                        PreferenceHelper.setBoolean(activity.getApplicationContext(), "local_has_msg", false);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * A null action exits the process with System.exit(0). The forced-ad dialog is used only when
     * remote ads exist and initForActivity created it; all other cases run the action directly.
     */
    public static void exitWithCallback(AdAction action) {
        if (AppSettings.isBlocked()) {
            if (action == null) System.exit(0); else action.execute();
        } else if (remoteAds == null || remoteAds.size() <= 0) {
            if (action == null) System.exit(0); else action.execute();
        } else if (tvAdManager != null) {
            tvAdManager.showWithAction(action);
        } else {
            if (action == null) System.exit(0); else action.execute();
        }
    }

    /**
     * Returns null until initForActivity has created the forced-ad dialog.
     */
    public static AdBanner getBanner() {
        AdBanner banner = null;
        if (tvAdManager != null) {
            banner = AdListDialog.firstAd();
        }
        return banner;
    }

    /**
     * Opens the store for the app, falling back to its web link, then sends event type 7 for it.
     */
    public static void onTvAdClick(Context context, PromoApp app) {
        StoreLauncher.openStoreWithFallback(context, app.packageName,
                app.marketLink, app.httpLink);
        sendReport(context, app.packageName, 7);
        com.flurry.android.FlurryAgent.logEvent("TvAdClick");
    }

    public static void reportOpen(Context context, String adId) {
        sendReport(context, adId, 0);
    }

    public static void reportClick(Context context, String adId) {
        sendReport(context, adId, 1);
    }

    /**
     * Sends the event on its own thread; when blocked nothing is sent, and an API failure is only
     * printed.
     */
    public static void sendReport(final Context context, final String adId, final int eventType) {
        if (!AppSettings.isBlocked()) {
            new Thread() {
                @Override
                public final void run() {
                    try {
                        final String displayLanguage = java.util.Locale.getDefault()
                                .getDisplayLanguage();
                        final String country = java.util.Locale.getDefault()
                                .getCountry();
                        AdApi.instance.submitClick(context.getPackageName(),
                                DeviceInfo.getDeviceId(context), adId, eventType,
                                displayLanguage, country);
                    } catch (final ApiException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    /**
     * Prepares the enable dialog, then handles prompts, then starts the forced-ad dialog. A
     * failure creating the enable dialog leaves its earlier value in place.
     */
    public static void initForActivity(Activity activity) {
        activityReady = true;

        final boolean enableDialogShowed = PreferenceHelper.getBoolean2(activity,
                "banner_ad_enable_dialog_is_showed", false);
        if (enableDialogShowed) {
            enableDialog = null;
        } else {
            try {
                enableDialog = new UserEnableDialog(activity);
            } catch (Exception e) {
            }
        }

        if (!AppSettings.isBlocked()) {
            // A local prompt is shown at once without waiting for the worker, since its data is
            // already loaded.
            if (hasLocalUpgrade || hasLocalMsg) {
                handleUpdateAndMessage(activity, localMsg, localUpgrade);
            } else {
                synchronized (BannerAdManager.class) {
                    if (adsReady) {
                        handleUpdateAndMessage(activity, msgInfo, upgradeInfo);
                    } else {
                        // The worker has not finished, so it will persist the prompt instead of it
                        // being shown in this session.
                        pendingInit = true;
                    }
                }
            }
        }
        if (!AppSettings.isBlocked()) {
            try {
                tvAdManager = new ForcedAdDialog(activity);
                // Polls once per second until the worker sets adsReady, then shows the forced ads
                // only if remote ads remain after filtering.
                new Thread() {
                    @Override
                    public final void run() {
                        while (!adsReady) {
                            try {
                                Thread.sleep(1000L);
                            } catch (final InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        if (remoteAds != null && remoteAds.size() > 0) {
                            tvAdManager.showAds(remoteAds);
                        }
                    }
                }.start();
            } catch (Exception e3) {
                // If the forced-ad dialog cannot be built, ad images are freed and adCount zeroed.
                e3.printStackTrace();
                AdImageCache.recycleAdImages();
                BannerAdManager.adCount = 0;
            }
        }
    }

    /**
     * Caches icons under .gameAd/icon on external storage, named after the last path segment of
     * the URL; for example an URL ending in /img/a.png maps to a.png. A cached file is decoded
     * first, and the network is used only if that yields null. Returns null for an empty URL or
     * when both fail.
     */
    public static Bitmap loadIcon(final String url) {
        Bitmap bmp = null;
        if (!StringUtil.isEmpty(url)) {
            final String name = url.substring(url.lastIndexOf("/") + 1);
            final String filePath = Environment.getExternalStorageDirectory()
                    + "/.gameAd/icon/" + name;
            final File file = new File(filePath);
            FileUtil.ensureParentDir(file);
            if (file.exists()) {
                bmp = BitmapFactory.decodeFile(filePath);
            }
            if (bmp == null) {
                bmp = downloadBitmap(url);
                if (bmp != null) {
                    final String cacheFilePath = Environment
                            .getExternalStorageDirectory()
                            + "/.gameAd/icon/" + name;
                    final File icon = new File(cacheFilePath);
                    FileUtil.ensureParentDir(icon);
                    OutputStream ops = null;
                    try {
                        // An existing file that failed to decode is replaced with the downloaded
                        // image, written as PNG.
                        if (icon.exists()) {
                            icon.delete();
                        }
                        icon.createNewFile();
                        ops = new FileOutputStream(icon);
                        bmp.compress(Bitmap.CompressFormat.PNG, 100, ops);
                    } catch (final IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (ops != null) {
                            try {
                                ops.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }

        return bmp;
    }

    /**
     * Returns null on any failure, including a bad URL, an I/O error or running out of memory, and
     * asks for garbage collection after the last two.
     */
    private static Bitmap downloadBitmap(final String url) {
        Bitmap bmp = null;
        try {
            final URL myUrl = new URL(url);
            HttpURLConnection conn;
            conn = (HttpURLConnection) myUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            final InputStream is = conn.getInputStream();
            bmp = BitmapFactory.decodeStream(is);
            is.close();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            System.gc();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bmp;
    }

    /**
     * Returns 1 when the app's own package info cannot be found.
     */
    private static int getVersionCode(final Context context) {
        try {
            return context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // fall back to version 1
        }
        return 1;
    }
}
