package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.solbelor.glengine.ui.Widget;
import com.solbelor.xrush.XRush;
import com.solbelor.xrush.core.GameActivity;
import com.solbelor.xrush.menu.MainMenu;
import com.solbelor.xrush.menu.Renderer;
import com.solbelor.xrush.menu.ScoreBoard;
import com.solbelor.xrush.role.Player;
import com.solbelor.xrush.score.ScoreKeeper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (README): the app as Robolectric hosts it, with the
 * device stand-in playing the phone and its user. It starts the app from its
 * launcher, lets it load, delivers the steps of -Dtaps ("x,y", design
 * coordinates with y up; "back" for the Back key; "wait" for frames only),
 * each followed by -Dframes frames, and after each step prints what the
 * user would see.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    private final int frames = Integer.getInteger("frames", 60);
    private Device device;
    private CharSequence lastToast;
    private Dialog lastDialog;

    @Test
    public void start() throws Exception {
        device = Device.start("standin-device");
        show("launch", null);
        device.untilLoaded();
        show("loaded", null);
        String steps = System.getProperty("taps", "").trim();
        for (String step : steps.isEmpty() ? new String[0] : steps.split("\\s+")) {
            if (step.equals("back")) {
                device.back();
            } else if (!step.equals("wait")) {
                String[] xy = step.split(",");
                device.tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
            }
            device.frames(frames);
            show(step, device.follow());
        }
        device.stop();
    }

    private void show(String step, Intent started) throws IllegalAccessException {
        System.out.println("[" + step + "] " + device.activity.getClass().getSimpleName());
        if (started != null) {
            System.out.println("  started: " + (started.getComponent() != null
                    ? started.getComponent().getShortClassName() : started.toString()));
        }
        if (device.activity instanceof XRush) {
            System.out.println("  loading: " + Math.round(Renderer.progress * 100) + "%");
            if (GameActivity.initialized) {
                System.out.println("  widgets: " + visibleWidgets());
                Player player = Player.getInstance();
                System.out.println("  player: state=" + player.state + (player.dead ? " dead" : "")
                        + (Player.stageClear ? " stopped" : "") + " distance=" + ScoreKeeper.distance
                        + " best=" + ScoreBoard.bestScore + " coins=" + ScoreBoard.coins);
            }
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && toast != lastToast) {
            System.out.println("  toast: " + toast);
            lastToast = toast;
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog != lastDialog && dialog.isShowing()) {
            TextView message = (TextView) dialog.findViewById(android.R.id.message);
            System.out.println("  dialog: " + dialog.getClass().getSimpleName() + " " + shadowOf(dialog).getTitle()
                    + (message == null ? "" : ": " + message.getText()));
            lastDialog = dialog;
        }
    }

    /** The menu's widgets on screen (visible, in visible groups), at their design positions. */
    private static String visibleWidgets() throws IllegalAccessException {
        StringBuilder names = new StringBuilder();
        for (Field field : MainMenu.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && Widget.class.isAssignableFrom(field.getType())
                    && !field.getName().equals("rootScene")) {
                field.setAccessible(true);
                Widget widget = (Widget) field.get(null);
                if (onScreen(widget)) {
                    names.append(field.getName()).append('@').append(Math.round(widget.getX())).append(',')
                            .append(Math.round(widget.getY())).append(' ');
                }
            }
        }
        return names.toString().trim();
    }

    private static boolean onScreen(Widget widget) throws IllegalAccessException {
        try {
            Field parent = Widget.class.getDeclaredField("parent");
            parent.setAccessible(true);
            for (Widget w = widget; w != null; w = (Widget) parent.get(w)) {
                if (!w.isVisible()) {
                    return false;
                }
            }
            return widget != null;
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
    }
}
