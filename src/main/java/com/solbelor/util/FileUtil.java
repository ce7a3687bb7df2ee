package com.solbelor.util;

import java.io.File;

public final class FileUtil {
    /** Drops an empty file (a download that failed) so that it is fetched again. */
    public static void checkFile(File file) {
        if (file.isFile() && file.length() == 0) {
            file.delete();
        }
    }

    public static void ensureParentDir(File file) {
        // A bare file name has no parent, so this throws NullPointerException.
        file.getParentFile().mkdirs();
    }
}
