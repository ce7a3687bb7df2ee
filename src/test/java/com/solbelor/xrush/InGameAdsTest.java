package com.solbelor.xrush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.solbelor.bannerad.AdListDialog;
import com.solbelor.bannerad.BannerAdManager;
import com.solbelor.bannerad.FeatureAdDialog;
import com.solbelor.bannerad.UserEnableDialog;
import com.solbelor.bannerad.cache.AdRepository;
import com.solbelor.util.prefs.PreferenceHelper;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import standin.Device;

/** The ads in the game: the banner across its screens, the in-menu TV ad and, on the next start, the featured ad. */
@RunWith(RobolectricTestRunner.class)
public class InGameAdsTest {
    /** The ad network's config (data/felad.txt) with every interstitial given to our own ads. */
    private static final String SELF_ADS = "1;0\n0:MOBSAGE_ID;0:SMARTMAD_ID\n0.6:ADMOB_ID;0.4:ADMOB_BACKUP_ID\n1;0\n\n1;0;0\n";
    private final Context context = RuntimeEnvironment.getApplication();
    private Device device;

    @After
    public void stop() {
        device.stop();
    }

    @Test
    public void theBannerFollowsTheScreensTheTvAdAndNextStartTheFeaturedAdOpenTheStoreAndReportTheClick() throws Exception {
        // a player who has played before: no help panel, and Pause hides the banner
        PreferenceHelper.setEncodedInt(context, "record", 1000);
        // The first start reports the install; the second start below reports an active user.
        XRush game = start("submitInstall");
        // The dialog is shown at the end of loading and accepted here.
        shown(UserEnableDialog.class).findViewById(R.id.user_enable_accept).performClick();

        View banner = game.findViewById(R.id.ad);
        // Play, with no help panel to close, then the tap that starts the run.
        device.tap(360, 150);
        device.tap(427, 240);
        device.frames(30);
        device.tap(20, 450);
        // Pause hides the banner.
        assertEquals(View.GONE, banner.getVisibility());
        device.frames(40);
        // After 40 frames, the in-menu TV ad is tapped.
        device.tap(100, 380);
        assertEquals("market://details?id=com.example.skyjump", shadowOf(game).getNextStartedActivity().getDataString());
        // The click is reported with type 7, and the featured ad's click, below, with type 0.
        waitFor(() -> called("\"toPackageName\":\"com.example.skyjump\",\"type\":7"));
        device.tap(320, 240);
        // The banner shows again after the next tap.
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The second start needs the ads this one stored.
        waitFor(() -> !new AdRepository(context, false).getAds().isEmpty());
        // Stopped before the restart so the second start is a new app.
        device.stop();

        game = start("submitActiveUser");
        shown(FeatureAdDialog.class).findViewById(R.id.featured_link).performClick();
        assertEquals("market://details?id=com.example.skyjump", shadowOf(game).getNextStartedActivity().getDataString());
        waitFor(() -> called("\"toPackageName\":\"com.example.skyjump\",\"type\":0"));
    }

    /**
     * Starts the app with the config above and waits on the game's page, before its surface, until the ad
     * network's banners, the promo list (reported by the given call) and the TV ad's icon are in; then loads it.
     */
    private XRush start(String report) throws Exception {
        // a new process of the app: no featured ad shown yet
        ReflectionHelpers.setStaticField(BannerAdManager.class, "featureAdView", null);
        device = GameOverPanelTest.launch("device-ads");
        device.server.adConfig = SELF_ADS;
        // Up to 20 steps of 500 ms of looper time for FirstPage to hand over to XRush.
        for (int i = 0; i < 20 && !(device.activity instanceof XRush); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            device.follow();
        }
        ViewGroup banner = (ViewGroup) device.activity.findViewById(R.id.ad);
        // All three banners, the promo list's first ad and the report must be in before loading.
        waitFor(() -> banner.getChildCount() == 3 && AdListDialog.firstAd() != null && called(report));
        device.untilLoaded();
        return (XRush) device.activity;
    }

    /** The dialog of the type on screen, once the game (its loader thread at the end of loading) has shown it. */
    private static Dialog shown(Class<? extends Dialog> type) throws Exception {
        waitFor(() -> find(type) != null);
        return find(type);
    }

    private static Dialog find(Class<? extends Dialog> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // getShownDialogs keeps dialogs already dismissed, so only one still showing counts.
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    private boolean called(String part) {
        for (String call : device.server.calls.toArray(new String[0])) {
            if (call.contains(part)) {
                return true;
            }
        }
        return false;
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        // Up to 1000 × 10 ms, about 10 s, while the ads come over the network.
        for (int i = 0; i < 1000 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }
}
