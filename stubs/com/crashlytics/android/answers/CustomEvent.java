package com.crashlytics.android.answers;

/**
 * Stand-in for an Answers event: a name.
 */
public class CustomEvent {

    private final String eventName;

    public CustomEvent(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }
}
