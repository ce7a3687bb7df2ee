package com.solbelor.glengine.framework.activity;

import android.content.Context;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import com.solbelor.glengine.display.Screen;
import com.solbelor.glengine.gl.GlStateCache;
import com.solbelor.glengine.graphics.render.Painter;
import com.solbelor.glengine.texture.BatchManager;
import com.solbelor.glengine.texture.TextureManager;

/**
 * Drives the engine from the GL thread: sets up the y-up projection, loads
 * the game on a loader thread while uploading its textures, then updates and
 * draws the game every frame.
 */
public class GameRenderer implements GLSurfaceView.Renderer {
    private final Context context;
    private final BaseGameActivity game;
    private Painter painter;
    private Thread loader;

    public GameRenderer(Context context, BaseGameActivity game) {
        this.context = context;
        this.game = game;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // A new context starts from default GL state, so the cache is reset before any state is
        // set.
        GlStateCache.resetAll(gl);
        gl.glDisable(GL10.GL_DEPTH_TEST);
        gl.glDisable(GL10.GL_DITHER);
        gl.glEnable(GL10.GL_BLEND);
        // Straight alpha blending: colour is weighted by the source alpha.
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

        // painter is set only in onSurfaceChanged, so non-null here means a recreated context, not
        // the first one.
        if (painter != null) {
            // a new context: the textures of the lost one are gone
            TextureManager.getInstance().invalidateAll();
            TextureManager.getInstance().reloadAll(gl, context);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        Screen.setScreenSize(width, height);

        gl.glViewport(0, 0, width, height);
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        // Origin bottom-left, y up, one unit per pixel: on an 800x480 surface, (800, 480) is the
        // top-right corner.
        gl.glOrthof(0, width, 0, height, -1, 1);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();

        // A fresh painter for every surface change, bound to this gl.
        painter = Painter.create(gl);
        BatchManager.getInstance().resetBatches();
        game.onSurfaceChanged(painter, context);

        // Started only once, so later surface changes don't load the game again.
        if (loader == null) {
            // onLoad blocks on texture uploads, which onDrawFrame performs
            loader = new Thread(new Runnable() {
                @Override
                public void run() {
                    game.onLoad(context);
                }
            }, "loader");
            loader.start();
        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        final TextureManager textures = TextureManager.getInstance();
        // the loader can't start waiting between the upload and the signal
        synchronized (textures) {
            textures.uploadPending(gl);
            textures.signalWaiters();
        }

        game.update();

        painter.clear(gl);
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        // Batches restart every frame; drawLastBatch then flushes what onDraw left in the open
        // batch.
        BatchManager.getInstance().resetBatches();
        game.onDraw(painter);
        BatchManager.getInstance().drawLastBatch(painter);
    }
}
