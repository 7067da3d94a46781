/*
 * Fetches the body at an address over HttpURLConnection and parses it as one JSON object, decoding
 * the bytes as UTF-8; the calling thread waits for the whole transfer.
 */
package com.obbevel.common.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a JSON object from an address. It blocks, so call it off the main thread.
 */
public final class JsonFetcher {
    private JsonFetcher() {
    }

    public static JSONObject fetchJson(String url) throws IOException, JSONException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            // Only the first read bytes of each chunk are copied, since a chunk often fills the
            // 4096-byte buffer only in part.
            while ((read = in.read(buffer)) != -1) {
                body.write(buffer, 0, read);
            }
            // A body that is not one JSON object throws JSONException, and the finally block still
            // disconnects.
            return new JSONObject(body.toString("UTF-8"));
        } finally {
            connection.disconnect();
        }
    }
}
