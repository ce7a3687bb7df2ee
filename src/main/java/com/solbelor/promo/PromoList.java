package com.solbelor.promo;

import java.util.List;

/**
 * <b>Purpose</b>: for describing app list
 * <p>
 */
public final class PromoList {
    public List<PromoApp> apps;
    public AdMessage settings;
    public String message;
    public int count;
    public AdUpgrade extras;
}
