/*
 * Logging contract for messages or a throwable, tagged by class.
 */
package com.solbelor.log;

public interface Logger
{
    void log(Class<?> clazz, Object... messages);

    void log(Class<?> clazz, Throwable throwable);
}
