/*
 * Holds the ad network settings as shared static state, fetches them from a server as a line-based
 * text response, and pushes them to registered AdManager instances. setupConfig must run before
 * loadConfig, since it builds the request URL and stores the activity and listener. loadConfig
 * fetches on a background thread, parses up to six lines into the id and weight fields, and posts
 * a result code to loadHandler. On success, loadHandler calls loadAds on every registered manager
 * and then notifies the listener. showInterstitial picks an interstitial source by one random draw
 * against the weight fields, while initAnalytics, onStart and endSession drive the analytics and
 * session tracking.
 */
package com.solbelor.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.applovin.adview.AppLovinInterstitialAd;
import com.google.android.apps.analytics.h;
import com.solbelor.util.AppSettings;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.net.URI;
import java.util.ArrayList;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public final class AdConfig {
    /**
     * Local switch set by disableAds; once true, loadConfig returns at once, and AdManager's
     * constructor, loadAds, showAds and hideAds skip their work.
     */
    public static boolean adsDisabled = false;
    /**
     * Overwritten from the first config line, where 1 means true and any other integer means
     * false; localeEnabled below is set the same way.
     */
    public static boolean adsEnabled = true;
    public static boolean localeEnabled = true;
    /**
     * Starts true, so until a fetch succeeds AdManager.loadAds builds no network views and showAds
     * falls back to the default admob banner.
     */
    public static boolean remoteLoadFailed = true;
    /**
     * Set by setupConfig; loadHandler only calls the managers' loadAds and the listener on success
     * when this is true.
     */
    public static boolean configRequested = false;
    public static Activity activity;
    public static String smartmadId;
    public static String mobsageId;
    public static String admobId;
    public static String defaultAdmobId;
    public static String admobBackupId;
    /**
     * These weight and rate fields are compared with a uniform random value in [0,1); for example,
     * mobsageWeight 0.3 gives mobsage roughly a 30% share of draws.
     */
    public static float mobsageWeight;
    public static float smartmadRate;
    public static float admobRate;
    public static float admobBackupRate;
    /**
     * In this class the creation types, delay values and their CN variants are only logged by
     * loadConfig; delayCap is 600.
     */
    public static int createType = 1;
    public static int createTypeA = 1;
    public static int createTypeB = 2;
    public static int createTypeC = 3;
    public static int delayCap = 10 * 60;
    public static int delay = delayCap;
    public static int createTypeCN = createTypeA;
    public static int delayCN = delayCap;
    /**
     * Takes the fifth response line verbatim, or null when the response has fewer than five lines.
     */
    public static String extraLine;
    public static boolean extraFlag = true;
    /**
     * Managers registered through addListener; they are held for the life of the class and this
     * class never removes them.
     */
    private static ArrayList<AdManager> listeners = new ArrayList<AdManager>();
    /**
     * Offer wall weights, replaced by the two semicolon-separated floats of line four in the order
     * tapjoy;sponsorpay.
     */
    public static float sponsorpayWeight = 1.0f;
    public static float tapjoyWeight = 0.f;
    /**
     * Empty until setupConfig builds it, so loadConfig depends on setupConfig having run first.
     */
    private static String configUrl = "";
    /**
     * Replaced by line six as selfAds;chartboost;applovin; with the defaults, showInterstitial
     * picks self ads for any seed above 0.
     */
    public static float selfAdsWeight = 1.0f;
    public static float chartboostWeight = 0.f;
    public static float applovinWeight = 0.0f;
    /**
     * The analytics and tracking fields below are set only by initAnalytics; the boolean flags
     * default to false, so onStart and endSession do nothing before it runs.
     */
    private static h analyticsTracker;
    private static ConfigListener loadListener;
    private static InterstitialListener interstitialListener;
    private static boolean analyticsEnabled;
    private static boolean tapjoyEnabled;
    private static boolean flurryEnabled;
    private static String analyticsId;
    private static String tapjoyAppId;
    private static String tapjoySecret;
    private static String flurryAppKey;
    private static com.chartboost.sdk.f chartboostInterstitial;

    /**
     * Affects only later calls; views that AdManager has already created stay in their containers.
     */
    public static void disableAds() {
        adsDisabled = true;
    }

    /**
     * Only managers added before the success message reaches loadHandler get loadAds from this
     * class.
     */
    public static void addListener(AdManager adManager) {
        listeners.add(adManager);
    }

    /**
     * Stores admobId as the default id, which AdManager compares with the remote admobId to decide
     * whether to build a second banner; packageName is appended to the query as is.
     */
    public static void setupConfig(Activity ctx, String admobId, String packageName, ConfigListener listener) {
        loadListener = listener;
        configRequested = true;
        AdConfig.defaultAdmobId = admobId;
        AdConfig.activity = ctx;
        configUrl = new StringBuffer()
                .append(AppSettings.adServerUrl).append("/ads-server/felad")
                .append("?pname=")
                .append(packageName).toString();
    }

    /**
     * Each call starts a new worker thread; all results reach the UI side only through loadHandler
     * messages.
     */
    public static void loadConfig() {
        if (adsDisabled) return;
        new Thread() {
            @Override
            public final void run() {
                // Routes the outcome to loadHandler, so loadAds runs on the thread whose looper
                // the handler was created on rather than on this worker thread.
                ConfigCallback callback = new ConfigCallback() {
                    @Override
                    public final void onSuccess() {
                        // Set before the message is sent, so AdManager reads the updated flag when
                        // loadAds and showAds run.
                        remoteLoadFailed = false;
                        if (loadHandler != null)
                            loadHandler.sendEmptyMessage(0);
                    }

                    @Override
                    public final void onFailure() {
                        remoteLoadFailed = true;
                        if (loadHandler != null)
                            loadHandler.sendEmptyMessage(1);
                    }
                };
                try {
                    HttpGet request = new HttpGet(new URI(configUrl));
                    request.setHeader("Content-Type", "text/json");
                    request.setHeader("Content-Encoding", "UTF-8");
                    HttpClient httpClient = new DefaultHttpClient();
                    HttpResponse response = httpClient.execute(request);
                    // A non-200 status aborts the request and throws, which sends control to the
                    // failure path below.
                    if (response.getStatusLine().getStatusCode() != 200) {
                        request.abort();
                        throw new IOException(new StringBuffer()
                                .append("Network Error:")
                                .append(response.getStatusLine())
                                .append(",Error Code:")
                                .append(response.getStatusLine().getStatusCode()).toString());
                    }
                    // readLine returns null once the body runs out, so a missing line makes its
                    // split throw, and that block's own catch handles it.
                    String res = EntityUtils.toString(response.getEntity());
                    StringReader reader = new StringReader(res);
                    BufferedReader br = new BufferedReader(reader);
                    String firstLine = br.readLine();
                    String secondLine = br.readLine();
                    String thirdLine = br.readLine();
                    String line4 = br.readLine();
                    String line5 = br.readLine();
                    String line6 = br.readLine();
                    Logger.debug("line6:" + line6);
                    // Each line is parsed in its own try block, so a bad line leaves its fields at
                    // their previous values while later lines still parse; for example, "1;0;1"
                    // enables ads, disables the locale check and sets extraFlag.
                    try {
                        String[] firstLineArray = firstLine.split(";");
                        adsEnabled = Integer.parseInt(firstLineArray[0]) == 1;
                        localeEnabled = Integer.parseInt(firstLineArray[1]) == 1;
                        if (firstLineArray != null && firstLineArray.length > 2) {
                            extraFlag = Integer.parseInt(firstLineArray[2]) == 1;
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    try {
                        // The expected format is weight:id;rate:id, for example "0.3:abc;0.7:def",
                        // which sets mobsageWeight 0.3 and smartmadRate 0.7.
                        String[] secondLineArray = secondLine.split(";");
                        String[] tmp = secondLineArray[0].split(":");
                        mobsageWeight = Float.parseFloat(tmp[0]);
                        mobsageId = tmp[1];
                        tmp = secondLineArray[1].split(":");
                        smartmadRate = Float.parseFloat(tmp[0]);
                        smartmadId = tmp[1];
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    try {
                        // The expected format is rate:id, optionally followed by ;rate:id for the
                        // backup admob entry.
                        String[] thirdLineArray = thirdLine.split(";");
                        String[] tmp = thirdLineArray[0].split(":");
                        admobRate = Float.parseFloat(tmp[0]);
                        admobId = tmp[1];
                        if (thirdLineArray.length > 1) {
                            tmp = thirdLineArray[1].split(":");
                            admobBackupRate = Float.parseFloat(tmp[0]);
                            admobBackupId = tmp[1];
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    try {
                        String[] line4Array = line4.split(";");
                        tapjoyWeight = Float.parseFloat(line4Array[0]);
                        sponsorpayWeight = Float.parseFloat(line4Array[1]);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        Logger.debug(e1.getMessage());
                    }
                    extraLine = line5;
                    // Line six is optional; when it is absent, the three interstitial weights keep
                    // their current values.
                    if (line6 != null) {
                        try {
                            String[] line6Array = line6.split(";");
                            selfAdsWeight = Float.parseFloat(line6Array[0]);
                            chartboostWeight = Float.parseFloat(line6Array[1]);
                            applovinWeight = Float.parseFloat(line6Array[2]);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            Logger.debug(e1.getMessage());
                        }
                    }
                    Logger.debug("===================== DEBUG START ==================");
                    Logger.debug("isEnableLocale:" + localeEnabled);
                    Logger.debug("isEnableAd:" + adsEnabled);
                    Logger.debug("mobsageId:" + mobsageId);
                    Logger.debug("mobsageWeight:" + mobsageWeight);
                    Logger.debug("smartmadId:" + smartmadId);
                    Logger.debug("smartmadRate:" + smartmadRate);
                    Logger.debug("admobId:" + admobId);
                    Logger.debug("defaultAdmobId:" + defaultAdmobId);
                    Logger.debug("admobRate:" + admobRate);
                    Logger.debug("configFilePath:" + configUrl);
                    Logger.debug("offerWallTapjoyWeight:" + tapjoyWeight);
                    Logger.debug("offerWallSponspayWeight:" + sponsorpayWeight);
                    Logger.debug("shotcutCreateTypeCN:" + createTypeCN);
                    Logger.debug("shotcutDelayCN:" + delayCN);
                    Logger.debug("shotcutCreateType:" + createType);
                    Logger.debug("shotcutDelay:" + delay);
                    Logger.debug("selfAdsWeight:" + selfAdsWeight);
                    Logger.debug("chartboostWeight:" + chartboostWeight);
                    Logger.debug("applovinWeight:" + applovinWeight);
                    Logger.debug("===================== DEBUG END ==================");
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } catch (Exception exception) {
                    Logger.debug("Load Config Failed!");
                    exception.printStackTrace();
                    Logger.debug(exception.getMessage());
                    if (callback != null) {
                        callback.onFailure();
                    }
                }
            }
        }.start();
    }

    /**
     * Message 0 means success and 1 means failure; on failure no manager's loadAds runs, but the
     * listener still gets onLoaded, so it must read remoteLoadFailed to tell the two apart.
     */
    private static Handler loadHandler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Logger.info("Load Success!");
                    if (AdConfig.configRequested) {
                        for (AdManager admanager : AdConfig.listeners) {
                            admanager.loadAds(AdConfig.activity);
                        }
                        if (loadListener != null) loadListener.onLoaded();
                    }
                    break;
                case 1:
                    if (loadListener != null) {
                        Logger.info("Load Failed!");
                        loadListener.onLoaded();
                    }
            }
        }
    };

    /**
     * Compares the default locale's country code with "CN"; it is used both for the smartmad view
     * in loadAds and for the network choice in showAds.
     */
    public static boolean isChinaLocale() {
        String country = Locale.getDefault().getCountry();
        return country == null ? false : country.equals("CN");
    }

    /**
     * Each callback here only logs, and the three boolean callbacks return true.
     */
    private static com.chartboost.sdk.g chartboostListener = new com.chartboost.sdk.g() {
        @Override
        public final boolean a() {
            Logger.debug("SHOULD REQUEST INSTERSTITIAL?");
            return true;
        }

        @Override
        public final boolean b() {
            Logger.debug("SHOULD DISPLAY INTERSTITIAL?");
            return true;
        }

        @Override
        public final void c() {
            Logger.debug("INTERSTITIAL REQUEST FAILED");
        }

        @Override
        public final void d() {
            Logger.debug("INSTERSTITIAL CLOSED");
        }

        @Override
        public final void e() {
            Logger.debug("DID CLICK INTERSTITIAL");
        }

        @Override
        public final boolean f() {
            Logger.debug("SHOULD DISPLAY MORE APPS?");
            return true;
        }

        @Override
        public final void g() {
            Logger.debug("MORE APPS REQUEST FAILED");
        }

        @Override
        public final void h() {
            Logger.debug("MORE APPS CLOSED");
        }

        @Override
        public final void i() {
            Logger.debug("MORE APPS CLICKED");
        }
    };

    /**
     * One draw is split into ranges: [0, applovin] shows AppLovin, (applovin, applovin+chartboost]
     * shows chartboost, and anything above asks the listener for self ads. With weights 0.2 and
     * 0.3, a seed of 0.1 picks AppLovin, 0.4 picks chartboost and 0.6 picks self ads. aid and sig
     * are passed only to the chartboost object.
     */
    public static void showInterstitial(Activity ctx, String aid, String sig, SelfAdsListener listener) {
        float seed = (float) Math.random();
        Logger.debug("seed:" + seed);

        if (seed >= 0 && seed <= applovinWeight) {
            Logger.debug("show applovin");
            AppLovinInterstitialAd.show(ctx);
        } else {
            if (seed > applovinWeight && seed <= (chartboostWeight + applovinWeight)) {
                Logger.debug("show chartboost");
                chartboostInterstitial = com.chartboost.sdk.f.a(ctx);

                chartboostInterstitial.a(chartboostListener);
                chartboostInterstitial.a(aid);
                chartboostInterstitial.b(sig);
                chartboostInterstitial.d();
                chartboostInterstitial.e();
            } else {
                Logger.debug("show selfAds");
                if (listener != null) {
                    listener.onLoaded();
                }
            }
        }
    }

    /**
     * Each service is enabled only when its id or key is non-null and non-empty; tapjoy is started
     * with the id and secret, and the analytics tracker is stored for onStart.
     */
    public static void initAnalytics(Context ctx, String aid, String tapjoyId, String tapjoySecret, String appkey) {
        analyticsId = aid;
        tapjoyAppId = tapjoyId;
        AdConfig.tapjoySecret = tapjoySecret;
        flurryAppKey = appkey;
        analyticsEnabled = true;
        tapjoyEnabled = true;
        flurryEnabled = true;
        if (tapjoyAppId == null || tapjoyAppId.equals("")) {
            tapjoyEnabled = false;
        }
        if (flurryAppKey == null || flurryAppKey.equals("")) {
            flurryEnabled = false;
        }
        if (analyticsId == null || analyticsId.equals(""))
            analyticsEnabled = false;
        if (tapjoyEnabled)
            com.tapjoy.b.a(ctx, tapjoyAppId, AdConfig.tapjoySecret);
        if (analyticsEnabled) {
            analyticsTracker = h.a();
            analyticsTracker.a(analyticsId, ctx);
        }
    }

    /**
     * Starts the Flurry session with the stored key and passes the fixed path "/gameScreen" to the
     * stored tracker; both steps depend on the flags set by initAnalytics.
     */
    public static void onStart(Context context) {
        if (flurryEnabled)
            com.flurry.android.FlurryAgent.onStartSession(context, flurryAppKey);
        if (analyticsEnabled) {
            analyticsTracker.a("/gameScreen");
            analyticsTracker.b();
            analyticsTracker.d();
        }
    }

    /**
     * Ends only the Flurry session and pairs with onStart; the analytics tracker is not touched
     * here.
     */
    public static void endSession(Context context) {
        if (flurryEnabled)
            com.flurry.android.FlurryAgent.onEndSession(context);
    }
}
