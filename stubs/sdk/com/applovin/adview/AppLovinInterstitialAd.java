package com.applovin.adview;

import android.app.Activity;
import android.app.Dialog;

/** Stand-in for the AppLovin SDK's interstitial: a blank dialog titled AppLovin. */
public class AppLovinInterstitialAd {
    public static void show(Activity activity) {
        Dialog ad = new Dialog(activity);
        ad.setTitle("AppLovin");
        ad.show();
    }
}
