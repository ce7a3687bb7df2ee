/*
 * Maps each character of a string to the texture region cut at the same index from one texture, so
 * Painter.drawText can look up glyphs one character at a time.
 */
package com.solbelor.glengine.graphics.font;

import com.solbelor.glengine.texture.Texture;
import com.solbelor.glengine.texture.TextureRegion;
import com.solbelor.glengine.texture.TextureRegions;

import java.util.HashMap;

/**
 * bitmapFont
 *
 */
public final class BitmapFont {
	private HashMap<Character, TextureRegion> charMap = new HashMap<Character, TextureRegion>();
	private float lineWidth;
	private float lineHeight;

	public BitmapFont(Texture texture, String charString, float[] regionBounds) {
		TextureRegion[] regions = TextureRegions.createRegions(texture, regionBounds);
		// The loop runs over the regions, so charString needs at least that many characters; a
		// repeated character keeps the later region.
		for (int i = 0; i < regions.length; i++) {
			charMap.put(charString.charAt(i), regions[i]);
		}
		// The line size comes from the first region alone; an empty region array throws here.
		lineWidth = regions[0].getScaledWidth();
		lineHeight = regions[0].getScaledHeight();
	}

	public final TextureRegion getGlyph(char c) {
		// Unknown characters give null, which drawText skips.
		if (!charMap.containsKey(c)) {
			return null;
		}
		return charMap.get(c);
	}
}
