/*
 * Loads bitmaps, turns them into GL textures and keeps what is needed to rebuild them after
 * context loss. A loader thread decodes a bitmap, queues it with its Texture under lock and blocks
 * in waitForNotify; the GL thread runs uploadPending, which uploads each one and records it in
 * loadedTextures, then calls signalWaiters. uploadBitmap sets GL parameters, pads sizes that
 * differ, converts pixels to RGBA and stores the id through setTextureInfo. invalidateAll followed
 * by reloadAll re-creates every loaded texture, and deleteQueued drains texturesToDelete.
 */
package com.solbelor.glengine.texture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import javax.microedition.khronos.opengles.GL10;

import com.solbelor.glengine.gl.GlStateCache;

public final class TextureManager {

    /**
     * Chooses the int packing in toPixelBuffer so the bytes land in memory as R, G, B, A.
     */
    private final static boolean IS_LITTLE_ENDIAN = ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN;

    private static int loadCount = 0;

    private static TextureManager instance = null;

    private Object lock = new Object();
    /**
     * Maps a queued or retained bitmap to its texture; entries for bitmaps that are not retained
     * are removed once uploaded.
     */
    private HashMap<Bitmap, Texture> textureByBitmap;
    private ArrayList<Bitmap> pendingBitmaps;
    private ArrayList<Texture> loadedTextures;
    private ArrayList<Texture> texturesToDelete;

