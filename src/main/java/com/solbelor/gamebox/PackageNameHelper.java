/*
 * Returns the context's package name, with MM appended when AppSettings.isMmVersion() is true;
 * each call also overwrites the static field.
 */
package com.solbelor.gamebox;

import android.content.Context;

import com.solbelor.util.AppSettings;

public final class PackageNameHelper {
    protected static String packageName = null;

    public static String resolvePackageName(Context context) {
        packageName = context.getPackageName();

        if (AppSettings.isMmVersion()) {
            packageName += "MM";
        }

        return packageName;
    }
}
