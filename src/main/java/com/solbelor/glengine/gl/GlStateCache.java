/*
 * Mirrors several OpenGL ES switches and the bound 2D texture in static flags, so enable, disable
 * and bind calls reach GL only when the state actually changes. The flags are shared by every
 * caller and match GL only if all changes go through this class. resetAll turns each switch off in
 * both GL and the cache. It needs to run before first use on a context, since a texture ID of 0
 * would otherwise be skipped as already bound.
 */
package com.solbelor.glengine.gl;

import javax.microedition.khronos.opengles.GL10;

public final class GlStateCache {

    private static boolean vertexArrayEnabled;
    private static boolean textureCoordsEnabled;
    private static boolean texture2DEnabled;
    private static boolean colorArrayEnabled;
    private static boolean alphaTestEnabled;
    private static boolean scissorEnabled;
    private static int boundTexture;
    
    public static void resetAll(GL10 gl){
    	vertexArrayEnabled=false;
    	gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
    	
    	textureCoordsEnabled=false;
    	gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
    	
    	texture2DEnabled=false;
    	gl.glDisable(GL10.GL_TEXTURE_2D);
    	
    	colorArrayEnabled = false;
    	gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
    	
    	alphaTestEnabled = false;
    	gl.glDisable(GL10.GL_ALPHA_TEST);
    	
    	scissorEnabled = false;
		gl.glDisable(GL10.GL_SCISSOR_TEST);
    	
    	// -1 makes the next bindTexture call issue glBindTexture for any non-negative ID.
    	boundTexture = -1;
    }
    
    public static void enableVertexArray(GL10 gl) {
        if (vertexArrayEnabled != true) {
            gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
            vertexArrayEnabled = true;
        }
    }

    public static void enableTextureCoords(GL10 gl) {
        if (textureCoordsEnabled != true) {
            gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
            textureCoordsEnabled = true;
        }
    }
    
    public static void disableTextureCoords(GL10 gl) {
		if (textureCoordsEnabled) {
			gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			textureCoordsEnabled = false;
		}
	}
    
    public static void enableTexture2D(GL10 gl) {
        if (texture2DEnabled != true) {
            gl.glEnable(GL10.GL_TEXTURE_2D);
            texture2DEnabled = true;
        }
    }
    
    public static void disableTexture2D(GL10 gl) {
		if (texture2DEnabled) {
			gl.glDisable(GL10.GL_TEXTURE_2D);
			texture2DEnabled = false;
		}
	}
    
    public static void bindTexture(GL10 gl, int textureID) {
        if (boundTexture != textureID) {
            gl.glBindTexture(GL10.GL_TEXTURE_2D, textureID);
            boundTexture = textureID;
        }
    }
    
    /**
	 * @return the next power of two which covers n.
	 */
	public static int nextPowerOfTwo(final int n) {
		// Doubles from 1 until the value reaches n, so 100 gives 128, 64 gives 64, and 0 or a
		// negative number gives 1.
		int value = 1;
		while (value < n) {
			value = value << 1;
		}
		return value;
	}
}
