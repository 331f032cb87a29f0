package com.quavidor.local.weather.models;

/**
 * The answer of data/2.5/forecast: entries three hours apart.
 */
public class HourlyWeatherModel {

    private String cod;
    private java.util.List<List> list;

    public String getCod() {
        return cod;
    }

    public java.util.List<List> getList() {
        return list;
    }
}
