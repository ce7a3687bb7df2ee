package com.google.android.apps.analytics;

import android.content.Context;

/** Stand-in for the Google Analytics tracker: it takes page views and sends nothing. */
public class h {
    private static final h tracker = new h();

    public static h a() {
        return tracker;
    }

    public void a(String accountId, Context context) {
    }

    public void a(String page) {
    }

    public void b() {
    }

    public void d() {
    }
}
