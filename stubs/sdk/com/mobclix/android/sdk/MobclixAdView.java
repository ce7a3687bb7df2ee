package com.mobclix.android.sdk;

import android.content.Context;
import android.view.View;

/** Stand-in for the Mobclix SDK's banner view: a blank view that reports each fetched ad as loaded. */
public class MobclixAdView extends View {
    private MobclixAdViewListener listener;

    public MobclixAdView(Context context) {
        super(context);
    }

    public void a(MobclixAdViewListener listener) {
        this.listener = listener;
    }

    public void e() {
        if (listener != null) {
            listener.onSuccessfulLoad(this);
        }
    }
}
