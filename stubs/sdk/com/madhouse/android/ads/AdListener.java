package com.madhouse.android.ads;

/** Stand-in for the SmartMad SDK's banner listener. */
public interface AdListener {
    void onAdSwitch();

    void onNewAd();

    void onNewAdFailed(Exception e);

    void onPresentScreen();

    void onDismissScreen();

    void onLeaveApplication();

    void onStartNewActivity();
}
