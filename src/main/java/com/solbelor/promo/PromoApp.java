/*
 * Turns a JSON array of promoted apps into PromoApp objects, kept in array order. Six string
 * fields are required. The rest are optional and keep the defaults set on the fields when absent.
 */
package com.solbelor.promo;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PromoApp {
    public String description;
    public String marketLink;
    public String httpLink;
    public String gameName;
    public String packageName;
    public String iconLink;
    public String bannerLink = "";
    public boolean needNoti = false;
    public boolean cleanable = true;
    public boolean appearOnce = true;
    public String featureHLink = "";
    public String featureSLink = "";

    private static PromoApp parseApp(JSONObject jappObj)
            throws JSONException {
        PromoApp promoApp = new PromoApp();
        promoApp.iconLink = jappObj.getString("iconLink");
        promoApp.description = jappObj.getString("desc");
        promoApp.marketLink = jappObj.getString("marketLink");
        promoApp.httpLink = jappObj.getString("httpLink");
        promoApp.gameName = jappObj.getString("gameName");
        promoApp.packageName = jappObj.getString("packageName");
        try { // optional fields; parsing stops at the first missing one
            // The optional reads share one try, so a missing isCleanAble leaves cleanable,
            // appearOnce and both feature links at their defaults even when the later keys exist.
            promoApp.bannerLink = jappObj.getString("bannerLink");
            promoApp.needNoti = jappObj.getBoolean("isNeedNoti");
            promoApp.cleanable = jappObj.getBoolean("isCleanAble");
            promoApp.appearOnce = jappObj.getBoolean("isAppearOnce");
            promoApp.featureHLink = jappObj.getString("featureHLink");
            promoApp.featureSLink = jappObj.getString("featureSLink");
        } catch (Exception e) {

        }
        return promoApp;
    }

    /**
     * A missing required key in any element throws JSONException out of this method, so no partial
     * list is returned.
     */
    public static List<PromoApp> parseApps(JSONArray jappArr) throws JSONException {
        List<PromoApp> array = new LinkedList<PromoApp>();
        for (int i = 0; i < jappArr.length(); i++) {
            JSONObject jobj = jappArr.getJSONObject(i);
            if (jobj != null) {
                PromoApp app = parseApp(jobj);
                array.add(app);
            }
        }
        return array;
    }
}
