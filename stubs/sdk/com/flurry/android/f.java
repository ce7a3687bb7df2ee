package com.flurry.android;

import android.content.Context;

/** Stand-in for the Flurry analytics agent: sessions and events that are sent nowhere. */
public class f {
    public static void a(Context context, String apiKey) {
    }

    public static void a(Context context) {
    }

    public static void a(String event) {
    }
}
