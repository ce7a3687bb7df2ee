/*
 * Shows one achievement title as a fading banner through the single instance from getInstance.
 * show loads the lowercased title, centres it and restarts the fade. Each update call steps the
 * fade phases, and draw paints the sprite and text at the current alpha only while visible.
 */
package com.solbelor.xrush.achievement;

import com.solbelor.glengine.display.Screen;
import com.solbelor.glengine.graphics.render.Painter;
import com.solbelor.xrush.texture.GameTextures;

public class AchievementBanner {
	private static AchievementBanner instance;

	private boolean visible = false;
	private String text;

	private float alpha = 0f;
	private int phase = 0;
	private int timer = 0;
	private float bannerX, bannerY;
	private float textX, textY;

	public AchievementBanner() {
		bannerX = 65f * Screen.scaleX;
		bannerY = 412f * Screen.scaleY;

		textX = 148f * Screen.scaleX;
		textY = 427f * Screen.scaleY;
	}

	public void show(Achievement achievement) {
		visible = true;
		text = achievement.title.toLowerCase();
		alpha = 0f;
		phase = 0;

		// center text
		int left = text != null ? text.length() : 0;
		float fOffsetX = 27f * ((20 - left) / 2);
		textX = (150 + fOffsetX) * Screen.scaleX;
	}

	public static AchievementBanner getInstance() {
		synchronized (AchievementBanner.class) {
			if (instance == null) {
				instance = new AchievementBanner();
			}
			return instance;
		}
	}

	public final void draw(Painter painter) {
		if (!visible) {
			return;
		}

		painter.beginDraw();
		painter.setAlpha(alpha);
		painter.drawSprite(GameTextures.bg6Sprite01, bannerX, bannerY);
		painter.drawText(text, textX, textY, GameTextures.lowercaseFont);
		painter.endDraw();
	}

	public final void update() {
		if (visible) {
			// Phase 0 adds 0.02 per call, about 50 calls to fade in; phase 1 holds for 50 calls;
			// phase 2 fades out; phase 3 hides the banner.
			if (phase == 0) {
				if (alpha < 1.0f) {
					alpha += 0.02f;
				} else {
					phase++;
				}
			} else if (phase == 1) {
				timer++;
				if (timer >= 50) {
					timer = 0;
					phase++;
				}
			} else if (phase == 2) {
				if (alpha > 0f) {
					alpha -= 0.02f;
				} else {
					phase++;
				}
			}
		}

		if (phase == 3) {
			visible = false;
			phase = 0;
		}
	}

	public final void reset() {
		phase = 0;
		timer = 0;
		alpha = 0f;
		visible = false;
	}
}
