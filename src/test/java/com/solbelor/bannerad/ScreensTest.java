/*
 * Drives the promotion screens under Robolectric against a local Server whose url replaces the
 * promo server setting. Each test checks the screens through views, started intents, saved
 * preferences and the server's recorded calls. The static settings a test changes are put back in
 * stopServer, since they outlive a single test. Work the screens do off the main thread is awaited
 * with waitFor, which keeps idling the main looper so posted callbacks run. openFirstPage also
 * waits for the promo list to be saved, so a test that opens the first page continues only after
 * that fetch has finished.
 */
package com.solbelor.bannerad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.solbelor.bannerad.moregames.MoreGamesActivity;
import com.solbelor.bannerad.moregames.config.ZipConfig;
import com.solbelor.bannerad.pushAd.PushAdReceiver;
import com.solbelor.bannerad.pushAd.PushAdService;
import com.solbelor.bannerad.signup.SignUpChecker;
import com.solbelor.util.AppSettings;
import com.solbelor.util.prefs.PreferenceHelper;
import com.solbelor.xrush.FirstPage;
import com.solbelor.xrush.R;
import com.solbelor.xrush.SignupActivity;
import com.solbelor.xrush.XRush;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import standin.Server;

/** The self-promotion screens: the first page, the e-mail sign-up, the push ads and the more-games page. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Push-ad state kept on external storage; clearPushAdFiles deletes its two files before and
     * after each test so none carries over between tests.
     */
    private final File pushAdDir = new File("/sdcard/.gameAd/pushAd");
    private String defaultUrl;
    private TimeZone defaultZone;
    private Server server;

    @Before
    public void startServer() throws Exception {
        // The current url and zone are kept so stopServer can restore these process-wide values:
        // promoServerUrl is static, and TimeZone.setDefault changes the zone for the whole JVM.
        defaultUrl = AppSettings.promoServerUrl;
        defaultZone = TimeZone.getDefault();
        server = Server.start();
        AppSettings.promoServerUrl = server.url;
        ZipConfig.isFirstInstall = false;
        // External storage is reported as mounted in every test, whatever state the shadow starts
        // in.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        clearPushAdFiles();
    }

    @After
    public void stopServer() {
        server.stop();
        AppSettings.promoServerUrl = defaultUrl;
        TimeZone.setDefault(defaultZone);
        // remoteAds is a static field on BannerAdManager; clearing it keeps ads loaded by one test
        // from being seen by the next.
        BannerAdManager.remoteAds = null;
        clearPushAdFiles();
    }

    @Test
    public void firstPageShowsItsButtonsAndMovesOnOnSkipOrAfterItsDelay() throws Exception {
        FirstPage page = openFirstPage();
        for (int id : new int[] {R.id.skip_button, R.id.more_games_button, R.id.sign_up_button}) {
            assertEquals(View.VISIBLE, page.findViewById(id).getVisibility());
        }
        page.findViewById(R.id.skip_button).performClick();
        assertTrue(page.isFinishing());
        assertEquals(XRush.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // Idling well past the auto-advance delay must start nothing more, so a skipped page
        // launches the game only once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(page).getNextStartedActivity());

        page = openFirstPage();
        // The page moves on by itself at two seconds: at 1900 ms it is still open, and 100 ms
        // later it is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertFalse(page.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(page.isFinishing());

        // With a successful sign-up recorded, the skip button is hidden, and after More Games is
        // opened the page is still open three seconds later.
        PreferenceHelper.setBoolean(context, "has_sign_up_successful", true);
        page = openFirstPage();
        assertEquals(View.GONE, page.findViewById(R.id.skip_button).getVisibility());
        page.findViewById(R.id.more_games_button).performClick();
        Intent moreGames = shadowOf(page).getNextStartedActivity();
        // The started intent is resolved through the package manager, so the check holds whether
        // the intent names the class or relies on a manifest intent filter.
        assertEquals(MoreGamesActivity.class.getName(),
                context.getPackageManager().resolveActivity(moreGames, 0).activityInfo.name);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(page.isFinishing());
    }

    @Test
    public void signUpRefusesAMalformedEmailThenSubmitsAGoodOne() throws Exception {
        SignupActivity page = Robolectric.setupActivity(SignupActivity.class);
        EditText email = page.findViewById(R.id.email);
        // This address has no dot after the at sign; the page must answer with an Error dialog.
        email.setText("player@example");
        page.findViewById(R.id.signUp).performClick();
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Error", shadowOf(error).getTitle());
        error.dismiss();

        email.setText("jo+xrush@example.travel"); // a short name, a plus and a long domain
        page.findViewById(R.id.signUp).performClick();
        // Submission finishes off the main thread, so the test polls for the sign-up flag; a
        // single recorded call afterwards shows the malformed address never reached the server.
        waitFor(() -> SignUpChecker.isSignedUp(context));
        assertEquals(1, server.calls.size());
        // The plus is escaped in the pattern; the recorded call is the action name, a space, then
        // a JSON body that starts with the email field.
        assertTrue(server.calls.get(0).matches("submitEMS \\{\"email\":\"jo\\+xrush@example.travel\".*"));
        AlertDialog success = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Thank you", shadowOf(success).getTitle());
        // Confirming the thank-you dialog finishes the sign-up page once the main looper has run.
        success.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }

    @Test
    public void pushServiceOnceOptedInNotifiesThePushAdAndItsClickOpensTheStore() throws Exception {
        int hour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // The offset puts local time at noon. With a UTC hour of 3, (48 - 3) % 24 - 12 gives +9,
        // and GMT+9 reads 12. With hour 20 it gives -8. Adding 48 keeps the remainder
        // non-negative, so the offset stays within -12 to +11.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", (48 - hour) % 24 - 12))); // noon here
        // Marks the user as opted in to push ads before the broadcast arrives.
        PreferenceHelper.setBoolean(context, "is_user_enable", true);
        Intent present = new Intent(Intent.ACTION_USER_PRESENT);
        // The manifest must register PushAdReceiver for the user-present broadcast.
        assertEquals(PushAdReceiver.class.getName(),
                context.getPackageManager().queryBroadcastReceivers(present, 0).get(0).activityInfo.name);
        // A one-element array lets the anonymous wrapper hand the captured intent back to the
        // test.
        Intent[] started = new Intent[1];
        // Robolectric refuses implicit service intents whatever the target; targetSdk 10 starts the declared service
        new PushAdReceiver().onReceive(new ContextWrapper(context) {
            @Override
            public ComponentName startService(Intent service) {
                started[0] = service;
                return null;
            }
        }, present);
        Intent start = started[0];
        assertEquals(PushAdService.class.getName(), context.getPackageManager().resolveService(start, 0).serviceInfo.name);

        PushAdService service = Robolectric.buildService(PushAdService.class, start).create().get();
        // The latch makes sure the helper thread already holds the server's monitor before the
        // service starts, so the server's reply is held back while onStartCommand returns.
        CountDownLatch held = new CountDownLatch(1);
        new Thread(() -> {
            synchronized (server) { // holds the server's answer for half a second
                held.countDown();
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                }
            }
        }).start();
        held.await();
        service.onStartCommand(start, 0, 1);
        assertFalse(shadowOf(service).isStoppedBySelf()); // the main thread didn't wait for the network
        waitFor(() -> shadowOf(service).isStoppedBySelf());
        // After the service stops itself, the first server call must be a banner-ad load.
        assertTrue(server.calls.get(0).startsWith("loadBannerads "));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The push ad is posted under notification id 0, with the game name as its ticker text.
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("Sky Jump", notification.tickerText);
        // Sending the content intent and idling the looper must start a market URL for the
        // advertised package from the application.
        notification.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.example.skyjump",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void theFirstPageDownloadsTheNewerMoreGamesPackageAndMoreGamesShowsItsPage() throws Exception {
        FirstPage page = openFirstPage();
        // The first page fetches the more-games package in the background; the test waits until
        // version_code reaches 1, by which point the package is expected on disk.
        waitFor(() -> PreferenceHelper.getInt2(context, "version_code", 0) == 1);
        File index = new File(context.getFilesDir(), ".solbelor/moregames/index.html"); // no other app can write there
        assertEquals("<html><body></body></html>\n", new String(Files.readAllBytes(index.toPath()), "UTF-8"));

        page.findViewById(R.id.more_games_button).performClick();
        Intent moreGames = shadowOf(page).getNextStartedActivity();
        // The activity class is taken from the resolved intent and built with that intent, so the
        // test runs whichever activity the manifest maps it to.
        Activity opened = Robolectric.buildActivity(Class.forName(context.getPackageManager()
                .resolveActivity(moreGames, 0).activityInfo.name).asSubclass(Activity.class), moreGames).setup().get();
        WebView web = opened.findViewById(R.id.more_games_web_view);
        // The web view loads the unpacked index page from app storage and exposes a JavaScript
        // interface named bannerAd.
        assertEquals("file:///" + index.getPath(), shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getJavascriptInterface("bannerAd") != null);
    }

    /** Opens a first page and waits until the promo list it fetches is saved. */
    private FirstPage openFirstPage() throws Exception {
        // Clearing the preferences first makes the wait below see a fresh save rather than a value
        // left by an earlier call.
        context.getSharedPreferences("game_ad_version_preference", 0).edit().clear().commit();
        FirstPage page = Robolectric.setupActivity(FirstPage.class);
        waitFor(() -> context.getSharedPreferences("game_ad_version_preference", 0).contains("game_ad_package_name_json_arr"));
        return page;
    }

    private void clearPushAdFiles() {
        new File(pushAdDir, "time.dat").delete();
        new File(pushAdDir, "ad.dat").delete();
    }

    /**
     * Polls up to 500 times with a 10 ms sleep, about five seconds, idling the main looper each
     * pass so callbacks posted from worker threads run. The closing assert fails the test if the
     * condition never holds.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }
}
