package com.solbelor.util;

import android.content.Context;

/**
 * The build's settings: a free, ad-supported store build. Every answer is a
 * build constant, so it holds before init(Context) runs (the launcher and the
 * push receivers read it first).
 */
public final class AppSettings {
    /** Base URLs (no trailing slash) of the leaderboard, self-promotion and ad-network config servers. */
    public static String scoreServerUrl = "http://scores.example:8080";
    public static String promoServerUrl = "http://promo.example:8080";
    public static String adServerUrl = "http://ads.example:8080";

    /** The build's channel, sent to the promo server as buildType. */
    public static String appKey = "";
    /** The promo server's paymentPackage. */
    public static String serverMessage = "";
    public static boolean marketDisabled = false;
    public static boolean showSecondSplash = false;
    /**
     * Package-private: only code in this package can mark the build as purchased.
     */
    static boolean purchased = false;

    public static void init(Context context) {
        // nothing to read: the answers are the build's
    }

    /**
     * isAdDisabled is the negation of this, so a change here flips both.
     */
    public static boolean isAdEnabled() {
        return true;
    }

    public static boolean isAdDisabled() {
        return !isAdEnabled();
    }

    public static boolean isAdFree() {
        return false;
    }

    public static boolean isPurchased() {
        return purchased;
    }

    public static boolean isPopupDisabled() {
        return false;
    }

    public static boolean isBlocked() {
        return false;
    }

    public static boolean isSkipDisabled() {
        return false;
    }

    public static boolean isAmazonMarket() {
        return false;
    }

    public static boolean isMmVersion() {
        return false;
    }

    public static boolean isDebugMode() {
        return false;
    }

    public static boolean isAlternateLayout() {
        return false;
    }

    /** The display form of a leaderboard name in MM builds. */
    public static String convertName(String name) {
        return name;
    }

    /** A package name, or a store link naming it ("...?id=pkg&..."), as the package name. */
    public static String normalize(String uri) {
        int index = uri.indexOf("id=");
        return index < 0 ? uri : uri.substring(index + 3).split("&")[0];
    }
}
