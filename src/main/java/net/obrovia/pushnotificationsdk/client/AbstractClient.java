package net.obrovia.pushnotificationsdk.client;

import android.content.Context;
import android.util.Log;

import net.obrovia.pushnotificationsdk.config.ConfigStorage;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The clients' shared HTTP call. It runs on the caller's thread, which is the service's
 * background thread.
 */
public abstract class AbstractClient {
    private static final String TAG = "AbstractClient";
    protected final ConfigStorage configStorage;

    protected AbstractClient(Context context, ConfigStorage configStorage) {
        this.configStorage = configStorage;
    }

    /**
     * POSTs the JSON and returns true on a 2xx answer. A missing or malformed endpoint, a back end
     * that can't be reached or any other answer is logged and returns false, never thrown.
     */
    protected boolean sendPayload(String url, String json) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setDoOutput(true);
            try (OutputStream outputStream = connection.getOutputStream()) {
                outputStream.write(json.getBytes(StandardCharsets.UTF_8));
            }
            int responseCode = connection.getResponseCode();
            if (responseCode < 200 || responseCode >= 300) {
                Log.e(TAG, "Sending to " + url + " was answered with " + responseCode);
                return false;
            }
            return true;
        } catch (IOException e) {
            Log.e(TAG, "Could not send to " + url, e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
