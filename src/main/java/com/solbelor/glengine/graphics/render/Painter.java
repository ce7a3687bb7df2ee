/*
 * Draws sprites, text and solid quads through OpenGL ES 1.x. Sprites are not drawn at once:
 * drawSprite queues them per texture in BatchManager, and the pending batch goes through drawMesh
 * when the texture changes, the batch fills, or beginDraw or endDraw runs. Translation, scale,
 * rotation and clip requests are recorded in the current DrawState as an ordered list of
 * operations, which applyState replays onto the GL matrix at draw time. Calls to beginDraw and
 * endDraw must pair up, because they push and pop both the GL matrix and a copy of the DrawState.
 */
package com.solbelor.glengine.graphics.render;

import com.solbelor.glengine.display.Screen;
import com.solbelor.glengine.gl.GlStateCache;
import com.solbelor.glengine.graphics.font.BitmapFont;
import com.solbelor.glengine.graphics.geom.Rect;
import com.solbelor.glengine.graphics.shape.MatrixHelper;
import com.solbelor.glengine.graphics.shape.QuadBuffer;
import com.solbelor.glengine.texture.BatchManager;
import com.solbelor.glengine.texture.QuadBatch;
import com.solbelor.glengine.texture.TextureRegion;

import java.util.ArrayList;
import java.util.Stack;

import javax.microedition.khronos.opengles.GL10;

/**
 * Screen painter
 *
 */
public final class Painter {
	private GL10 gl;
	/**
	 * Mirrors the last scale and translation sent to the GL matrix; translate reads its scale to
	 * move the clip in screen units.
	 */
	private Transform transform;
	/**
	 * Current draw state: the setters queue operations on it and applyState consumes them.
	 */
	private DrawState state;
	private MatrixHelper matrixHelper;
	private final class Transform {
		private float scale;
		private float translateX;
		private float translateY;

		public Transform() {
			scale = 1;
			translateX = 0;
			translateY = 0;
		}

		public final void loadFrom(DrawState drawState) {
			scale = drawState.scale;
			translateX = drawState.translateX;
			translateY = drawState.translateY;
		}

		public final void setTranslation(float x, float y) {
			translateX = x;
			translateY = y;
		}

		public final void setScale(float newScale) {
			scale = newScale;
		}

		public final float getScale() {
			return scale;
		}
	}

	/**
	 * Pending transform values plus a queue of operation codes (1 translate, 2 scale about a
	 * pivot, 3 clip, 4 rotate), replayed in insertion order by applyState.
	 */
	private final class DrawState {
		public float alpha = 1.0f;
		public float scale = 1.0f;
		public float pivotX = 0.0f;
		public float pivotY = 0.0f;
		public float translateX = 0.0f;
		public float translateY = 0.0f;
		private ArrayList<Integer> operations = new ArrayList<Integer>();
		/**
		 * Starts as the whole real screen, so Screen.setScreenSize must run before any DrawState
		 * is made, including the 20 pooled ones built by the Painter constructor; otherwise the
		 * clip is 0 by 0.
		 */
		public Rect clipRect = new Rect(Screen.realWidth, Screen.realHeight);
		public float rotation = 0;

		public DrawState() {
		}

		/**
		 * Copies values into this object's own list and Rect, so a pooled snapshot shares no
		 * mutable parts with its source.
		 */
		public final void copyFrom(DrawState other) {
			alpha = other.alpha;
			scale = other.scale;
			pivotX = other.pivotX;
			pivotY = other.pivotY;
			translateX = other.translateX;
			translateY = other.translateY;
			operations.clear();
			for (int i = 0; i < other.operations.size(); i++) {
				operations.add(other.operations.get(i));
			}
			Rect otherClip = other.clipRect;
			clipRect.set(otherClip.getLeft(), otherClip.getTop(),
					otherClip.getRight(), otherClip.getBottom());

			rotation = other.rotation;
		}

		/**
		 * Removing from the front replays operations in the order the setters were called; -1
		 * means the queue is empty.
		 */
		public final int pollOperation() {
			if (operations.size() > 0) {
				return operations.remove(0).intValue();
			} else {
				return -1;
			}
		}

		public final int operationCount() {
			return operations.size();
		}

		/**
		 * Values are overwritten but codes pile up, so calling a setter twice before a draw
		 * replays that operation twice with the latest values.
		 */
		public final void setScaling(float newScale, float newPivotX,
				float newPivotY) {
			scale = newScale;
			pivotX = newPivotX;
			pivotY = newPivotY;
			operations.add(Integer.valueOf(2));
		}

		public final void setTranslation(float newTranslateX,
				float newTranslateY) {
			translateX = newTranslateX;
			translateY = newTranslateY;
			operations.add(Integer.valueOf(1));
		}

		public final void setClip(float left, float top, float right,
				float bottom) {
			clipRect.set(left, top, right, bottom);
			operations.add(Integer.valueOf(3));
		}

		public final void setRotation(float r) {
			rotation = r;

			operations.add(Integer.valueOf(4));
		}
	}

