package com.yayandroid.locationmanager.configuration;

/**
 * Stand-in for the location library's configuration: the text shown before the location
 * permission is asked for again.
 */
public class LocationConfiguration {

    private final String rationalMessage;

    LocationConfiguration(String rationalMessage) {
        this.rationalMessage = rationalMessage;
    }

    public String getRationalMessage() {
        return rationalMessage;
    }
}
