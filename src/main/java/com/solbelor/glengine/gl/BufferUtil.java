/*
 * Copies a float array into a direct buffer in native byte order, four bytes per float. The buffer
 * is rewound to position 0 so reading starts at the first value.
 */
package com.solbelor.glengine.gl;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public final class BufferUtil {
    public static FloatBuffer toFloatBuffer(float [] floatArray){
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(floatArray.length * 4);
        byteBuffer.order(ByteOrder.nativeOrder());
        FloatBuffer floatBuffer = byteBuffer.asFloatBuffer();
        floatBuffer.put(floatArray);
        floatBuffer.position(0);
        return floatBuffer;
    }
}
