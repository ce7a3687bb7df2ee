/*
 * Keeps one QuadBatch per GL texture id, so quads that share a texture can be drawn together.
 * Textures register through ensureBatch when uploaded, addRegion appends quads to the matching
 * batch, and a Painter draws either every batch or only the last one written. Batches come from an
 * ObjectPool: clearBatches hands them all back, while resetBatches only empties their contents.
 */
package com.solbelor.glengine.texture;

import java.util.ArrayList;

import com.solbelor.glengine.graphics.render.Painter;
import com.solbelor.glengine.gl.ObjectPool;

public final class BatchManager {

    private static BatchManager instance = null;

    private ObjectPool<QuadBatch> batchPool;
    private ArrayList<QuadBatch> batches;
    /**
     * Texture id of the most recent addRegion; -1 after resetBatches until the next addRegion.
     */
    private int lastTextureId;

    private BatchManager() {
        batchPool = new ObjectPool<QuadBatch>();
        batches = new ArrayList<QuadBatch>();
    }

    public final void forEachBatch(final Painter painter) {
        for (int i = 0; i < batches.size(); i++) {
            painter.drawMesh(batches.get(i));
        }
    }

    /**
     * A linear scan by texture id makes repeat calls for one texture add nothing; a new QuadBatch
     * is allocated only when the pool has none to hand out.
     */
    protected final void ensureBatch(final Texture texture) {
        boolean exists = false;
        final int textureId = texture.getTextureId();

        for (int i = 0; i < batches.size(); i++) {
            if (batches.get(i).getTextureId() == textureId) {
                exists = true;
                break;
            }
        }

        if (!exists) {
            if (batchPool.isEmpty()) {
                batchPool.recycle(new QuadBatch());
            }

            QuadBatch batch = batchPool.obtain();
            batch.setTextureId(texture.getTextureId());

            batches.add(batch);
        }
    }

    protected final void clearBatches() {
        batchPool.reclaimAll();
        batches.clear();
    }

    /**
     * Zeroes each batch's quad count but keeps the list, so registered textures keep their batches
     * across frames.
     */
    public final void resetBatches() {
        lastTextureId = -1;

        for (int i = 0; i < batches.size(); i++) {
            batches.get(i).clear();
        }
    }

    public final void drawLastBatch(final Painter painter) {
        painter.drawMesh(getBatch(lastTextureId));
    }

    /**
     * Returns the first batch whose texture id matches, or null when none is registered.
     */
    public final QuadBatch getBatch(final int textureId) {
        QuadBatch result = null;

        for (int i = 0; i < batches.size(); i++) {
            if (batches.get(i).getTextureId() == textureId) {
                result = batches.get(i);
                break;
            }
        }

        return result;
    }

    public final void clearBatch(final int textureId) {
        final QuadBatch batch = getBatch(textureId);
        batch.clear();
    }

    /**
     * The region's texture must already have gone through ensureBatch, since the batch is found by
     * its current texture id.
     */
    public final void addRegion(final TextureRegion textureRegion,
            final float x, final float y) {
        final int textureId = textureRegion.getTextureId();
        final QuadBatch batch = getBatch(textureId);
        batch.addRegion(textureRegion, x, y);
        lastTextureId = textureId;
    }

    public final int getLastTextureId() {
        return lastTextureId;
    }

    public static void createInstance() {
        if (instance == null) {
            instance = new BatchManager();
        }
    }

    public static BatchManager getInstance() {
        if (instance == null) {
            createInstance();
        }
        return instance;
    }
}
