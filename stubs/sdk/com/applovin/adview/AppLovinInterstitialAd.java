package com.applovin.adview;

import android.app.Activity;
import android.app.Dialog;

/** Stand-in for the AppLovin SDK's interstitial: a blank dialog titled AppLovin, shown on the UI thread. */
public class AppLovinInterstitialAd {
    public static void show(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Dialog ad = new Dialog(activity);
                ad.setTitle("AppLovin");
                ad.show();
            }
        });
    }
}
