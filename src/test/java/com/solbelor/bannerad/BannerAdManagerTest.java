/*
 * Drives BannerAdManager against a local Server under Robolectric. init fetches and saves the
 * promo list and caches the featured image. initForActivity fills the exit-list dialog and shows
 * the message or upgrade prompt, and show, exitWithCallback and getBanner then act on that state.
 * BannerAdManager and AdListDialog keep static state, so each test clears it and points
 * AppSettings.promoServerUrl at a fresh Server.
 */
package com.solbelor.bannerad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.solbelor.bannerad.cache.AdRepository;
import com.solbelor.util.AppSettings;
import com.solbelor.util.Downloader;
import com.solbelor.util.prefs.PreferenceHelper;
import com.solbelor.xrush.R;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import standin.Server;

@RunWith(RobolectricTestRunner.class)
public class BannerAdManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private String defaultUrl;
    private Server server;
    private boolean exited;

    @Before
    public void startServer() throws Exception {
        defaultUrl = AppSettings.promoServerUrl;
        server = Server.start();
        AppSettings.promoServerUrl = server.url;
        BannerAdManager.remoteAds = null;
        BannerAdManager.tvAdManager = null;
        // featureAdView is reset through ReflectionHelpers by its name, so renaming that field
        // breaks this setup at run time.
        ReflectionHelpers.setStaticField(BannerAdManager.class, "featureAdView", null);
        // adItems is shared between tests, and clearing it keeps the later count of 2 from
        // including ads left over from an earlier test.
        AdListDialog.adItems.clear();
    }

    @After
    public void stopServer() {
        server.stop();
        AppSettings.promoServerUrl = defaultUrl;
    }

    @Test
    public void initFetchesTheListCachesTheFeaturedImageAndReportsTheInstall() throws Exception {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.tilematch";
        // With this package installed, the test expects a single remote ad, while the
        // initForActivity test, which installs nothing, sees two items in the exit list.
        shadowOf(context.getPackageManager()).installPackage(installed);
        init();

        assertEquals(1, BannerAdManager.remoteAds.size());
        File image = new File(Environment.getExternalStorageDirectory(), ".gameAd/com.example.skyjump_LANDSCAPE.jpg");
        // The cached file is compared with the served resource by length only, not by content.
        assertEquals(new File(Server.class.getResource("data/feature_h.png").toURI()).length(), image.length());
        assertEquals("com.example.skyjump", new AdRepository(context, false).getAds().get(0).packageName);
        assertTrue(server.calls.get(1).startsWith("submitInstall "));
        // Passing true as the default means a missing key would fail this check, so init must have
        // written false.
        assertFalse(PreferenceHelper.getBoolean2(context, "banner_ad_first_run", true));
    }

    @Test
    public void showAsksForThePushOptInThenShowsTheFeaturedAdOncePerRun() throws Exception {
        // Puts the featured image at its cached path before init, and stores message version 1,
        // the msgVersion the Server's message carries in AdApiTest.
        Downloader.download(server.url + "/files/feature_h.png",
                Environment.getExternalStorageDirectory() + "/.gameAd/com.example.skyjump_LANDSCAPE.jpg");
        PreferenceHelper.setInt(context, "banner_ad_msg_version", 1);
        Activity activity = openWithList();

        // The first show asks for the push opt-in, and only the second reaches the featured ad.
        BannerAdManager.show(activity);
        assertTrue(ShadowDialog.getLatestDialog() instanceof UserEnableDialog);
        BannerAdManager.show(activity);
        Dialog featured = ShadowDialog.getLatestDialog();
        assertTrue(featured instanceof FeatureAdDialog && featured.isShowing());
        featured.dismiss();
        // After the dismissal, a third show opens no new dialog, and the repository records one
        // showing.
        BannerAdManager.show(activity);
        assertSame(featured, ShadowDialog.getLatestDialog());
        assertFalse(featured.isShowing());
        assertEquals(1, new AdRepository(context, false).getAds().get(0).showCount);
    }

    @Test
    public void initForActivityShowsTheMessageAndOnlyANewerUpgrade() throws Exception {
        // With the first-run flag already false, the second recorded call is submitActiveUser
        // rather than the submitInstall seen on a first run.
        PreferenceHelper.setBoolean(context, "banner_ad_first_run", false);
        openWithList();
        assertEquals("Information", text(R.id.prompt_title));
        assertEquals("New game", text(R.id.prompt_body));
        assertEquals("OK", text(R.id.action_button)); // it opens the message's link
        assertEquals(2, AdListDialog.adItems.size());
        assertTrue(server.calls.get(1).startsWith("submitActiveUser "));

        // Lowering the app's own versionCode to 0 makes the upgrade's version 1 newer, so the
        // second open shows the Update prompt that the first open did not.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionCode = 0;
        openWithList();
        assertEquals("Update", text(R.id.prompt_title));
        assertEquals("XRush version 1 is the newest.", text(R.id.prompt_detail));
    }

    @Test
    public void exitShowsTheListAndConfirmRunsTheAction() throws Exception {
        AdAction action = () -> exited = true;
        // With no list loaded, the action runs at once and no dialog appears.
        BannerAdManager.exitWithCallback(action);
        assertTrue(exited);

        exited = false;
        openWithList();
        // Once the list is loaded, exiting shows the list dialog and waits. Only the confirm click
        // runs the action and closes the dialog.
        BannerAdManager.exitWithCallback(action);
        Dialog list = ShadowDialog.getLatestDialog();
        assertTrue(list instanceof ForcedAdDialog && list.isShowing());
        assertFalse(exited);
        list.findViewById(R.id.confirm).performClick();
        assertTrue(exited);
        assertFalse(list.isShowing());
    }

    @Test
    public void aClickOpensTheStoreAndReportsIt() throws Exception {
        Activity activity = openWithList();
        AdListDialog list = BannerAdManager.tvAdManager;
        // A null convertView makes getView build a new row, which is then clicked through the
        // list.
        View first = list.adapter.getView(0, null, list.adList);
        list.adList.performItemClick(first, 0, 0);

        assertEquals("market://details?id=com.example.skyjump",
                shadowOf(activity).getNextStartedActivity().getDataString());
        // The click report follows the two earlier calls, so the test waits until the Server has
        // recorded three.
        waitFor(() -> server.calls.size() == 3);
        assertTrue(server.calls.get(2).matches("submitClick .*\"toPackageName\":\"com.example.skyjump\",\"type\":1.*"));

        View recycled = list.adapter.getView(1, first, list.adList); // the list hands a scrolled-off row on
        // The reused row must be rebound to the second app, both its name and its button's store
        // link.
        assertEquals("Tile Match", ((TextView) recycled.findViewById(R.id.ad_item_name)).getText().toString());
        recycled.findViewById(R.id.ad_button).performClick();
        assertEquals("market://details?id=com.example.tilematch",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void getBannerGivesTheFirstListAdWithItsIcon() throws Exception {
        // getBanner is called before init here, so it has to give null when no list exists.
        assertNull(BannerAdManager.getBanner());
        openWithList();
        AdBanner banner = BannerAdManager.getBanner();
        assertEquals("com.example.skyjump", banner.app.packageName);
        assertNotNull(banner.icon);
    }

    /** Runs init and waits until it has saved the list. */
    private void init() throws Exception {
        // Clearing this preferences file removes the saved-list key, so the wait below sees only
        // the list that this init writes.
        context.getSharedPreferences("game_ad_version_preference", 0).edit().clear().commit();
        BannerAdManager.init(context, false);
        waitFor(() -> context.getSharedPreferences("game_ad_version_preference", 0).contains("game_ad_package_name_json_arr"));
    }

    /** Runs init, then initForActivity on a new activity, and waits until the exit list holds the ads with their icons. */
    private Activity openWithList() throws Exception {
        init();
        Activity activity = Robolectric.setupActivity(Activity.class);
        BannerAdManager.initForActivity(activity);
        // The adapter fills in the background, and the tests treat at least one row as the list
        // being ready.
        waitFor(() -> BannerAdManager.tvAdManager.adapter.getCount() > 0);
        return activity;
    }

    private static String text(int id) {
        // Reads from whichever dialog opened last, so callers check right after the dialog they
        // mean has appeared.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        // Up to 500 rounds of 10 ms, about 5 s, idling the main looper each round so posted work
        // runs. The final assert fails the test if done never became true.
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }
}
