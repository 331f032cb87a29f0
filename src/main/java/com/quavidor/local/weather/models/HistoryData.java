/*
 * Holds a city name plus cityLat and cityLog strings in public fields, which callers can reassign
 * after construction.
 */
package com.quavidor.local.weather.models;

public class HistoryData {

    public String cityName ;
    public String cityLat;
    public String cityLog;

    public HistoryData(String cityName,String cityLat,String cityLog) {
        this.cityName = cityName;
        this.cityLat = cityLat;
        this.cityLog = cityLog;
    }
}