	/**
	 * Stack of DrawState snapshots taken from a pool of 20 objects made in advance, so a push
	 * allocates nothing; nesting deeper than 20 empties the pool, and then remove(0) throws.
	 */
	private final class StateStack {
		private ArrayList<DrawState> pool;
		private Stack<DrawState> stack;

		public StateStack() {
			pool = new ArrayList<DrawState>(20);

			stack = new Stack<DrawState>();
			for (int i = 0; i < 20; i++) {
				pool.add(new DrawState());
			}
		}

		public final void push(DrawState drawState) {
			DrawState recycle = pool.remove(0);
			recycle.copyFrom(drawState);
			stack.push(recycle);
		}

		/**
		 * The popped object goes straight back into the pool, so the caller must copy it before
		 * the next push reuses it.
		 */
		public final DrawState pop() {
			DrawState topState = stack.pop();
			pool.add(topState);
			return topState;
		}
	}

	private float clearRed, clearGreen, clearBlue;
	private boolean clearEnabled;
	private StateStack stateStack;

	private Painter(GL10 gl) {
		this.gl = gl;
		transform = new Transform();
		state = new DrawState();
		transform.loadFrom(state);

		matrixHelper = new MatrixHelper();

		stateStack = new StateStack();
		matrixHelper.init();
		clearRed = 1.0f;
		clearGreen = 1.0f;
		clearBlue = 1.0f;
		clearEnabled = true;
	}

	/**
	 * Only sets the clear color, white unless changed; no glClear is issued here.
	 */
	public final void clear(GL10 gl) {
		if (clearEnabled) {
			gl.glClearColor(clearRed, clearGreen, clearBlue, 1.0f);
		}
	}

	public static Painter create(GL10 gl) {
		return new Painter(gl);
	}

	/**
	 * Flushes sprites queued so far under the outer state before pushing, so transforms set inside
	 * this block do not touch them.
	 */
	public final void beginDraw() {
		int textureId = BatchManager.getInstance().getLastTextureId();
		if (textureId != -1) {
			drawMesh(BatchManager.getInstance().getBatch(textureId));
			BatchManager.getInstance().clearBatch(textureId);
		}
		pushState();
	}

	/**
	 * Flushes sprites queued inside the block while its state still applies, then restores the
	 * outer state, which drops any settings made within the block.
	 */
	public final void endDraw() {
		int textureId = BatchManager.getInstance().getLastTextureId();
		if (textureId != -1) {
			drawMesh(BatchManager.getInstance().getBatch(textureId));
			BatchManager.getInstance().clearBatch(textureId);
		}
		popState();
	}

	/**
	 * The GL matrix and the DrawState are pushed together so that popState can restore both.
	 */
	private void pushState() {
		gl.glPushMatrix();
		stateStack.push(state);
	}

	private void popState() {
		gl.glPopMatrix();
		DrawState restored = stateStack.pop();
		// The restored object is already back in the pool, so it is copied at once; the transform
		// mirror is then reloaded to match.
		state.copyFrom(restored);
		transform.loadFrom(state);
	}

	/**
	 * Queues the region rather than drawing it, and skips a null sprite or texture id -1. If the
	 * pending batch has another texture or is full, it is drawn and cleared first, so runs of
	 * sprites sharing a texture reach GL in one draw call.
	 */
	public final void drawSprite(TextureRegion sprite, float x, float y) {
		int textureId;
		if (sprite == null) {
			return;
		}

		textureId = sprite.getTextureId();
		if (textureId == -1) {
			return;
		}

		int lastTextureId = BatchManager.getInstance().getLastTextureId();
		if (lastTextureId == -1) {
			BatchManager.getInstance().addRegion(sprite, x, y);
		} else {
			if ((textureId != lastTextureId)
					|| (BatchManager.getInstance().getBatch(lastTextureId)
							.isFull())) {
				drawMesh(BatchManager.getInstance().getBatch(lastTextureId));
				BatchManager.getInstance().clearBatch(lastTextureId);
				BatchManager.getInstance().addRegion(sprite, x, y);
			} else {
				BatchManager.getInstance().addRegion(sprite, x, y);
			}
		}
	}

