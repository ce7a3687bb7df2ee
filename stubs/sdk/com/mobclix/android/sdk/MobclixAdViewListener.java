package com.mobclix.android.sdk;

/** Stand-in for the Mobclix SDK's banner listener and its error codes. */
public interface MobclixAdViewListener {
    int ERROR_NO_INVENTORY = 1;
    int ERROR_CONNECTION_FAILED = 2;
    int ERROR_MISSING_LIBRARY = 3;
    int ERROR_MISSING_PERMISSION = 4;
    int ERROR_LOAD_MULTIPLE_AD = 5;

    void onSuccessfulLoad(MobclixAdView view);

    void onFailedLoad(MobclixAdView view, int errorCode);

    void onCustomClick(MobclixAdView view, MobclixDirectHTMLView htmlView, String eventId);

    void onGmaBackClose(MobclixAdView view, boolean back);
}
