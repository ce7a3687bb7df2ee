package com.solbelor.util;

/** Work for a TaskRunner: run() off the UI thread, then onFinish() on it. */
public interface BackgroundTask {
    void run();

    /**
     * Called after run returns, and only if run didn't throw.
     */
    void onFinish();
}
