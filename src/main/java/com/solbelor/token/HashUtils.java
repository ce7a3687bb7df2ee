/*
 * Turns any text into a fixed 32-character lowercase MD5 hex string.
 */
package com.solbelor.token;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class HashUtils {
    /** The MD5 digest of the text's UTF-8 bytes, in lower-case hex. */
    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // OR-ing with 0x100 forces three hex digits, and substring(1) then drops the
                // leading 1, so a leading zero is kept. For example, byte 0x0a gives 10a, which
                // becomes 0a.
                hex.append(Integer.toHexString((b & 0xff) | 0x100).substring(1));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5 and UTF-8, so these exceptions are rethrown
            // unchecked rather than declared.
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
