/*
 * Describes one GL texture: its id, the bitmap size, the larger allocated size, and where to
 * reload its pixels from. TextureManager fills it through setSource and setTextureInfo, and
 * setTextureInfo also registers a batch for the id. After context loss, invalidate sets the id to
 * -1 and loadTexture re-uploads from a cached bitmap, a resource or an asset.
 */
package com.solbelor.glengine.texture;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import javax.microedition.khronos.opengles.GL10;

public final class Texture {

    private float width;
    private float height;
    /**
     * 0 until uploaded; -1 marks the texture as needing a reload.
     */
    private int textureId = 0;
    private float textureWidth = 0;
    private float textureHeight = 0;
    private int resourceId = -1;
    private String assetPath = null;
    private boolean fromResource = false;
    /**
     * When true, TextureManager keeps the bitmap mapped after upload, so loadTexture can reuse it
     * instead of decoding it again.
     */
    protected boolean retainBitmap = false;

    protected Texture() {
    }

    protected final void setSource(final boolean isResource,
            final int resourceId, final String assetPath,
            final boolean retainBitmap) {
        fromResource = isResource;

        // Only one source is stored; the other keeps its default.
        if (isResource) {
            this.resourceId = resourceId;
        } else {
            this.assetPath = assetPath;
        }

        this.retainBitmap = retainBitmap;
    }

    protected final void setTextureInfo(final int textureId,
            final float textureWidth, final float textureHeight,
            final float width, final float height) {
        this.textureId = textureId;
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
        this.width = width;
        this.height = height;

        BatchManager.getInstance().ensureBatch(this);
    }

    public final int getTextureId() {
        return textureId;
    }

    public final float getWidth() {
        return width;
    }

    public final float getHeight() {
        return height;
    }

    public final float getTextureWidth() {
        return textureWidth;
    }

    public final float getTextureHeight() {
        return textureHeight;
    }

    protected final void invalidate() {
        textureId = -1;
    }

    protected final void loadTexture(final GL10 gl, final Context context) {
        // Textures that still hold a live id are skipped, so invalidate must come first.
        if (textureId == -1) {
            Bitmap bitmap = null;

            if (retainBitmap) {
                // try to find in cache
                bitmap = TextureManager.getInstance().findBitmapOf(this);
            }

            if (bitmap == null) {
                if (fromResource) {
                    bitmap = TextureManager.getInstance().loadBitmapFromResource(context,
                            resourceId);
                } else {
                    bitmap = TextureManager.getInstance().loadBitmapFromAsset(context,
                            assetPath);
                }
            }

            TextureManager.getInstance().uploadBitmap(gl, bitmap, this);
        }
    }

    protected final void deleteTexture(final GL10 gl) {
        gl.glDeleteTextures(1, new int[] { textureId }, 0);
        Log.e("textures", "delete texture:" + textureId);
        // -1 is the same marker invalidate uses.
        textureId = -1;
    }

}
