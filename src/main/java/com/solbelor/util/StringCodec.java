package com.solbelor.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/** Encodes bytes as text for the preferences (Base64: never a plain decimal number). */
public final class StringCodec {
    public static String encode(byte[] bytes) {
        // NO_WRAP gives one line, with no newlines in the stored value.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) throws UnsupportedEncodingException {
        // Text that isn't valid Base64 throws IllegalArgumentException.
        return Base64.decode(text.getBytes("US-ASCII"), Base64.NO_WRAP);
    }
}
