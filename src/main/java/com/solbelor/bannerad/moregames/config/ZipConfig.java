package com.solbelor.bannerad.moregames.config;

/** Where the more-games package is unpacked (the app's own files, set by DefaultPage), and whether it never was. */
public final class ZipConfig {
    /**
     * Null until DefaultPage sets it; read it only after that.
     */
    public static String filesPath;
    public static boolean isFirstInstall;
}
