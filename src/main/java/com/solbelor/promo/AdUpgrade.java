/*
 * Holds an upgrade offer parsed from a JSON object with eight required keys: six strings, the
 * boolean forceUpgrade and the integer upVersion. parse fills a new object one field at a time. A
 * missing key, or a value that getBoolean or getInt can't convert, throws JSONException before the
 * object is returned, so a caller never sees a half-filled offer.
 */
package com.solbelor.promo;

import org.json.JSONException;
import org.json.JSONObject;

/** An upgrade the promo server offers (its "adUpgrade"), shown when upVersion is newer than the app. */
public final class AdUpgrade {
    public String title;
    public String description;
    public String downloadPackage;
    public String marketLink;
    public String httpLink;
    public String ownerPackage;
    public boolean forceUpgrade;
    public int upVersion;

    public static AdUpgrade parse(JSONObject json) throws JSONException {
        AdUpgrade upgrade = new AdUpgrade();
        upgrade.title = json.getString("title");
        upgrade.description = json.getString("description");
        upgrade.downloadPackage = json.getString("downloadPackage");
        upgrade.marketLink = json.getString("marketLink");
        upgrade.httpLink = json.getString("httpLink");
        upgrade.ownerPackage = json.getString("ownerPackage");
        upgrade.forceUpgrade = json.getBoolean("forceUpgrade");
        upgrade.upVersion = json.getInt("upVersion");
        return upgrade;
    }
}
