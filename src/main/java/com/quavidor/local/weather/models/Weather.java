package com.quavidor.local.weather.models;

/**
 * The API's condition code, its description and its icon code such as "01d".
 */
public class Weather {

    private int id;
    private String description;
    private String icon;

    public int getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }
}
