/*
 * Writes tagged log lines and stack traces to standard error.
 */
package com.solbelor.log;

public final class ConsoleLogger extends AbstractLogger
{
    @Override
    public final void writeMessages(final Class<?> clazz, final Object... messages)
    {
        String contents;
        // One message is appended with no separator; otherwise each message gets a trailing space,
        // so ("a", 1) gives "[X]:a 1 ", and an empty array gives just the tag.
        if (messages.length == 1)
        {
            contents = new StringBuilder(AbstractLogger.tag(clazz)).append(messages[0]).toString();
        }
        else
        {
            final StringBuilder builder = new StringBuilder();
            builder.append(AbstractLogger.tag(clazz));
            for (final Object message : messages)
            {
                builder.append(message);
                builder.append(' ');
            }
            contents = builder.toString();
        }
        System.err.println(contents);
    }

    @Override
    public final void writeThrowable(final Class<?> clazz, final Throwable throwable)
    {
        // print leaves no newline, so the trace, also on standard error, starts right after the
        // tag.
        System.err.print(AbstractLogger.tag(clazz));
        throwable.printStackTrace();
    }

}
