/*
 * Holds one weather entry that Gson builds from JSON by field name; CurrentWeatherModel extends it
 * to add cod and name, so the current-weather answer shares these fields.
 */
package com.quavidor.local.weather.models;

/**
 * One entry of the 3-hour forecast, as the weather API sends it.
 */
public class List {

    private long dt;
    private Main main;
    /**
     * Written as java.util.List because this class takes the simple name List; FirstFragment reads
     * only its first element.
     */
    private java.util.List<Weather> weather;
    private Clouds clouds;
    private Wind wind;
    /**
     * Gson leaves an object field such as this null when its key is absent from the JSON.
     */
    private Rain rain;
    private Sys sys;

    public long getDt() {
        return dt;
    }

    public void setDt(long dt) {
        this.dt = dt;
    }

    public Main getMain() {
        return main;
    }

    public void setMain(Main main) {
        this.main = main;
    }

    public java.util.List<Weather> getWeather() {
        return weather;
    }

    public void setWeather(java.util.List<Weather> weather) {
        this.weather = weather;
    }

    public Clouds getClouds() {
        return clouds;
    }

    public void setClouds(Clouds clouds) {
        this.clouds = clouds;
    }

    public Wind getWind() {
        return wind;
    }

    public void setWind(Wind wind) {
        this.wind = wind;
    }

    public Rain getRain() {
        return rain;
    }

    public void setRain(Rain rain) {
        this.rain = rain;
    }

    public Sys getSys() {
        return sys;
    }

    public void setSys(Sys sys) {
        this.sys = sys;
    }
}
