/*
 * Checks the engine's texture loader hand-off, the painter's saved draw state and touch dispatch
 * against a recording Gpu whose gl object logs each call. A texture requested on a worker thread
 * is queued, and the worker blocks until the test, acting as the GL thread, uploads pending
 * textures and signals waiters. Assertions then read the recorded call list, such as the alpha set
 * before each draw. The screen size is set before each test and the texture manager singleton is
 * released after it.
 */
package com.solbelor.glengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import com.solbelor.glengine.display.Screen;
import com.solbelor.glengine.graphics.render.Painter;
import com.solbelor.glengine.texture.BatchManager;
import com.solbelor.glengine.texture.Texture;
import com.solbelor.glengine.texture.TextureManager;
import com.solbelor.glengine.texture.TextureRegion;
import com.solbelor.glengine.texture.TextureRegions;
import com.solbelor.glengine.ui.ButtonGroup;
import com.solbelor.glengine.ui.ImageWidget;
import com.solbelor.glengine.ui.RootGroup;
import com.solbelor.glengine.ui.TouchEvent;
import com.solbelor.glengine.ui.WidgetDispatcher;
import com.solbelor.glengine.ui.listener.TapListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Gpu;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {
    private final Gpu gpu = new Gpu();
    private final TextureManager textures = TextureManager.getInstance();

    @Before
    public void screen() {
        Screen.setScreenSize(854, 480);
    }

    @After
    public void release() {
        TextureManager.releaseInstance();
    }

    /**
     * Starts createBitmapTexture on its own thread and returns once the manager reports a pending
     * upload, so the texture is queued while the loader is still waiting.
     */
    private FutureTask<Texture> loadOnLoaderThread() throws Exception {
        final Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        FutureTask<Texture> load = new FutureTask<Texture>(() -> textures.createBitmapTexture(bitmap));
        new Thread(load).start();
        while (!textures.hasPendingUploads()) {
            Thread.sleep(1);
        }
        return load;
    }

    /**
     * Uploads the queued textures with the recording gl, then keeps signalling waiters until the
     * loader returns; repeating the signal covers a loader that starts waiting after an earlier
     * signal.
     */
    private Texture upload(FutureTask<Texture> load) throws Exception {
        textures.uploadPending(gpu.gl);
        while (!load.isDone()) {
            textures.signalWaiters();
            Thread.sleep(1);
        }
        return load.get();
    }

    @Test
    public void aLoaderWaitsForTheGlThreadToUploadItsTexture() throws Exception {
        FutureTask<Texture> load = loadOnLoaderThread();
        Thread.sleep(50);
        assertFalse(load.isDone());

        Texture texture = upload(load);
        assertTrue(texture.getTextureId() > 0);
        assertEquals(64f, texture.getTextureHeight(), 0f);
        assertFalse(textures.hasPendingUploads());
    }

    /**
     * Returns the alpha of the last glColor4f before the given glDrawElements, counted from 0. The
     * post-decrement compares before counting down, so draw 1 skips the first draw call and
     * matches the second.
     */
    private float alphaOfDraw(int draw) {
        float alpha = -1;
        for (Gpu.Call call : gpu.calls) {
            if (call.name.equals("glColor4f")) {
                alpha = (Float) call.args[3];
            } else if (call.name.equals("glDrawElements") && draw-- == 0) {
                return alpha;
            }
        }
        throw new AssertionError("no draw " + draw);
    }

    @Test
    public void endDrawRestoresTheStateThatBeginDrawSaved() throws Exception {
        TextureRegion sprite = TextureRegions.createRegion(upload(loadOnLoaderThread()), 0, 0, 8, 8);
        Painter painter = Painter.create(gpu.gl);
        // Resetting batches and clearing the log leaves only the calls of the sequence below.
        BatchManager.getInstance().resetBatches();
        gpu.calls.clear();

        painter.beginDraw();
        painter.setAlpha(0.5f);
        painter.setTranslation(100, 0);
        painter.drawSprite(sprite, 0, 0);
        painter.endDraw();
        // Drawn after endDraw, this sprite must use the restored alpha of 1; drawLastBatch flushes
        // it.
        painter.drawSprite(sprite, 0, 0);
        BatchManager.getInstance().drawLastBatch(painter);

        assertEquals(0.5f, alphaOfDraw(0), 0f);
        assertEquals(1f, alphaOfDraw(1), 0f);
        // Translation reaches gl only once in the whole sequence.
        assertEquals(1, gpu.calls.stream().filter(c -> c.name.equals("glTranslatef")).count());
    }

    private final List<String> taps = new ArrayList<String>();

    private ImageWidget button(final String name) {
        ImageWidget button = new ImageWidget(null, 50, 50);
        button.setTapListener(new TapListener() {
            @Override
            public void onTap() {
                taps.add(name);
            }
        });
        return button;
    }

    /**
     * MotionEvent y counts from the top, so designY is flipped against Screen.realHeight to build
     * the event.
     */
    private void touch(int action, float x, float designY) {
        TouchEvent event = new TouchEvent();
        event.setEvent(MotionEvent.obtain(0, 0, action, x, Screen.realHeight - designY, 0));
        WidgetDispatcher.dispatchTouch(event);
    }

    private void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    @Test
    public void aTapReachesOnlyTheVisibleWidgetItStartedOn() {
        RootGroup root = new RootGroup();
        ButtonGroup group = new ButtonGroup(300, 100);
        group.setPosition(100, 100);
        root.attachChild(group);
        group.addChild(button("a"), 10, 10);
        ImageWidget b = button("b");
        group.addChild(b, 100, 10);
        WidgetDispatcher.setRoot(root);

        // The group sits at 100,100 with children at 10,10 and 100,10. x 120 lands in a and 220 in
        // b. x 180 falls between the two 50-wide buttons, and x 20 lies left of the group.
        tap(120, 120);
        tap(220, 120);
        tap(180, 120);
        tap(20, 120);
        assertEquals(List.of("a", "b"), taps);

        // A press that starts on a, moves off and lifts between the buttons taps nothing, and a
        // hidden widget ignores taps.
        touch(MotionEvent.ACTION_DOWN, 120, 120);
        touch(MotionEvent.ACTION_MOVE, 180, 120);
        touch(MotionEvent.ACTION_UP, 180, 120);
        b.setVisible(false);
        tap(220, 120);
        assertEquals(List.of("a", "b"), taps);
    }
}
