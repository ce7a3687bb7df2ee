package com.solbelor.token;

public abstract class TokenUtils {
    public static String buildToken(String secretKey, String timestamp) {
        String key = "";
        // A null key is treated like no key.
        if (secretKey == null) {
            key = "";
        } else {
            key = secretKey;
        }
        // A null timestamp, or one of two characters or fewer, gives an empty token and nothing is
        // hashed.
        if (timestamp == null || timestamp.length() <= 2) {
            return "";
        }
        // hash of the key followed by the timestamp from index 2 up to its middle
        String newKey = "" + key
                + timestamp.subSequence(2, timestamp.length() / 2);
        // Example: for timestamp "1234567890" the hashed text is the key followed by "345".
        return HashUtils.hash(newKey);
    }
}
