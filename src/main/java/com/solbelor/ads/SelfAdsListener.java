/*
 * A callback with a single no-argument method, called when loading completes.
 */
package com.solbelor.ads;

public interface SelfAdsListener {
    void onLoaded();
}
