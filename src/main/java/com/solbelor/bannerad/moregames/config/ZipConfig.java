package com.solbelor.bannerad.moregames.config;

import android.os.Environment;

/** Where the more-games package is unpacked (the external storage), and whether it never was. */
public final class ZipConfig {
    public static String sdcardPath = Environment.getExternalStorageDirectory().toString();
    public static boolean isFirstInstall;
}
