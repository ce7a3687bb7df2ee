package com.google.ads;

import android.app.Activity;
import android.view.View;

/** Stand-in for the AdMob SDK's banner view: a blank view that reports each requested ad as received. */
public class AdView extends View {
    private b listener;

    public AdView(Activity activity, d size, String unitId) {
        super(activity);
    }

    public void a(b listener) {
        this.listener = listener;
    }

    public void a(c request) {
        if (listener != null) {
            listener.a();
        }
    }
}
