package net.obrovia.pushnotificationsdk;

/**
 * The name of each constant is the event_type sent to the events endpoint.
 */
public enum EventType {
    RECEIVED,
    OPENED
}
