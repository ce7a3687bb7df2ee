/*
 * Describes a rectangle of a texture in pixels, stored as uv corners plus a size that scale
 * factors stretch. The uv array follows the corner order QuadBatch.addRegion writes, and
 * getScaledWidth and getScaledHeight give the size of the quad it draws.
 */
package com.solbelor.glengine.texture;

import com.solbelor.glengine.display.Screen;

public final class TextureRegion {

    float width;
    float height;
    protected boolean ready;
    private Texture texture;
    private boolean flipX;
    private boolean flipY;
    private float scaleX;
    private float scaleY;
    private float[] uvCoords;

    protected TextureRegion(final Texture texture, final float startX,
            final float startY, final float endX, final float endY) {
        this.texture = texture;
        width = endX - startX;
        height = endY - startY;
        flipX = false;
        flipY = false;
        scaleX = 1.0f;
        scaleY = 1.0f;
        uvCoords = new float[8];

        // The uvs divide by the allocated texture size. Example: a region from 0,0 to 32,32 on a
        // 64x64 texture gives u1 0, u2 0.5, v1 0.5, v2 0; the corner at y takes endY, so the image
        // is flipped vertically.
        final float uvWidth = this.texture.getTextureWidth();
        final float uvHeight = this.texture.getTextureHeight();

        final float u1 = startX / uvWidth;
        final float u2 = endX / uvWidth;
        final float v1 = endY / uvHeight;
        final float v2 = startY / uvHeight;

        uvCoords[0] = u1;
        uvCoords[1] = v1;
        uvCoords[2] = u2;
        uvCoords[3] = v1;
        uvCoords[4] = u2;
        uvCoords[5] = v2;
        uvCoords[6] = u1;
        uvCoords[7] = v2;
        ready = true;
        // Screen scale is applied once here; the copy constructor copies the scale rather than
        // applying it again.
        scale(Screen.scaleX, Screen.scaleY);
    }

    protected TextureRegion(final TextureRegion textureRegion) {
        texture = textureRegion.texture;
        width = textureRegion.width;
        height = textureRegion.height;
        flipX = textureRegion.flipX;
        flipY = textureRegion.flipY;
        ready = textureRegion.ready;
        scaleX = textureRegion.scaleX;
        scaleY = textureRegion.scaleY;
        uvCoords = new float[8];
        for (int i = 0; i < uvCoords.length; i++) {
            uvCoords[i] = textureRegion.uvCoords[i];
        }
    }

    /**
     * Truncates toward zero, e.g. 33 * 1.5 = 49.5 gives 49.
     */
    public final int getScaledWidth() {
        return (int) (width * scaleX);
    }

    public final int getScaledHeight() {
        return (int) (height * scaleY);
    }

    public final int getTextureId() {
        return texture.getTextureId();
    }

    protected final void scale(final float scaleX, final float scaleY) {
        // Multiplies onto the current factors, so repeated calls compound.
        this.scaleX *= scaleX;
        this.scaleY *= scaleY;
    }

    protected final void setSize(final float targetWidth,
            final float targetHeight) {
        // Example: a scaled width of 32 with target 64 gives factor 2, which doubles scaleX.
        scale(targetWidth / getScaledWidth(), targetHeight / getScaledHeight());
    }

    protected final float[] getUvCoords() {
        // This is the array itself, so a caller's writes change this region.
        return uvCoords;
    }

}
