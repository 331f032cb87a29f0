/*
 * Gson fills these two times from the sys object; nothing here converts or sets them.
 */
package com.quavidor.local.weather.models;

/**
 * Sunrise and sunset in seconds.
 */
public class Sys {

    private long sunrise;
    private long sunset;

    public long getSunrise() {
        return sunrise;
    }

    public long getSunset() {
        return sunset;
    }
}
