/*
 * Callback that AdConfig's loadHandler invokes when a config fetch finishes, whether it succeeded
 * or failed.
 */
package com.solbelor.ads;

public interface ConfigListener {
    void onLoaded();
}
