package com.renvitia.wreckem;

import android.app.Activity;
import android.os.Bundle;

import net.obrovia.pushnotificationsdk.PushNotificationService;

/**
 * The launcher: hands its launch extras, carrying a tapped notification's id, and the back end's
 * endpoints to the SDK.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushNotificationService.getInstance(this).initialize(getIntent().getExtras(),
                getString(R.string.register_endpoint), getString(R.string.alooma_endpoint));
    }
}
