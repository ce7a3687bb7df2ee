/*
 * Static factories for TextureRegion: whole-texture, explicit and batched rectangles, plus copies
 * that are scaled up or sized to a target.
 */
package com.solbelor.glengine.texture;

public final class TextureRegions {

    public static TextureRegion createFullRegion(final Texture texture) {
        // Uses the bitmap size, so on a padded texture the uvs stop short of 1.
        final float width = texture.getWidth();
        final float height = texture.getHeight();
        return createRegion(texture, 0.0f, 0.0f, width, height);
    }

    public static TextureRegion createRegion(final Texture texture,
            final float startX, final float startY, final float endX,
            final float endY) {
        return new TextureRegion(texture, startX,
                startY, endX, endY);
    }

    public static TextureRegion[] createRegions(final Texture texture,
            final float[] cells) {
        // cells holds startX, startY, endX, endY for each region; integer division drops a partial
        // group, e.g. 10 values give 2 regions.
        TextureRegion[] result = new TextureRegion[cells.length / 4];
        for (int i = 0; i < result.length; i++) {
            result[i] = createRegion(texture, cells[i * 4], cells[i * 4 + 1],
                    cells[i * 4 + 2], cells[i * 4 + 3]);
        }
        return result;
    }

    private static TextureRegion copyRegion(final TextureRegion oldRegion) {
        return new TextureRegion(oldRegion);
    }

    public static TextureRegion createEnlargedRegion(
            final TextureRegion oldRegion) {
        TextureRegion newRegion = copyRegion(oldRegion);
        // Multiplies on top of the copied scale, e.g. 2.0 becomes 3.0; the original region is left
        // unchanged.
        newRegion.scale(1.5f, 1.5f);
        return newRegion;
    }

    public static TextureRegion createResizedRegion(
            final TextureRegion oldRegion, final float targetWidth,
            final float targetHeight) {
        TextureRegion newRegion = copyRegion(oldRegion);
        newRegion.setSize(targetWidth, targetHeight);
        return newRegion;
    }
}
