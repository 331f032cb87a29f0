/*
 * Gson fills this from the daily forecast JSON by field name; each nested List entry holds one
 * day's values as strings, read through getters only.
 */
package com.quavidor.local.weather.models;

/**
 * The answer of data/2.5/forecast/daily: one entry a day.
 */
public class DailyWeatherModel {

    private String cod;
    /**
     * List here is the nested DailyWeatherModel.List, not models.List, which is why java.util.List
     * is written out in full.
     */
    private java.util.List<List> list;

    public String getCod() {
        return cod;
    }

    public java.util.List<List> getList() {
        return list;
    }

    public static class List {

        /**
         * Unlike models.List, which parses dt as a long, this keeps the day's time as text.
         */
        private String dt;
        private Temp temp;
        private java.util.List<Weather> weather;
        private String humidity;
        private String pressure;
        private String speed;

        public String getDt() {
            return dt;
        }

        public Temp getTemp() {
            return temp;
        }

        public java.util.List<Weather> getWeather() {
            return weather;
        }

        public String getHumidity() {
            return humidity;
        }

        public String getPressure() {
            return pressure;
        }

        public String getSpeed() {
            return speed;
        }
    }

    /**
     * The day's lowest and highest temperature in kelvin.
     */
    public static class Temp {

        private String min;
        private String max;

        public String getMin() {
            return min;
        }

        public String getMax() {
            return max;
        }
    }
}
