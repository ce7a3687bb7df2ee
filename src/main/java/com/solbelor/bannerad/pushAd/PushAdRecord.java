package com.solbelor.bannerad.pushAd;

import com.solbelor.promo.PromoApp;

/** The app last pushed as a notification (ad.dat), and whether it is not to be pushed again. */
public final class PushAdRecord {
    /**
     * Never null at first: an empty PromoApp, with expired false.
     */
    public PromoApp promoApp = new PromoApp();
    public boolean expired;
}
