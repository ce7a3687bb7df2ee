package com.solbelor.util;

import android.content.Context;
import android.widget.Toast;

public final class MessageUtil {
    /** Shows the string as a short toast. */
    public static void show(Context context, int stringRes) {
        // Must run on a thread with a Looper, normally the UI thread.
        Toast.makeText(context, stringRes, Toast.LENGTH_SHORT).show();
    }
}
