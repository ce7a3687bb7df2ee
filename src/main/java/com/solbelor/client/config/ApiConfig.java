package com.solbelor.client.config;

import com.solbelor.util.AppSettings;

/** Where a server's API is: the leaderboard server's, by the setting AppSettings.scoreServerUrl. */
public class ApiConfig {
    /** The base URL, without a trailing slash; read on each request. */
    public String getBaseUrl() {
        // Subclasses override this to reach another server, as AdConfig does.
        return AppSettings.scoreServerUrl;
    }
}
