/*
 * A two-outcome callback: one method reports success and the other failure, and neither carries
 * any data.
 */
package com.solbelor.ads;

public interface ConfigCallback {
    void onSuccess();

    void onFailure();
}
