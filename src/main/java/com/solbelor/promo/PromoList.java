package com.solbelor.promo;

import java.util.List;

/**
 * <b>Purpose</b>: for describing app list
 * <p>
 */
public final class PromoList {
    /**
     * All fields start as null or zero, and nothing in this class fills them.
     */
    public List<PromoApp> apps;
    public AdMessage adMessage;
    public String message;
    public int percentage;
    public AdUpgrade adUpgrade;
}
