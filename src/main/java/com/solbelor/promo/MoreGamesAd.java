package com.solbelor.promo;

/** The more-games package the promo server offers. */
public final class MoreGamesAd {
    public String downloadUrl;
    public String fileName;
    /**
     * Fields start as null and 0 until a caller fills them.
     */
    public int versionCode;
}
