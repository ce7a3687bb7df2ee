/*
 * Logger base whose final log methods forward to abstract write hooks. Subclasses supply only the
 * output; tag builds the shared prefix from the class's simple name, for example
 * "[ConsoleLogger]:".
 */
package com.solbelor.log;

public abstract class AbstractLogger implements Logger {

    @Override
    public final void log(final Class<?> clazz, final Object... messages) {
        writeMessages(clazz, messages);
    }

    @Override
    public final void log(final Class<?> clazz, final Throwable throwable) {
        writeThrowable(clazz, throwable);
    }

    public static String tag(final Class<?> clazz) {
        StringBuilder builder = new StringBuilder();
        builder.append("[").append(clazz.getSimpleName()).append("]:");

        return builder.toString();
    }

    protected abstract void writeThrowable(Class<?> clazz, Throwable throwable);

    protected abstract void writeMessages(Class<?> clazz, Object... messages);
}
