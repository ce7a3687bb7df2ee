/*
 * Reads and writes values in the app's default shared preferences, fetching the preferences object
 * from the given Context on every call and committing each write at once. The plain getters and
 * setters pass booleans, ints and strings straight through. setEncodedInt stores an int as four
 * big-endian bytes run through StringCodec, and getEncodedInt reverses that with
 * StringCodec.decode and bytesToInt. The stored value is a string, so it pairs only with
 * getEncodedInt.
 */
package com.solbelor.util.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.solbelor.util.StringCodec;

import java.io.UnsupportedEncodingException;

/**
 * Helpers for reading and writing values in the default shared preferences.
 */
public final class PreferenceHelper {
	public static int unsetInt = -1;
	public static long unsetLong = -1;
	
	/**
	 * Rebuilds an int from bytes[0..3] read big-endian, the layout setEncodedInt writes, so the
	 * array needs at least four bytes. Masking with 0xff stops a negative byte from sign-extending
	 * over bits already shifted in, so four 0xff bytes give -1.
	 */
	private static int bytesToInt(byte[] bytes) {
		int result = 0;
		for (int i = 0; i < 4; i++) {
			result = (result << 8) | (bytes[i] & 0xff);
		}
		return result;
	}
	
	public static void setBoolean(Context context, String key,
			boolean value) {
		SharedPreferences mySharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(context);

		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public static Boolean getBoolean2(Context context, String key,
			boolean defaultOne) {

		SharedPreferences mySharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		return mySharedPreferences.getBoolean(key, defaultOne);
	}

	public static void setInt(Context context, String key, int value) {
		SharedPreferences mySharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(context);

		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	public static int getInt2(Context context, String key, int defaultOne) {
		SharedPreferences mySharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		return mySharedPreferences.getInt(key, defaultOne);
	}
	
	/**
	 * Stores the int as its four big-endian bytes, encoded to a string.
	 */
	public static void setEncodedInt(Context context, String key, int value) {
		SharedPreferences mySharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(context);

		SharedPreferences.Editor editor = mySharedPreferences.edit();
		byte[] temp = new byte[4];
		for (int index = 0; index < 4; index++) {
			// Shifts of 24, 16, 8 and 0 take the bytes from high to low: 600 (0x00000258) becomes
			// {0x00, 0x00, 0x02, 0x58}.
			temp[index] = (byte) (value >>> (24 - 8 * index));
		}
		editor.putString(key, StringCodec.encode(temp));
		editor.commit();
	}

	public static int getEncodedInt(Context context, String key, int defaultOne) {
		SharedPreferences mySharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		
		String defaultStr = ""+defaultOne;
		String resultStr = mySharedPreferences.getString(key, defaultStr);
		int result = defaultOne;
		// A missing key returns the decimal default string, which matches defaultStr and skips
		// decoding, so with default 600 the result is 600. A decode failure is logged and also
		// leaves defaultOne.
		if (!defaultStr.equals(resultStr)) {
			try {
				byte[] temp = StringCodec.decode(resultStr);
				result = bytesToInt(temp);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public static String getString2(Context context, String key,
			String defaultString) {
		SharedPreferences mySharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(context);

		return mySharedPreferences.getString(key, defaultString);
	}

	public static void setString(Context context, String key, String value) {
		SharedPreferences mySharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.putString(key, value);
		editor.commit();
	}
}
