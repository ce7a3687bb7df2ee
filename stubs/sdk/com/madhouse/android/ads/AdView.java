package com.madhouse.android.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for the SmartMad SDK's banner view: a blank view. */
public class AdView extends View {
    public AdView(Context context, AttributeSet attrs, int defStyle, String adId, int refreshSeconds,
            int animation, int ageGroup, boolean test) {
        super(context, attrs, defStyle);
    }

    /**
     * The listener is dropped, so it is never called, unlike SmartMad's view.
     */
    public void setListener(AdListener listener) {
    }
}
