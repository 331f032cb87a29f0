package com.quavidor.local.weather.models;

/**
 * Temperature in kelvin, pressure in hPa and humidity in percent.
 */
public class Main {

    private String temp;
    private String pressure;
    private String humidity;

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public String getPressure() {
        return pressure;
    }

    public String getHumidity() {
        return humidity;
    }
}
