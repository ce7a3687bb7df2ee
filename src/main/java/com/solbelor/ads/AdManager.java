/*
 * Manages one banner area inside the activity's R.id.ad container. The constructor adds a hidden
 * banner using the default admob id. loadAds, which AdConfig calls after a successful config
 * fetch, adds the network views hidden. showAds then picks one network from the current AdConfig
 * values and a random draw, showing that view and hiding the rest through the null-tolerant
 * showView and hideView helpers. handler lets SDK callbacks switch the visible banner by message,
 * and each public entry point first checks AdConfig.adsDisabled.
 */
package com.solbelor.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.solbelor.xrush.R;
import com.madhouse.android.ads.AdListener;
import com.madhouse.android.ads.AdView;
import com.mobclix.android.sdk.MobclixAdView;
import com.mobclix.android.sdk.MobclixAdViewListener;
import com.mobclix.android.sdk.MobclixDirectHTMLView;
import com.mobclix.android.sdk.MobclixMMABannerXLAdView;

public final class AdManager {

    /**
     * These views stay null until loadAds creates them; the show and hide helpers ignore null
     * views.
     */
    private AdView smartmadAd;
    private MobclixMMABannerXLAdView mobclixAd;
    private boolean defaultMode = false;

    /**
     * Message codes are 0 for smartmad, 1 for mobsage, 2 for admob and 3 for mobclix; in this
     * class only code 2 is sent, by requestAdmobAd after a mobclix load failure.
     */
    Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    showSmartmadAd();
                    break;
                case 1:
                    showMobsageAd();
                    break;
                case 2:
                    showAdmobAd();
                    break;
                case 3:
                    showMobclixAd();
            }
        }
    };
    /**
     * Makes sure only the first showAdmobAd call on this manager issues an ad request; later calls
     * only change visibility.
     */
    private boolean admobLoaded = false;
    private RelativeLayout adContainer;
    private com.google.ads.AdView admobAd;

    /**
     * Expects the activity's layout, including R.id.ad, to be set already; if the container is
     * missing, it stays null and loadAds skips all network views. An exception while building the
     * default banner leaves admobAd null.
     */
    public AdManager(Activity ctx) {
        if (!AdConfig.adsDisabled) {
            adContainer = (RelativeLayout) ctx.findViewById(R.id.ad);
            if (adContainer == null)
                Logger.debug("AD wrapper doesn't exist!");
            else {
                try {
                    admobAd = new com.google.ads.AdView(ctx, com.google.ads.d.a, AdConfig.defaultAdmobId);
                    adContainer.addView(admobAd);
                    admobAd.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // Asks the handler to switch to the admob banner
    private void requestAdmobAd() {
        if (handler != null) {
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * Builds network views only after a successful remote load and only when a container exists.
     * The smartmad view is built only when localeEnabled is set and the locale is China, and admob
     * is built before mobclix.
     */
    public final void loadAds(Activity ctx) {
        try {
            if (!AdConfig.adsDisabled) {
                if (defaultMode) {
                    if (!AdConfig.defaultAdmobId.equals(AdConfig.admobId)) {
                        createAdmobAd(ctx);
                    }
                } else if (!AdConfig.remoteLoadFailed && adContainer != null) {
                    try {
                        // smartmad ad
                        if (AdConfig.localeEnabled && AdConfig.isChinaLocale()) {
                            if (ctx == null) Logger.debug("ctx is null!");
                            smartmadAd = new AdView(ctx, null, 0, AdConfig.smartmadId, 60, 0, 3, false);
                            adContainer.addView(smartmadAd);
                            smartmadAd.setVisibility(View.GONE);
                            smartmadAd.setListener(new AdListener() {
                                @Override
                                public final void onAdSwitch() {
                                    Logger.debug("Smartmad onAdSwitch");
                                }

                                @Override
                                public final void onNewAd() {
                                    Logger.debug("Smartmad onNewAd");
                                }

                                @Override
                                public final void onNewAdFailed(Exception e) {
                                    Logger.debug("Smartmad onNewAdFailed:" + e.getMessage());
                                }

                                @Override
                                public final void onPresentScreen() {

                                }

                                @Override
                                public final void onDismissScreen() {

                                }

                                @Override
                                public final void onLeaveApplication() {
                                    Logger.debug("Smartmad onLeaveApplication");
                                }

                                @Override
                                public final void onStartNewActivity() {
                                    Logger.debug("Smartmad onStartNewActivity");
                                }
                            });
                        }
                        // Placed before the mobclix block so that a mobclix construction error,
                        // caught separately, does not prevent the admob view from being built.
                        createAdmobAd(ctx);
                        try {
                            // mobclix ad
                            mobclixAd = new MobclixMMABannerXLAdView(ctx);
                            adContainer.addView(mobclixAd);
                            mobclixAd.setVisibility(View.GONE);
                            // A failed mobclix load logs the error code as text and switches the
                            // area to admob.
                            mobclixAd.a(new MobclixAdViewListener() {
                                @Override
                                public final void onSuccessfulLoad(MobclixAdView mobclixAdView) {
                                    Logger.debug("Mobclix onReceiveAd!");
                                }

                                @Override
                                public final void onFailedLoad(MobclixAdView mobclixAdView, int errorCode) {
                                    String errorDescription = "Unknown error.";
                                    switch (errorCode) {
                                        case MobclixAdViewListener.ERROR_NO_INVENTORY:
                                            errorDescription = "No inventory.";
                                            break;
                                        case MobclixAdViewListener.ERROR_CONNECTION_FAILED:
                                            errorDescription = "Connection failed.";
                                            break;
                                        case MobclixAdViewListener.ERROR_MISSING_LIBRARY:
                                            errorDescription = "Library files missing.";
                                            break;
                                        case MobclixAdViewListener.ERROR_MISSING_PERMISSION:
                                            errorDescription = "Permission denied.";
                                            break;
                                        case MobclixAdViewListener.ERROR_LOAD_MULTIPLE_AD:
                                            errorDescription = "Loading multiple ad.";
                                            break;
                                    }
                                    Logger.debug("Mobclix AdView failed:" + errorDescription);
                                    requestAdmobAd();
                                }

                                @Override
                                public final void onCustomClick(MobclixAdView mobclixAdView, MobclixDirectHTMLView mobclixDirectHTMLView, String eventId) {

                                }

                                @Override
                                public final void onGmaBackClose(MobclixAdView mobclixAdView, boolean gMABack) {

                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } catch (OutOfMemoryError ex) {
                        ex.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only when the remote admobId differs from the default id. It replaces the admobAd
     * reference, so the constructor's default banner stays in the container, hidden, while
     * showAdmobAd shows this new one.
     */
    private void createAdmobAd(Activity ctx) {
        if (!AdConfig.defaultAdmobId.equals(AdConfig.admobId)) {
            admobAd = new com.google.ads.AdView(ctx, com.google.ads.d.a, AdConfig.admobId);
            admobAd.a(new com.google.ads.b() {
                @Override

                public final void a() {
                    Logger.debug("Admob onReceiveAd!");
                }

                @Override
                public final void d() {

                }

                @Override
                public final void b() {

                }

                @Override
                public final void c() {

                }

                @Override
                public final void a(com.google.ads.c.a error) {
                    Logger.debug("Admob onFailedToReceiveAd：" + error);
                }
            });
            adContainer.addView(admobAd);
            admobAd.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the container and hides the three network views that this class tracks.
     */
    private void showMobsageAd() {
        Logger.info("show mobsage ad");
        showView(adContainer);
        hideView(mobclixAd);
        hideView(smartmadAd);
        hideView(admobAd);
    }

    private void showSmartmadAd() {
        Logger.info("show smartmad ad");
        showView(adContainer);
        showView(smartmadAd);
        hideView(mobclixAd);
        hideView(admobAd);
    }

    private void showMobclixAd() {
        Logger.info("show mobclix ad");
        showView(adContainer);
        showView(mobclixAd);
        if (mobclixAd != null) {
            try {
                // Wrapped in its own try block so that a failure here still lets the other views
                // be hidden.
                mobclixAd.e();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        hideView(smartmadAd);
        hideView(admobAd);
    }

    private void showAdmobAd() {
        Logger.info("show admob ad");
        showView(adContainer);
        if (admobAd != null) {
            admobAd.setVisibility(View.VISIBLE);
            if (!admobLoaded) {
                Logger.debug("Load Admob Ad");
                // A new request object is sent only once, guarded by admobLoaded.
                admobAd.a(new com.google.ads.c());
                admobLoaded = true;
            }
        }
        hideView(mobclixAd);
        hideView(smartmadAd);
    }

    private static void hideView(View view) {
        if (view != null) view.setVisibility(View.GONE);
    }

    private static void showView(View view) {
        if (view != null) view.setVisibility(View.VISIBLE);
    }

    /**
     * For example, with admobRate 0.6 a seed of 0.5 shows admob and 0.8 shows mobclix; admobRate
     * defaults to 0, so if line three never parses, mobclix is chosen for almost every draw.
     */
    private void showAdForSeed(float seed) {
        if (seed >= 0 && seed <= AdConfig.admobRate) {
            showAdmobAd();
        } else {
            showMobclixAd();
        }
    }

    /**
     * Shows whichever view admobAd currently refers to: the constructor's default banner unless
     * createAdmobAd has replaced it.
     */
    private void showDefaultAds() {
        Logger.info("Show default ads");
        showAdmobAd();
    }

    /**
     * If adsEnabled is false, nothing changes. A failed remote load shows the default banner. In
     * the China locale with localeEnabled set, mobsageWeight splits mobsage from smartmad, and
     * every other case splits admob from mobclix; for example, with mobsageWeight 0.4 a seed of
     * 0.25 shows mobsage.
     */
    public final void showAds() {
        try {
            if (!AdConfig.adsDisabled) {
                if (defaultMode) {
                    showDefaultAds();
                } else {
                    if (AdConfig.adsEnabled) {
                        if (AdConfig.remoteLoadFailed) {
                            showDefaultAds();
                        } else {
                            final float seed = (float) Math.random();
                            if (AdConfig.localeEnabled) {
                                Logger.debug("isEnableLocale");
                                if (AdConfig.isChinaLocale()) {
                                    if (seed >= 0 && seed <= AdConfig.mobsageWeight) {
                                        showMobsageAd();
                                    } else {
                                        showSmartmadAd();
                                    }
                                } else {
                                    showAdForSeed(seed);
                                }
                            } else {
                                showAdForSeed(seed);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the whole container without changing any child view, so a later showAds makes it
     * visible again with a freshly chosen view.
     */
    public final void hideAds() {
        if (AdConfig.adsDisabled) return;
        if (!AdConfig.adsEnabled) return;
        hideView(adContainer);
    }
}
