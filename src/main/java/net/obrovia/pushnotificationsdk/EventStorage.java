package net.obrovia.pushnotificationsdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Keeps the failed events as one JSON array in SharedPreferences, so that they outlive the process
 * and are retried at the next initialize.
 */
public class EventStorage {
    private static final String TAG = "EventStorage";
    private static final String PREFERENCES_NAME = "net.obrovia.pushnotificationsdk.events";
    private static final String FAILED_EVENTS = "failedEvents";
    private final SharedPreferences sharedPreferences;

    public EventStorage(Context context) {
        this.sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns the stored events in their order; an empty list when none are stored or they can't
     * be read.
     */
    public List<Event> retrieveFailedEvents() {
        List<Event> events = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(sharedPreferences.getString(FAILED_EVENTS, "[]"));
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Event event = new Event();
                event.setRetryCount(jsonObject.getInt("retryCount"));
                event.setEventType(EventType.valueOf(jsonObject.getString("eventType")));
                event.setEventAt(new Date(jsonObject.getLong("eventAt")));
                event.setPayload(jsonObject.getJSONObject("payload"));
                events.add(event);
            }
        } catch (JSONException e) {
            Log.e(TAG, "Could not read the stored failed events.", e);
        }
        return events;
    }

    /**
     * Replaces the stored events. commit, not apply: the caller is already off the main thread,
     * and the events must be written before the process can end.
     */
    public void saveFailedEvents(List<Event> events) {
        JSONArray jsonArray = new JSONArray();
        try {
            for (Event event : events) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("retryCount", event.getRetryCount());
                jsonObject.put("eventType", event.getEventType().name());
                jsonObject.put("eventAt", event.getEventAt().getTime());
                jsonObject.put("payload", event.getPayload());
                jsonArray.put(jsonObject);
            }
        } catch (JSONException e) {
            Log.e(TAG, "Error while constructing JSON.", e);
            return;
        }
        sharedPreferences.edit().putString(FAILED_EVENTS, jsonArray.toString()).commit();
    }
}
