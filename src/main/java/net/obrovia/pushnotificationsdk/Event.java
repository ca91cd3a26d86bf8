/*
 * A plain mutable holder with no logic; EventStorage writes each field under its own JSON key and
 * rebuilds the event through the setters, so a field added here must be added to both its save and
 * read loops.
 */
package net.obrovia.pushnotificationsdk;

import org.json.JSONObject;

import java.util.Date;

/**
 * A notification event whose sending failed, kept with its payload for a later retry.
 */
public class Event {
    private int retryCount;
    private EventType eventType;
    /**
     * Stored as epoch milliseconds, so only the instant survives a round trip through storage.
     */
    private Date eventAt;
    private JSONObject payload;

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public EventType getEventType() {
        return eventType;
    }

    public void setEventType(EventType eventType) {
        this.eventType = eventType;
    }

    public Date getEventAt() {
        return eventAt;
    }

    public void setEventAt(Date eventAt) {
        this.eventAt = eventAt;
    }

    public JSONObject getPayload() {
        return payload;
    }

    public void setPayload(JSONObject payload) {
        this.payload = payload;
    }
}