	/**
	 * Draws a batch as indexed triangles using the current alpha and the queued state operations,
	 * inside its own push and pop so that the applied transforms do not stay on the GL matrix.
	 */
	public final void drawMesh(QuadBatch batch) {
		if (batch == null) {
			return;
		}
		if (batch.getIndexCount() == 0) {
			return;
		}

		pushState();
		GlStateCache.enableTexture2D(gl);
		GlStateCache.enableVertexArray(gl);
		GlStateCache.enableTextureCoords(gl);

		applyColor();
		// This drains the operations, but popState restores the copy pushed just above, so the
		// same settings are applied again at the next flush.
		applyState(state);
		GlStateCache.bindTexture(gl, batch.getTextureId());
		// Each vertex has 3 floats (x, y, z); each texture coordinate has 2.
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, batch.getVertices());
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, batch.getTexCoords());
		gl.glDrawElements(GL10.GL_TRIANGLES, batch.getIndexCount(),
				GL10.GL_UNSIGNED_SHORT, batch.getIndices());

		// The scissor is turned off after every batch so that a clip does not carry over into
		// later draws.
		gl.glDisable(GL10.GL_SCISSOR_TEST);
		popState();
	}

	/**
	 * Draws one untextured quad in the given color at x, y, wrapped in its own beginDraw and
	 * endDraw, which also flush pending sprites before and after it.
	 */
	public final void drawQuad(QuadBuffer buffer, float x, float y, Color2 color) {
		beginDraw();
		GlStateCache.disableTexture2D(gl);
		GlStateCache.enableVertexArray(gl);
		GlStateCache.disableTextureCoords(gl);

		applyColor();
		applyState(state);
		translate(x, y);

		// This color replaces the white set by applyColor, so the state alpha has no effect on
		// quads.
		gl.glColor4f(color.getRed(), color.getGreen(), color.getBlue(),
				color.getAlpha());
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, buffer.getVertices());
		// The four vertices are drawn as a fan in QuadBuffer's corner order.
		gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, 4);

		endDraw();
	}

	/**
	 * Places glyphs left to right from x, each advanced by the scaled widths before it; characters
	 * with no glyph are skipped without advancing. Example: glyphs 8 and 10 wide, starting at x
	 * 100, land at 100 and 108.
	 */
	public final void drawText(String text, float x, float y, BitmapFont font) {
		char[] chars = text.toCharArray();
		float delta = 0;
		for (char c : chars) {
			TextureRegion glyph = font.getGlyph(c);
			if (glyph == null) {
				continue;
			}
			drawSprite(glyph, x + delta, y);
			delta += glyph.getScaledWidth();
		}
	}

	private void applyState(DrawState state) {
		while (state.operationCount() > 0) {
			switch (state.pollOperation()) {
			case 1:
				translate(state.translateX, state.translateY);
				break;
			// Scales about a pivot: after glScalef, a translation of (p - p*s)/s becomes p - p*s
			// on screen. Example: s 2 and pivot 100 give -50, so point 100 maps to 2*(100-50) =
			// 100 and the pivot stays fixed.
			case 2:
				float newScale = state.scale;
				float newPivotX = state.pivotX;
				float newPivotY = state.pivotY;
				gl.glScalef(newScale, newScale, 1);
				transform.setScale(newScale);
				Rect clip = this.state.clipRect;
				// The clip keeps its left-top corner while its size is multiplied by the same
				// factor.
				clip.setSize(clip.getWidth() * newScale,
						clip.getHeight() * newScale);
				translate((newPivotX - newPivotX * newScale) / newScale,
						(newPivotY - newPivotY * newScale) / newScale);
				break;
			case 3:
				Rect scissor = state.clipRect;
				gl.glEnable(GL10.GL_SCISSOR_TEST);
				// The clip's left and top become the scissor corner, and all four values are
				// truncated to int.
				gl.glScissor((int) scissor.getLeft(), (int) scissor.getTop(),
						(int) scissor.getWidth(), (int) scissor.getHeight());
				break;
			case 4:
				// Rotates about the z axis, in degrees.
				gl.glRotatef(state.rotation, 0, 0, 1);
				break;
			}
		}
	}

	/**
	 * Moves both the GL matrix and the current clip; the clip moves by x and y times the current
	 * scale, so it follows in screen units.
	 */
	private void translate(float x, float y) {
		gl.glTranslatef(x, y, 0.0f);
		transform.setTranslation(x, y);
		state.clipRect.move(x * transform.getScale(), y * transform.getScale());
	}

	private void applyColor() {
		gl.glColor4f(1.0f, 1.0f, 1.0f, state.alpha);
	}

	public final void setTranslation(float x, float y) {
		state.setTranslation(x, y);
	}

	public final void setScale(float newScale, float newPivotX,
			float newPivotY) {
		state.setScaling(newScale, newPivotX, newPivotY);
	}

	public final void setRotation(float rotation) {
		state.setRotation(rotation);
	}

	/**
	 * Takes effect through applyColor at the next draw; no operation is queued.
	 */
	public final void setAlpha(float alpha) {
		state.alpha = alpha;
	}

	/**
	 * Intersects the request with the current clip, so a nested clip can only shrink it; e.g. clip
	 * 0,0,854,480 and a request of -10,20,900,300 give 0,20,854,300.
	 */
	public final void setClipRect(float left, float top, float right,
			float bottom) {
		float newLeft = Math.max(left, state.clipRect.getLeft());
		float newTop = Math.max(top, state.clipRect.getTop());
		float newRight = Math.min(right, state.clipRect.getRight());
		float newBottom = Math.min(bottom, state.clipRect.getBottom());
		state.setClip(newLeft, newTop, newRight, newBottom);
	}

	public final GL10 getGL() {
		return gl;
	}
}
