/*
 * Runs the ad configuration and banner manager against a local Server under Robolectric. Each test
 * points AppSettings.adServerUrl at the Server, loads the config through AdConfig with an
 * AdManager registered as a listener, then checks the parsed weights and ids, which banner showAds
 * makes visible, and which interstitial the weights pick. AdConfig keeps its state in static
 * fields, so the flags are set before every test and the URL and disabled flag are put back after
 * it.
 */
package com.solbelor.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.solbelor.util.AppSettings;
import com.solbelor.xrush.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.Server;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Host only inflates R.layout.game_view, which supplies the R.id.ad container whose children
     * the tests count.
     */
    public static class Host extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.game_view);
        }
    }

    /**
     * JUnit builds a new instance for each test, so every test gets its own activity and
     * container. defaultUrl is read before startServer changes the URL.
     */
    private final String defaultUrl = AppSettings.adServerUrl;
    private final Activity activity = Robolectric.buildActivity(Host.class).setup().get();
    private final RelativeLayout container = (RelativeLayout) activity.findViewById(R.id.ad);
    private Server server;
    private boolean loaded;

    @Before
    public void startServer() throws Exception {
        server = Server.start();
        AppSettings.adServerUrl = server.url;
        AdConfig.adsDisabled = false;
        // remoteLoadFailed starts as true so a test can tell a completed load, which leaves it
        // false, from a skipped one.
        AdConfig.remoteLoadFailed = true;
    }

    @After
    public void stopServer() {
        server.stop();
        AppSettings.adServerUrl = defaultUrl;
        AdConfig.adsDisabled = false;
    }

    /** Loads the stand-in's config for a banner manager of the activity, as XRush does. */
    private AdManager loadConfig() throws Exception {
        AdConfig.setupConfig(activity, "DEFAULT_ID", "com.solbelor.xrush", new ConfigListener() {
            @Override
            public void onLoaded() {
                loaded = true;
            }
        });
        // The manager is registered before loadConfig runs, so it is already listening when the
        // config arrives.
        AdManager manager = new AdManager(activity);
        AdConfig.addListener(manager);
        AdConfig.loadConfig();
        // Polls for at most 500 rounds of 10 ms, about 5 s, idling the main looper each round so
        // posted callbacks run. The loop stops early once the listener fires or ads are disabled,
        // and the manager is returned either way, so callers must assert loaded themselves.
        for (int i = 0; i < 500 && !loaded && !AdConfig.adsDisabled; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return manager;
    }

    @Test
    public void theConfigTextGivesTheWeightsAndIdsAndTheBanners() throws Exception {
        loadConfig();
        assertTrue(loaded);
        assertFalse(AdConfig.remoteLoadFailed);
        assertEquals("ADMOB_ID", AdConfig.admobId);
        assertEquals(0.6f, AdConfig.admobRate, 0f);
        assertEquals("ADMOB_BACKUP_ID", AdConfig.admobBackupId);
        assertEquals(0.5f, AdConfig.selfAdsWeight, 0f);
        assertEquals(0.25f, AdConfig.chartboostWeight, 0f);
        assertEquals(0.25f, AdConfig.applovinWeight, 0f);
        // the default AdMob banner, the configured AdMob banner and Mobclix's
        assertEquals(3, container.getChildCount());
    }

    @Test
    public void showAdsShowsTheBannerThatTheWeightsPickAndHideAdsHidesThem() throws Exception {
        AdManager manager = loadConfig();
        // These indexes follow the order given in the previous test's comment; child 0 is not
        // checked here.
        View admob = container.getChildAt(1);
        View mobclix = container.getChildAt(2);

        // A rate of 1 makes showAds pick the configured banner and hide the other one. A rate of 0
        // does the reverse.
        AdConfig.admobRate = 1;
        manager.showAds();
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(View.VISIBLE, admob.getVisibility());
        assertEquals(View.GONE, mobclix.getVisibility());

        AdConfig.admobRate = 0;
        manager.showAds();
        assertEquals(View.GONE, admob.getVisibility());
        assertEquals(View.VISIBLE, mobclix.getVisibility());

        manager.hideAds();
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void disabledAdsNeitherLoadNorShow() throws Exception {
        AdConfig.disableAds();
        // With ads disabled first, the polling loop ends on its first check, no banner is added,
        // and remoteLoadFailed stays as startServer set it.
        AdManager manager = loadConfig();
        assertFalse(loaded);
        manager.showAds();
        assertEquals(0, container.getChildCount());
        assertTrue(AdConfig.remoteLoadFailed);
    }

    @Test
    public void theInterstitialIsAppLovinsChartboostsOrOurOwnByTheWeights() {
        SelfAdsListener selfAds = new SelfAdsListener() {
            @Override
            public void onLoaded() {
                loaded = true;
            }
        };
        // Each pair of weights is set to 1 and 0 so the choice is certain, and the dialog title
        // shows which interstitial opened. Neither of the first two calls reaches the self-ads
        // listener.
        AdConfig.applovinWeight = 1;
        AdConfig.chartboostWeight = 0;
        AdConfig.showInterstitial(activity, "id", "signature", selfAds);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("AppLovin", shadowOf(ShadowDialog.getLatestDialog()).getTitle());

        AdConfig.applovinWeight = 0;
        AdConfig.chartboostWeight = 1;
        AdConfig.showInterstitial(activity, "id", "signature", selfAds);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Chartboost", shadowOf(ShadowDialog.getLatestDialog()).getTitle());
        assertFalse(loaded);

        // reset clears the latest dialog, so the assertNull below shows that this call opened
        // none.
        ShadowDialog.reset();
        AdConfig.chartboostWeight = 0;
        AdConfig.showInterstitial(activity, "id", "signature", selfAds);
        // No looper idle comes before this check, so onLoaded must run inside showInterstitial
        // itself.
        assertTrue(loaded);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
