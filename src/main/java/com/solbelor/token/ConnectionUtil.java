package com.solbelor.token;

import android.webkit.URLUtil;

public abstract class ConnectionUtil {
    /** Whether the link is an http(s) URL that can be fetched. */
    public static boolean isValidLink(String link) {
        // False for null, for relative links, and for schemes such as file: or ftp:.
        return URLUtil.isNetworkUrl(link);
    }
}
