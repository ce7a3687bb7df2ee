/*
 * Checks that TaskRunner runs a BackgroundTask's run() on a worker thread and then its onFinish()
 * on the main looper's thread. The two volatile fields carry the thread each callback ran on back
 * to the test thread.
 */
package com.solbelor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnerTest {
    private volatile Thread workThread;
    private volatile Thread finishThread;

    @Test
    public void runsTheWorkOffTheUiThreadAndFinishesOnIt() throws Exception {
        new TaskRunner(RuntimeEnvironment.getApplication(), new BackgroundTask() {
            @Override
            public void run() {
                workThread = Thread.currentThread();
            }

            @Override
            public void onFinish() {
                // onFinish must come after run; if the work had not run yet, this assertion fails.
                assertNotNull(workThread);
                finishThread = Thread.currentThread();
            }
        }).start();
        // Robolectric's main looper runs posted work only when idled, so the loop idles it every
        // 10 ms, for up to about 5 s, until onFinish has run.
        for (int i = 0; i < 500 && finishThread == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(Looper.getMainLooper().getThread(), finishThread);
        assertNotEquals(Looper.getMainLooper().getThread(), workThread);
    }
}
