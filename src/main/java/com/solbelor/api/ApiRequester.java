package com.solbelor.api;

import java.io.IOException;
import java.net.URISyntaxException;

/** Calls a server API method with a JSON body and answers the response body. */
public interface ApiRequester {
    /**
     * Throws on a malformed URI or a failed transport; answers the raw body.
     */
    String request(String method, String body) throws URISyntaxException, IOException;
}
