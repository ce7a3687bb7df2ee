package com.solbelor.util;

import android.content.Context;
import android.os.Handler;

/** Runs a task's work on a worker thread, then its onFinish() on the UI thread. */
public final class TaskRunner {
    private final Handler handler;
    private final BackgroundTask task;

    public TaskRunner(Context context, BackgroundTask task) {
        // Bound to the main looper, so onFinish runs on the UI thread whichever thread calls
        // start.
        this.handler = new Handler(context.getMainLooper());
        this.task = task;
    }

    public void start() {
        new Thread() {
            @Override
            public void run() {
                // If run throws, the worker thread dies and onFinish is never posted.
                task.run();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        task.onFinish();
                    }
                });
            }
        }.start();
    }
}
