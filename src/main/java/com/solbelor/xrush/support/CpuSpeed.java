/*
 * Reads the current clock rate of CPU core 0 by running cat on its sysfs cpufreq file and keeps
 * the number in the static cpuSpeed, which starts at 700000. runCommand starts the process, merges
 * its error output into standard output and returns everything read as one string.
 */
package com.solbelor.xrush.support;

import java.io.File;
import java.io.InputStream;

public final class CpuSpeed {
    public static int cpuSpeed = 700000;

    public static void detectCpuSpeed() {
        try {
            // Only the first line of output is parsed; when runCommand fails it returns an empty
            // string.
            String speed = runCommand(new String[]{"/system/bin/cat", "/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq"}, "/system/bin/").split("\n")[0];
            // Non-numeric output throws here, is swallowed below, and leaves cpuSpeed at its
            // previous value.
            cpuSpeed = Integer.parseInt(speed);
            LevelBuilder.preload();
            // Readings at or below 450000 fall back to the default value
            if (cpuSpeed <= 450000) {
                cpuSpeed = 700000;
            }
        } catch (Exception e) {
        }
    }

    private static String runCommand(String[] strings, String dir) {
        String s = "";
        try {
            ProcessBuilder processBuilder = new ProcessBuilder(strings);
            if (dir != null) {
                processBuilder.directory(new File(dir));
            }
            processBuilder.redirectErrorStream(true);
            InputStream inputStream = processBuilder.start().getInputStream();
            byte[] buffer = new byte[1024];
            // Reads in 1024-byte chunks until end of stream, decoding each chunk with the platform
            // default charset.
            for (int read; (read = inputStream.read(buffer)) != -1;) {
                s = s + new String(buffer, 0, read);
            }
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }
}
