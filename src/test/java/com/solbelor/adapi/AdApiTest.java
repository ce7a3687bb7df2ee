/*
 * Points AppSettings.promoServerUrl at a local test Server, loads the banner list through
 * AdApi.instance.loadBanners, and checks the parsed apps, message and upgrade along with the first
 * request the Server recorded. The old URL is saved before the Server starts and restored in
 * finally, so later tests get the default even when an assertion fails.
 */
package com.solbelor.adapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solbelor.promo.PromoApp;
import com.solbelor.promo.PromoList;
import com.solbelor.util.AppSettings;

import org.junit.Test;

import standin.Server;

public class AdApiTest {
    @Test
    public void loadBannersParsesAppsMessageAndUpgrade() throws Exception {
        String defaultUrl = AppSettings.promoServerUrl;
        Server server = Server.start();
        AppSettings.promoServerUrl = server.url;
        try {
            PromoList list = AdApi.instance.loadBanners("imei-a", "English", "US", 35, "com.solbelor.xrush", "", "");

            assertEquals(2, list.apps.size());
            PromoApp first = list.apps.get(0);
            assertEquals("com.example.skyjump", first.packageName);
            // The expected links are built from server.url, which is only known once the Server
            // has started.
            assertEquals(server.url + "/files/icon1.png", first.iconLink);
            assertTrue(first.needNoti);
            assertEquals(server.url + "/files/feature_s.png", first.featureSLink);
            assertEquals("", list.apps.get(1).bannerLink);
            assertEquals("Tile Match", list.apps.get(1).gameName);
            assertEquals("com.example.tilematch", list.adMessage.downloadPackage);
            assertEquals(1, list.adMessage.msgVersion);
            assertEquals("market://details?id=com.solbelor.xrush", list.adUpgrade.marketLink);
            assertFalse(list.adUpgrade.forceUpgrade);
            assertEquals(1, list.adUpgrade.upVersion);
            // calls holds the requests in the order they arrived, so the first one must be the
            // banner load.
            assertTrue(server.calls.get(0).startsWith("loadBannerads {"));
        } finally {
            server.stop();
            AppSettings.promoServerUrl = defaultUrl;
        }
    }
}
