package com.solbelor.api.error;

/** A server API call that failed: the transport, or an answer that doesn't parse. */
public class ApiException extends Exception {
    /**
     * Wraps the cause, so the transport or parse error stays reachable.
     */
    public ApiException(Throwable cause) {
        super(cause);
    }
}
