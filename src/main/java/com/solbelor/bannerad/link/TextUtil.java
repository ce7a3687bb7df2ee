package com.solbelor.bannerad.link;

public final class TextUtil {
	public static boolean isNotEmpty(final String text) {
		boolean result;
		if ((text == null) || (text.length() <= 0)) {
			result = false;
		} else {
			result = true;
		}
		
		return result;
	}
}
