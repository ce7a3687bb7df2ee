package com.flurry.android;

import android.content.Context;

/** Stand-in for the Flurry analytics agent (FlurryAgent): sessions and events that are sent nowhere. */
public class FlurryAgent {
    public static void onStartSession(Context context, String apiKey) {
    }

    /**
     * Nothing is recorded here, unlike the real FlurryAgent, which keeps the event for its
     * session.
     */
    public static void onEndSession(Context context) {
    }

    public static void logEvent(String event) {
    }
}
