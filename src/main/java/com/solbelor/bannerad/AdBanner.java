package com.solbelor.bannerad;

import android.graphics.Bitmap;

import com.solbelor.promo.PromoApp;

/** An app of the promo list with its icon and banner image, once loaded. */
public final class AdBanner {
    /**
     * All fields are public and stay null until a caller sets them.
     */
    public PromoApp app;
    public Bitmap icon;
    public Bitmap image;
}
