package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.solbelor.util.AppSettings;
import com.solbelor.xrush.FirstPage;
import com.solbelor.xrush.R;
import com.solbelor.xrush.XRush;
import com.solbelor.xrush.core.GameActivity;

import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Stand-in for the phone and its user, under Robolectric: it starts the app
 * from its launcher activity with the servers' settings pointed at the server
 * stand-in, follows the activities the app starts as the system would, plays
 * the GL thread with the GPU stand-in, and delivers the user's taps (design
 * coordinates of 854x480, y up from the bottom as the game lays out its
 * widgets) and keys through the activity. It also stands in for the phone's
 * media decoder, telling Robolectric's player of the app's sounds, and for
 * its mounted storage card.
 */
public final class Device {
    public static final int WIDTH = 854;
    public static final int HEIGHT = 480;
    public final Server server;
    public Activity activity;
    public Gpu gpu;

    private Device(Server server) {
        this.server = server;
    }

    /** A new process of the app on a device with the given id, started from its launcher. */
    public static Device start(String deviceId) throws Exception {
        Device device = new Device(Server.start());
        AppSettings.scoreServerUrl = device.server.url;
        AppSettings.promoServerUrl = device.server.url;
        AppSettings.adServerUrl = device.server.url;
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, deviceId);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        for (Field sound : R.raw.class.getFields()) {
            // Every sound is reported as 60 s long and ready at once, unlike a real decoder, which
            // reads the length from the file.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                    + RuntimeEnvironment.getApplication().getPackageName() + "/" + sound.getInt(null)),
                    new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        GameActivity.initialized = false;
        device.activity = Robolectric.buildActivity(FirstPage.class).setup().get();
        return device;
    }

    /** Waits on the first page until the game is up, then gives it a surface and lets it load. */
    public void untilLoaded() throws Exception {
        for (int i = 0; i < 20 && !(activity instanceof XRush); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            follow();
        }
        gpu = new Gpu((GLSurfaceView) activity.findViewById(R.id.game_view));
        gpu.surface(WIDTH, HEIGHT);
        for (int i = 0; i < 30000 && !GameActivity.initialized; i++) {
            frames(1);
        }
    }

    /** Frames of the GL thread, the UI thread's messages of their 16 ms between them. */
    public void frames(int count) throws InterruptedException {
        for (int i = 0; i < count; i++) {
            gpu.frame();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(1);
        }
    }

    /** A tap: down and up, a frame apart. */
    public void tap(float x, float y) throws InterruptedException {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    public void touch(int action, float x, float y) throws InterruptedException {
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, HEIGHT - y, 0));
        frames(1);
    }

    public void back() {
        // Only onKeyDown is called, with no key up, unlike a phone, which sends down and up
        // through dispatchKeyEvent.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Follows the activity the current one started, as the system would; returns its intent. */
    public Intent follow() {
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            try {
                activity = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                        .setup().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return next;
    }

    public void stop() {
        server.stop();
    }
}
