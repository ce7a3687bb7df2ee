/*
 * Streams a URL's body straight into a file in 4 KB chunks, creating the file's parent directories
 * first.
 */
package com.solbelor.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class Downloader {
    /** Downloads the URL to the file, making its directory. */
    public static void download(String url, String filePath) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // For an error status, getInputStream throws before the file is created, so a refused
        // request leaves no file behind.
        try (InputStream in = connection.getInputStream()) {
            File file = new File(filePath);
            FileUtil.ensureParentDir(file);
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[4096];
                for (int read; (read = in.read(buffer)) != -1;) {
                    out.write(buffer, 0, read);
                }
            } finally {
                // Closing here keeps the file handle from leaking if a read fails mid-transfer.
                // Any partial file is left in place.
                out.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}
