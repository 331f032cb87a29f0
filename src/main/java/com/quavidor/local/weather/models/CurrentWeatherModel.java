package com.quavidor.local.weather.models;

/**
 * The answer of data/2.5/weather: one entry shaped like a forecast entry, with the place's name.
 */
public class CurrentWeatherModel extends List {

    private String cod;
    private String name;

    public String getCod() {
        return cod;
    }

    public String getName() {
        return name;
    }
}
