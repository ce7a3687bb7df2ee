/*
 * e() posts a blank dialog titled Chartboost to the main looper only when delegate a() and b()
 * both return true.
 */
package com.chartboost.sdk;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;

/** Stand-in for the Chartboost SDK: its interstitial is a blank dialog titled Chartboost, shown on the UI thread. */
public class f {
    private final Context context;
    private g delegate;

    private f(Context context) {
        this.context = context;
    }

    public static f a(Context context) {
        return new f(context);
    }

    public void a(g delegate) {
        this.delegate = delegate;
    }

    public void a(String appId) {
    }

    public void b(String signature) {
    }

    public void d() {
    }

    public void e() {
        if (delegate.a() && delegate.b()) {
            new Handler(context.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Dialog ad = new Dialog(context);
                    ad.setTitle("Chartboost");
                    ad.show();
                }
            });
        }
    }
}
