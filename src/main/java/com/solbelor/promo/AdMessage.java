/*
 * Holds a server message parsed from a JSON object with six required keys. parse reads each key
 * with getString or getInt. A missing key, or a msgVersion that can't be read as a number, throws
 * JSONException, and no partly filled object is returned.
 */
package com.solbelor.promo;

import org.json.JSONException;
import org.json.JSONObject;

/** A message the promo server sends (its "adMessage"), shown once per msgVersion. */
public final class AdMessage {
    public String title;
    public String description;
    public String downloadPackage;
    public String httpLink;
    public String ownerPackage;
    public int msgVersion;

    public static AdMessage parse(JSONObject json) throws JSONException {
        AdMessage msg = new AdMessage();
        msg.title = json.getString("title");
        msg.description = json.getString("description");
        msg.downloadPackage = json.getString("downloadPackage");
        msg.httpLink = json.getString("httpLink");
        msg.ownerPackage = json.getString("ownerPackage");
        msg.msgVersion = json.getInt("msgVersion");
        return msg;
    }
}
