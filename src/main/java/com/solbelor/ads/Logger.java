package com.solbelor.ads;

import com.solbelor.log.ConsoleLogger;

/** The ad library's log, written by the console logger. */
final class Logger {
    private static final ConsoleLogger console = new ConsoleLogger();

    /**
     * Debug and info both go to the console, tagged with Logger.
     */
    static void debug(String message) {
        console.log(Logger.class, message);
    }

    static void info(String message) {
        console.log(Logger.class, message);
    }
}
