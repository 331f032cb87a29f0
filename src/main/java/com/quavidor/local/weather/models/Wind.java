package com.quavidor.local.weather.models;

/**
 * Speed in m/s and direction in degrees.
 */
public class Wind {

    private String speed;
    private String deg;

    public String getSpeed() {
        return speed;
    }

    public String getDeg() {
        return deg;
    }
}
