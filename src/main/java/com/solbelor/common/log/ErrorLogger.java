package com.solbelor.common.log;

import com.solbelor.log.ConsoleLogger;
import com.solbelor.log.Logger;

/** Static access to the console logger for error messages. */
public final class ErrorLogger {
    private static final Logger logger = new ConsoleLogger();

    /**
     * Messages are tagged with the caller's class, not with ErrorLogger.
     */
    public static void log(Class<?> clazz, String message) {
        logger.log(clazz, message);
    }
}
