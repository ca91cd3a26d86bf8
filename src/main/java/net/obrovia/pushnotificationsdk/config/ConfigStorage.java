package net.obrovia.pushnotificationsdk.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the endpoints that initialize was given in SharedPreferences; a push can arrive before the
 * app is opened, so the clients read them from there.
 */
public class ConfigStorage {
    private static final String PREFERENCES_NAME = "net.obrovia.pushnotificationsdk.config";
    private static final String REGISTER_ENDPOINT = "registerEndpoint";
    private static final String ALOOMA_ENDPOINT = "aloomaEndpoint";
    private final SharedPreferences sharedPreferences;

    public ConfigStorage(Context context) {
        this.sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public void saveConfig(String registerEndpoint, String aloomaEndpoint) {
        sharedPreferences.edit()
                .putString(REGISTER_ENDPOINT, registerEndpoint)
                .putString(ALOOMA_ENDPOINT, aloomaEndpoint)
                .commit();
    }

    /**
     * An endpoint that was never saved is null.
     */
    public Config getConfig() {
        return new Config(sharedPreferences.getString(REGISTER_ENDPOINT, null),
                sharedPreferences.getString(ALOOMA_ENDPOINT, null));
    }
}