    /**
     * On IOException the trace is printed and null is returned, and a failure to close is ignored;
     * decodeStream also returns null for data it cannot decode.
     */
    protected static Bitmap loadBitmapFromAsset(final Context context,
            final String assetPath) {
        Bitmap result = null;

        InputStream inputStream = null;

        try {
            inputStream = context.getAssets().open(assetPath);
            result = BitmapFactory.decodeStream(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {

            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
            }
        }

        return result;
    }

    protected static Bitmap loadBitmapFromResource(final Context context,
            final int resourceId) {
        Bitmap result = null;

        InputStream inputStream = context.getResources().openRawResource(
                resourceId);

        try {
            result = BitmapFactory.decodeStream(inputStream);
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {

            }
        }

        return result;
    }

    /**
     * Decoding runs on the calling thread and only the upload goes to the GL thread; the texture
     * is returned once waitForNotify sees the pending queue empty.
     */
    private Texture createAssetTexture(final Context context,
            final String assetPath) {
        loadCount++;
        final Bitmap bitmap = loadBitmapFromAsset(context, assetPath);
        final Texture texture = new Texture();

        synchronized (lock) {
            pendingBitmaps.add(bitmap);
            textureByBitmap.put(bitmap, texture);
            texture.setSource(false, -1, assetPath, false);
        }

        waitForNotify();
        return texture;
    }

    public final Texture loadAssetTexture(final Context context,
            final String assetPath) {
        return createAssetTexture(context, assetPath);
    }

    private Texture createResourceTexture(final Context context,
            final int resourceId) {
        loadCount++;
        final Bitmap bitmap = loadBitmapFromResource(context, resourceId);
        final Texture texture = new Texture();

        synchronized (lock) {
            pendingBitmaps.add(bitmap);
            textureByBitmap.put(bitmap, texture);
            texture.setSource(true, resourceId, null, false);
        }

        waitForNotify();
        return texture;
    }
    
    /**
     * Marks the texture as retained, so the given bitmap stays in textureByBitmap and is not
     * recycled after upload, and reloadAll finds it again through findBitmapOf.
     */
    public final Texture createBitmapTexture(final Bitmap bitmap){
        loadCount++;
        final Texture texture = new Texture();

        synchronized (lock) {
            pendingBitmaps.add(bitmap);
            textureByBitmap.put(bitmap, texture);
            texture.setSource(true, -1, null, true);
        }

        waitForNotify();
        return texture;
    }
    
    public final Texture loadResourceTexture(final Context context,
            final int resId) {
        return createResourceTexture(context, resId);
    }

    /**
     * Runs on the GL thread. Holding lock keeps loaders from queueing while the queue drains in
     * FIFO order; signalWaiters should follow so blocked loaders recheck the queue.
     */
    public final void uploadPending(final GL10 gl) {
        synchronized (lock) {
            while (pendingBitmaps.size() != 0) {
                Bitmap bitmap = pendingBitmaps.remove(0);
                Texture texture = textureByBitmap.get(bitmap);
                uploadBitmap(gl, bitmap, texture);
                loadedTextures.add(texture);
            }
        }
    }

    public final boolean hasPendingUploads() {
        return pendingBitmaps.size() != 0;
    }

    protected final void uploadBitmap(final GL10 gl, final Bitmap bitmap,
            final Texture texture) {
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();

        // These are the allocated sizes, while width and height stay the bitmap's own; both pairs
        // go to setTextureInfo so regions can compute uvs against the allocated size.
        final int textureWidth = GlStateCache.nextPowerOfTwo(width);
        final int textureHeight = GlStateCache.nextPowerOfTwo(height);

        final IntBuffer textureIds = IntBuffer.allocate(1);

        GlStateCache.enableTexture2D(gl);

        gl.glGenTextures(1, textureIds);
        GlStateCache.bindTexture(gl, textureIds.get(0));

        // Linear filtering with edge clamping; GL_MODULATE multiplies the texel color by the
        // current color.
        gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
                GL10.GL_LINEAR);
        gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
                GL10.GL_LINEAR);
        gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S,
                GL10.GL_CLAMP_TO_EDGE);
        gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T,
                GL10.GL_CLAMP_TO_EDGE);

        gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,
                GL10.GL_MODULATE);

        if (width != textureWidth || height != textureHeight) {
            // allocate a power-of-two texture, then copy the bitmap into its corner
            final Bitmap canvasBitmap = Bitmap
                    .createBitmap(textureWidth, textureHeight, Bitmap.Config.ARGB_8888);

            // The blank bitmap only reserves storage at the larger size, filled with transparent
            // pixels. It is recycled right after, and the real pixels then fill the corner from
            // 0,0 up to width by height.
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, canvasBitmap, 0);

            canvasBitmap.recycle();

            gl.glTexSubImage2D(GL10.GL_TEXTURE_2D, 0, 0, 0, width, height,
                    GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, toPixelBuffer(bitmap));
        } else {
            final Buffer pixelBuffer = toPixelBuffer(bitmap);

            gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA,
                    bitmap.getWidth(), bitmap.getHeight(), 0, GL10.GL_RGBA,
                    GL10.GL_UNSIGNED_BYTE, pixelBuffer);
        }
        texture.setTextureInfo(textureIds.get(0), textureWidth, textureHeight,
                width, height);

        // Retained bitmaps stay in the map for findBitmapOf; the others are dropped and recycled,
        // so a reload has to decode them again.
        if (!texture.retainBitmap) {
            textureByBitmap.remove(bitmap);
            bitmap.recycle();
        }
    }

    /**
     * Linear scan that compares texture identity; the result is null when the texture's bitmap was
     * not retained.
     */
    protected final Bitmap findBitmapOf(final Texture texture) {
        Bitmap result = null;

        final Set<Bitmap> keys = textureByBitmap.keySet();

        for (Bitmap bitmap : keys) {
            if (textureByBitmap.get(bitmap) == texture) {
                result = bitmap;
                break;
            }
        }

        return result;
    }

    /**
     * Synchronous path for the GL thread: it decodes and uploads at once, retains the bitmap, and
     * adds the texture to the loaded list so reloads include it.
     */
    public final Texture loadTextureNow(final GL10 gl, final Context context,
            final String path) {
        final Bitmap bitmap = loadBitmapFromAsset(context, path);
        final Texture texture = new Texture();

        texture.setSource(false, -1, path, true);

        uploadBitmap(gl, bitmap, texture);

        loadedTextures.add(texture);
        return texture;
    }

    /**
     * Call on context loss, before reloadAll: every id becomes -1 so loadTexture re-uploads it,
     * and all batches go back to the pool, to be registered again by the uploads through
     * setTextureInfo.
     */
    public final void invalidateAll() {
        for (int i = 0; i < loadedTextures.size(); i++) {
            loadedTextures.get(i).invalidate();
        }

        BatchManager.getInstance().clearBatches();
    }

    public final void reloadAll(final GL10 gl, final Context context) {
        synchronized (lock) {
            for (int i = 0; i < loadedTextures.size(); i++) {
                loadedTextures.get(i).loadTexture(gl, context);
            }
        }
    }

    /**
     * Removing the texture from loadedTextures first keeps it out of later reloads.
     */
    public final void deleteQueued(final GL10 gl) {
        while (texturesToDelete.size() > 0) {
            final Texture texture = texturesToDelete.remove(0);
            loadedTextures.remove(texture);
            texture.deleteTexture(gl);
        }
    }

    // blocks the loading thread until the GL thread has uploaded the pending bitmaps
    private synchronized void waitForNotify() {
        // Waits on this object's monitor, the one signalWaiters notifies. The loop rechecks the
        // queue after each wake-up, and an interrupt ends the wait after printing the trace.
        try {
            while (hasPendingUploads()) {
                this.wait();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public final synchronized void signalWaiters() {
        notify();
    }

    // converts Android ARGB pixels to the RGBA byte order expected by GL
    private static Buffer toPixelBuffer(final Bitmap bitmap) {
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        final int[] pixels = new int[width * height];

        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        // Example: opaque red 0xFFFF0000 becomes 0xFF0000FF on little-endian, stored as bytes FF
        // 00 00 FF, which GL reads as R=255, G=0, B=0, A=255.
        for (int i = pixels.length - 1; i >= 0; i--) {
            final int pixel = pixels[i];
            final int r = (pixel >> 16) & 0xFF;
            final int g = (pixel >> 8) & 0xFF;
            final int b = pixel & 0xFF;
            final int a = (pixel >> 24) & 0xFF;
            if (IS_LITTLE_ENDIAN) {
                pixels[i] = (a << 24) | (b << 16) | (g << 8) | r;
            } else { // big endian
                pixels[i] = (r << 24) | (g << 16) | (b << 8) | a;
            }
        }

        return IntBuffer.wrap(pixels);
    }

    public TextureManager() {
        textureByBitmap = new HashMap<Bitmap, Texture>();
        pendingBitmaps = new ArrayList<Bitmap>();
        loadedTextures = new ArrayList<Texture>();
        texturesToDelete = new ArrayList<Texture>();
    }

    public static void createInstance() {
        if (instance == null) {
            instance = new TextureManager();
        }
    }

    public static final TextureManager getInstance() {
        if (instance == null) {
            instance = new TextureManager();
        }
        return instance;
    }

    /**
     * Drops only the singleton reference; the next getInstance builds an empty manager.
     */
    public static void releaseInstance() {
        instance = null;
    }
}
