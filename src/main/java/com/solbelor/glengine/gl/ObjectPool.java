/*
 * Hands out only objects that were first passed to recycle. obtain moves one object from the front
 * of the free list to the in-use list, or returns null when none are free. reclaimAll returns
 * every obtained object to the free list.
 */
package com.solbelor.glengine.gl;

import java.util.LinkedList;

public final class ObjectPool<T> {

    private LinkedList<T> freeObjects;
    private LinkedList<T> inUseObjects;

    public ObjectPool() {
        freeObjects = new LinkedList<T>();
        inUseObjects = new LinkedList<T>();
    }

    public final void recycle(T obj) {
        freeObjects.add(obj);
    }

    public final boolean isEmpty() {
        return freeObjects.size() == 0;
    }

    public final T obtain() {
        if (freeObjects.size() == 0) {
            return null;
        } else {
            T obj = freeObjects.remove(0);
            inUseObjects.add(obj);
            return obj;
        }
    }

    public final void reclaimAll() {
        while (inUseObjects.size() != 0) {
            freeObjects.add(inUseObjects.remove(0));
        }
    }
}
