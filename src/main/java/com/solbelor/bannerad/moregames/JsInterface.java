package com.solbelor.bannerad.moregames;

import android.content.Context;

/** The "bannerAd" object the more-games page's JavaScript sees. */
public final class JsInterface {
    /**
     * Holds no state; the context is not kept.
     */
    public JsInterface(Context context) {
    }
}
