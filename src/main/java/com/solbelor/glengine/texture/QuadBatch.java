/*
 * Holds a fixed number of textured quads in native-order direct buffers ready for GL drawing; each
 * quad is four xyz vertices, four uv pairs and six indices. Indices are filled once at
 * construction, so only vertices and texCoords change as addRegion writes the quad at slot count,
 * and clear just resets count so later quads overwrite old data.
 */
package com.solbelor.glengine.texture;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public final class QuadBatch {

    public static int defaultCapacity = 100;

    private FloatBuffer vertices;
    private FloatBuffer texCoords;
    private ShortBuffer indices;

    protected int textureId;

    private int capacity;
    private int count;

    public QuadBatch() {
        this(defaultCapacity);
    }

    protected final void setTextureId(final int texId) {
        textureId = texId;
    }

    public final void clear() {
        count = 0;
    }

    private QuadBatch(final int capacity) {
        this.capacity = capacity;

        ByteBuffer byteBuffer;

        // With the default 100 quads: 100*3*4*4 = 4800 bytes for 1200 vertex floats (12 per quad),
        // 100*4*2*4 = 3200 bytes for 800 uv floats (8 per quad), and 100*6*2 = 1200 bytes for 600
        // shorts.
        byteBuffer = ByteBuffer.allocateDirect(this.capacity * 3 * 4 * 4);
        byteBuffer.order(ByteOrder.nativeOrder());
        vertices = byteBuffer.asFloatBuffer();
        byteBuffer = ByteBuffer.allocateDirect(this.capacity * 4 * 2 * 4);
        byteBuffer.order(ByteOrder.nativeOrder());
        texCoords = byteBuffer.asFloatBuffer();
        byteBuffer = ByteBuffer.allocateDirect(this.capacity * 6 * 2);
        byteBuffer.order(ByteOrder.nativeOrder());
        indices = byteBuffer.asShortBuffer();
        fillIndices();

        count = 0;
    }

    public final void addRegion(final TextureRegion textureRegion,
            final float x, final float y) {
        // Absolute puts leave buffer positions at 0; quad 2 writes uv floats 16..23 and vertex
        // floats 24..35. Callers must stop before capacity, since an absolute put past the end
        // throws IndexOutOfBoundsException.
        for (int i = 0; i < 8; i++) {
            texCoords.put(count * 8 + i, textureRegion.getUvCoords()[i]);
        }

        final float width = textureRegion.getScaledWidth();
        final float height = textureRegion.getScaledHeight();

        final float x2 = x + width;
        final float y2 = y + height;

        // Corners go (x,y), (x2,y), (x2,y2), (x,y2) with z = 0, the same order as the uv pairs in
        // TextureRegion.
        vertices.put(count * 12 + 0, x);
        vertices.put(count * 12 + 1, y);
        vertices.put(count * 12 + 2, 0);

        vertices.put(count * 12 + 3, x2);
        vertices.put(count * 12 + 4, y);
        vertices.put(count * 12 + 5, 0);

        vertices.put(count * 12 + 6, x2);
        vertices.put(count * 12 + 7, y2);
        vertices.put(count * 12 + 8, 0);

        vertices.put(count * 12 + 9, x);
        vertices.put(count * 12 + 10, y2);
        vertices.put(count * 12 + 11, 0);

        count++;
    }

    // two triangles per quad
    private void fillIndices() {
        // For quad 1 this writes 4,5,7 and 7,5,6: corners 0-1-3 and 3-1-2 share the 1-3 diagonal.
        // The position is then rewound so GL reads from the start.
        for (int i = 0; i < capacity; i++) {
            indices.put((short) (i * 4 + 0));
            indices.put((short) (i * 4 + 1));
            indices.put((short) (i * 4 + 3));
            indices.put((short) (i * 4 + 3));
            indices.put((short) (i * 4 + 1));
            indices.put((short) (i * 4 + 2));
        }
        indices.position(0);
    }

    public final FloatBuffer getVertices() {
        return vertices;
    }

    public final FloatBuffer getTexCoords() {
        return texCoords;
    }

    public final ShortBuffer getIndices() {
        return indices;
    }

    public final int getTextureId() {
        return textureId;
    }

    /**
     * Three quads give 18 indices to draw.
     */
    public final int getIndexCount() {
        return count * 6;
    }

    public final boolean isFull() {
        if (count == defaultCapacity) {
            return true;
        } else {
            return false;
        }
    }
}
