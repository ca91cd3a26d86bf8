/*
 * Coordinates push registration and notification event tracking for the app through one lazily
 * built singleton. It owns a config store, a registration client, an event-tracking client and a
 * local store of failed events. All network work runs on a single-thread executor, so submitted
 * tasks execute one at a time in submission order. initialize saves endpoints, records an OPENED
 * event from the launch bundle and retries stored failures. trackNotification sends one event and
 * stores it on failure. registerUser and refreshToken send the device token along with the user id
 * and locale.
 */
package net.obrovia.pushnotificationsdk;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.obrovia.pushnotificationsdk.client.AloomaClient;
import net.obrovia.pushnotificationsdk.client.PushNotificationClient;
import net.obrovia.pushnotificationsdk.config.ConfigStorage;

import org.json.JSONException;
import org.json.JSONObject;

public class PushNotificationService {
    private static final String TAG = "PushNotificationService";
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static PushNotificationService instance = null;
    protected volatile AloomaClient aloomaClient;
    protected volatile ConfigStorage configStorage;
    protected EventStorage eventStorage;
    protected volatile PushNotificationClient pushNotificationClient;
    /**
     * One worker thread serializes config saves, tracking and registration, so endpoints saved by
     * initialize precede tasks submitted after it.
     */
    protected ExecutorService executorService = Executors.newSingleThreadExecutor();
    /**
     * Both this and locale are set only by registerUser; until then refreshToken does nothing.
     */
    private String userId = null;
    private String locale = null;

    private PushNotificationService() {
    }

    /**
     * Synchronized so concurrent first calls build a single instance; the context passed on later
     * calls is ignored.
     */
    public static synchronized PushNotificationService getInstance(Context context) {
        if (instance != null) {
            return instance;
        }
        instance = new PushNotificationService();
        instance.configStorage = new ConfigStorage(context);
        instance.pushNotificationClient = new PushNotificationClient(context, instance.configStorage);
        instance.aloomaClient = new AloomaClient(context, instance.configStorage);
        instance.eventStorage = new EventStorage(context);
        return instance;
    }

    public void initialize(final Bundle bundle, final String registerEndpoint, final String aloomaEndpoint) {
        this.executorService.submit(new Runnable() {
            @Override
            public void run() {
                // Endpoints are saved first because both clients were built with this same
                // ConfigStorage.
                PushNotificationService.this.configStorage.saveConfig(registerEndpoint, aloomaEndpoint);
                // A notificationId in the bundle is the extra placed on the launch intent when a
                // notification is tapped. A non-null result means the OPENED send failed.
                Event openedEvent = (bundle == null || bundle.get("notificationId") == null) ? null : PushNotificationService.this.trackNotificationInternal((String) bundle.get("notificationId"), EventType.OPENED);
                List<Event> failedEvents = new ArrayList<>();
                if (openedEvent != null) {
                    failedEvents.add(openedEvent);
                }
                List<Event> retrieveFailedEvents = PushNotificationService.this.eventStorage.retrieveFailedEvents();
                Log.i(PushNotificationService.TAG, "Events to retry count is : " + retrieveFailedEvents.size());
                // Each stored event is retried once per initialize; a success drops it, and a
                // failure keeps it with retryCount one higher. E.g. three stored events with one
                // success leaves two, each counted up.
                for (Event event : retrieveFailedEvents) {
                    if (!PushNotificationService.this.aloomaClient.trackEvent(event.getPayload())) {
                        event.setRetryCount(event.getRetryCount() + 1);
                        failedEvents.add(event);
                    }
                }
                Log.i(PushNotificationService.TAG, "Failed events count is : " + failedEvents.size());
                // The list written here holds both the new failures and the still-failing retries.
                PushNotificationService.this.eventStorage.saveFailedEvents(failedEvents);
            }
        });
    }

    /**
     * With no userId or locale the token is dropped, not queued for later.
     */
    public void refreshToken(final String token) {
        if (this.userId == null || this.locale == null) {
            return;
        }
        this.executorService.submit(new Runnable() {
            @Override
            public void run() {
                PushNotificationService.this.sendRegistrationToServer(token);
            }
        });
    }

    public void registerUser(String userId, String locale) {
        this.userId = userId;
        this.locale = locale;
        // When no token exists yet nothing is sent here; refreshToken sends one once userId and
        // locale are set.
        if (FirebaseInstanceId.getInstance().getToken() != null) {
            this.executorService.submit(new Runnable() {
                @Override
                public void run() {
                    PushNotificationService.this.sendRegistrationToServer(FirebaseInstanceId.getInstance().getToken());
                }
            });
        }
    }

    public void trackNotification(final String notificationId, final EventType eventType) {
        this.executorService.submit(new Runnable() {
            @Override
            public void run() {
                // A failure is placed ahead of the already stored events and is retried on the
                // next initialize.
                Event failedEvent = PushNotificationService.this.trackNotificationInternal(notificationId, eventType);
                if (failedEvent != null) {
                    List<Event> failedEvents = new ArrayList<>();
                    failedEvents.add(failedEvent);
                    failedEvents.addAll(PushNotificationService.this.eventStorage.retrieveFailedEvents());
                    PushNotificationService.this.eventStorage.saveFailedEvents(failedEvents);
                }
            }
        });
    }

    /**
     * Builds the event JSON and sends it, returning null on success or an Event with retryCount 0
     * on failure. A JSONException is logged and the partly built object is still sent.
     */
    private Event trackNotificationInternal(String notificationId, EventType eventType) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("event_timestamp", TimestampUtils.getISO8601StringForDate(new Date()));
            jSONObject.put("notification_id", notificationId);
            jSONObject.put("platform", "ANDROID");
            jSONObject.put("event_type", eventType.toString());
        } catch (JSONException e) {
            Log.e(TAG, "Error while constructing JSON.", e);
        }
        if (this.aloomaClient.trackEvent(jSONObject)) {
            return null;
        }
        Event event = new Event();
        event.setRetryCount(0);
        event.setEventType(eventType);
        event.setEventAt(new Date());
        event.setPayload(jSONObject);
        return event;
    }

    /**
     * Submits a further task, so when called from an executor task the registration runs only
     * after the current task finishes. Nothing is sent when the client is null.
     */
    private void sendRegistrationToServer(final String token) {
        if (this.pushNotificationClient != null) {
            this.executorService.submit(new Runnable() {
                @Override
                public void run() {
                    // userId and locale are read when the task runs, so a registerUser call made
                    // before then changes the values sent.
                    PushNotificationService.this.pushNotificationClient.registerUser(PushNotificationService.this.userId, token, "ANDROID", PushNotificationService.this.locale, TimeZone.getDefault().getID());
                }
            });
        }
    }
}
