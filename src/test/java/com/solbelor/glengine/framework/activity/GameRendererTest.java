/*
 * Runs a small Game inside a host GL activity and drives its renderer through a Gpu attached to
 * the view. The Gpu sets the surface and renders frames on demand while logging gl calls.
 * gpuAfterLoading keeps rendering frames until the game's onLoad, run on another thread, has made
 * its sprite. The tests then check the loading thread, the draw calls of one frame, touch delivery
 * and texture reload after the view pauses.
 */
package com.solbelor.glengine.framework.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.solbelor.glengine.framework.view.ReplicaGLView;
import com.solbelor.glengine.graphics.render.Painter;
import com.solbelor.glengine.texture.Texture;
import com.solbelor.glengine.texture.TextureManager;
import com.solbelor.glengine.texture.TextureRegion;
import com.solbelor.glengine.texture.TextureRegions;
import com.solbelor.glengine.ui.TouchEvent;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Gpu;

@RunWith(RobolectricTestRunner.class)
public class GameRendererTest {

    static class Game extends BaseGameActivity {
        /**
         * Written from the loading thread and read by the test thread.
         */
        volatile Thread loadThread;
        volatile TextureRegion sprite;
        Texture texture;
        final List<Float> touchYs = new ArrayList<Float>();
        Thread touchThread;

        @Override
        protected void onLoad(Context context) {
            loadThread = Thread.currentThread();
            // A 64 by 32 texture with a 16 by 16 region; the tests check its width and that both
            // sprites bind this texture.
            texture = TextureManager.getInstance().createBitmapTexture(
                    Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888));
            sprite = TextureRegions.createRegion(texture, 0, 0, 16, 16);
        }

        @Override
        public void onSurfaceChanged(Painter painter, Context context) {
        }

        @Override
        protected void update() {
        }

        @Override
        protected void onDraw(Painter painter) {
            painter.drawSprite(sprite, 10, 10);
            painter.drawSprite(sprite, 40, 10);
        }

        @Override
        protected boolean onTouch(TouchEvent event) {
            touchThread = Thread.currentThread();
            touchYs.add(event.getY());
            return true;
        }

        @Override
        public void onPause() {
        }
    }

    public static class Host extends GLGameActivity {
        @Override
        public void setupGame() {
            // Builds the GL view, the Game and the renderer that joins them; the tests reach these
            // through host.glView and host.game.
            glView = new ReplicaGLView(this, null);
            setContentView(glView);
            game = new Game();
            glView.setRenderer(new GameRenderer(this, game));
        }
    }

    /**
     * Each test instance builds a fresh host activity, and its game is cast back to Game to read
     * what it recorded.
     */
    private final Host host = Robolectric.buildActivity(Host.class).setup().get();
    private final Game game = (Game) host.game;

    @After
    public void release() {
        TextureManager.releaseInstance();
    }

    private Gpu gpuAfterLoading() throws Exception {
        Gpu gpu = new Gpu(host.glView);
        gpu.surface(854, 480);
        // Renders up to 500 frames 2 ms apart, about a second, until onLoad has set the sprite;
        // the caller's asserts fail if it never does.
        for (int i = 0; i < 500 && game.sprite == null; i++) {
            gpu.frame();
            Thread.sleep(2);
        }
        return gpu;
    }

    @Test
    public void loadsOnItsOwnThreadWhileFramesRunThenDrawsTheSpritesOfItsTexture() throws Exception {
        Gpu gpu = gpuAfterLoading();
        assertNotEquals(Thread.currentThread(), game.loadThread);
        int id = game.texture.getTextureId();
        assertTrue(id > 0);
        assertEquals(64f, game.texture.getTextureWidth(), 0f);

        int start = gpu.calls.size();
        gpu.frame();
        int bound = 0;
        int indices = 0;
        for (int i = 0; i < gpu.calls.size(); i++) {
            Gpu.Call call = gpu.calls.get(i);
            if (call.name.equals("glBindTexture")) {
                // glBindTexture's second argument is the texture name, kept so each later draw can
                // be checked against it.
                bound = (Integer) call.args[1];
            } else if (call.name.equals("glDrawElements") && i > start) {
                assertEquals(id, bound);
                indices += (Integer) call.args[1];
            }
        }
        // Two sprites of six indices each make 12 indices in the frame.
        assertEquals(2 * 6, indices);
    }

    @Test
    public void aTapReachesTheGameOnTheThreadThatDeliversItWithYUp() throws Exception {
        gpuAfterLoading();
        long now = SystemClock.uptimeMillis();
        host.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 30, 0));
        assertEquals(Thread.currentThread(), game.touchThread);
        // On an 854 by 480 surface, a touch at y 30 from the top arrives as 450, measured from the
        // bottom.
        assertEquals(450f, game.touchYs.get(0), 0.01f);
    }

    @Test
    public void aNewContextReloadsTheTextures() throws Exception {
        Gpu gpu = gpuAfterLoading();
        int before = game.texture.getTextureId();
        // Pausing the view and setting the surface again reloads the texture under a new valid id;
        // the last frame must then render without error.
        host.glView.onPause();
        gpu.surface(854, 480);
        assertNotEquals(before, game.texture.getTextureId());
        assertTrue(game.texture.getTextureId() > 0);
        gpu.frame();
    }
}
