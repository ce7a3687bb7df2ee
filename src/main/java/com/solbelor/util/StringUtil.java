/*
 * Null-safe emptiness checks: null and zero-length strings count as empty, whitespace does not.
 */
package com.solbelor.util;

public final class StringUtil {
	public static boolean isEmpty(final String text) {
		return !isNotEmpty(text);
	}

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
