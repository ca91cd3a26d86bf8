/*
 * Builds a JSON body from a user's device details and sends it to the register endpoint taken from
 * stored config, leaving transport to the inherited sendPayload.
 */
package net.obrovia.pushnotificationsdk.client;

import android.content.Context;

import net.obrovia.pushnotificationsdk.config.ConfigStorage;

import org.json.JSONException;
import org.json.JSONObject;

public class PushNotificationClient extends AbstractClient {


    public PushNotificationClient(Context context, ConfigStorage configStorage) {
        super(context, configStorage);
    }

    public void registerUser(String userId, String deviceToken, String deviceType, String locale, String timeZone) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("userId", userId);
            payload.put("deviceToken", deviceToken);
            payload.put("deviceType", deviceType);
            payload.put("locale", locale);
            // The JSON key is all-lowercase "timezone", unlike the parameter.
            payload.put("timezone", timeZone);
        } catch (JSONException je) {
            // Wrapped as unchecked, so callers need not handle JSONException.
            throw new RuntimeException(je);
        }

        String json = payload.toString();
        // Read on every call, so config changes reach the next registration.
        String url = configStorage.getConfig().getRegisterEndpoint();
        sendPayload(url, json);
    }
}
