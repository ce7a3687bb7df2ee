/*
 * Sends one API call and returns the whole response body decoded as UTF-8. The base URL is parsed
 * once in the constructor so that a malformed setting fails early. It is then read again from the
 * config on every request, so a changed setting takes effect without building a new client.
 */
package com.solbelor.api.http;

import com.solbelor.api.ApiRequester;
import com.solbelor.client.config.ApiConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;

/** POSTs the JSON body to <base URL>/<method>; a status other than 200 is an IOException. */
public final class HttpApiClient implements ApiRequester {
    private final ApiConfig config;

    public HttpApiClient(ApiConfig config) throws URISyntaxException {
        new URI(config.getBaseUrl()); // the setting must be a URI
        this.config = config;
    }

    @Override
    public String request(String method, String body) throws URISyntaxException, IOException {
        URI uri = new URI(config.getBaseUrl() + "/" + method);
        HttpURLConnection connection = (HttpURLConnection) uri.toURL().openConnection();
        try {
            connection.setRequestMethod("POST");
            // Without this, getOutputStream refuses to open a request body.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            // This sends the request if it has not been sent yet. An error status is turned into
            // an exception before the body is read.
            if (connection.getResponseCode() != 200) {
                throw new IOException("Network Error:" + connection.getResponseCode() + " " + uri);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream response = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads 4 KB at a time until end of stream, so a body of any length is gathered in
            // memory.
            for (int read; (read = in.read(buffer)) != -1;) {
                response.write(buffer, 0, read);
            }
            in.close();
            return response.toString("UTF-8");
        } finally {
            // Runs on every path, including the non-200 exception, so the connection is always
            // released.
            connection.disconnect();
        }
    }
}
