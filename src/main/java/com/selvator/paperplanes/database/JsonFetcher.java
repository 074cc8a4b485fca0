package com.selvator.paperplanes.database;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class JsonFetcher {

    /**
     * GETs the url and reads the body as one JSON object. An error status or a body that is not
     * JSON ends in IOException.
     */
    public static JSONObject fetchJson(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // For an error status getInputStream throws IOException itself, so no body is read and
        // nothing is parsed.
        try (InputStream body = connection.getInputStream()) {
            return new JSONObject(new String(body.readAllBytes(), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            // Wrapping leaves callers one failure type: a body that is not JSON fails the same way
            // as a network error.
            throw new IOException(e);
        } finally {
            // Runs on every path, after a failure too.
            connection.disconnect();
        }
    }
}
