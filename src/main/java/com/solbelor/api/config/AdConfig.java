package com.solbelor.api.config;

import com.solbelor.client.config.ApiConfig;
import com.solbelor.util.AppSettings;

/** The self-promotion server's API, by the setting AppSettings.promoServerUrl. */
public final class AdConfig extends ApiConfig {
    /**
     * Read on each request, so a changed setting applies to the next call.
     */
    @Override
    public String getBaseUrl() {
        return AppSettings.promoServerUrl;
    }
}
