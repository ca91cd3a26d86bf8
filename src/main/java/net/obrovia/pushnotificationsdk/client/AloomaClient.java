package net.obrovia.pushnotificationsdk.client;

import android.content.Context;

import net.obrovia.pushnotificationsdk.config.ConfigStorage;

import org.json.JSONObject;

public class AloomaClient extends AbstractClient {

    public AloomaClient(Context context, ConfigStorage configStorage) {
        super(context, configStorage);
    }

    /**
     * Returns false when the event did not reach the events endpoint, so the caller can store it.
     */
    public boolean trackEvent(JSONObject event) {
        return sendPayload(configStorage.getConfig().getAloomaEndpoint(), event.toString());
    }
}
