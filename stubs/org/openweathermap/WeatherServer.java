/*
 * Serves made-up weather as JSON over HTTP on loopback. The handler in start parses the query,
 * then passes the path, the parameters and the current second to answer, and sends the resulting
 * body with the HTTP status taken from its cod. answer assembles each entry from helpers that
 * depend only on lat, lon and time. day summarises one UTC day from 24 hourly temperatures.
 */
package org.openweathermap;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Replacement for the weather API that the app calls (api.openweathermap.org, data/2.5), which
 * can't be reached from here: a small HTTP server on loopback answering data/2.5/weather,
 * data/2.5/forecast and data/2.5/forecast/daily for lat and lon. Every value is computed from lat,
 * lon and the time. A run points the app's fixed URLs at it through the JVM's http.proxyHost and
 * http.proxyPort, so the request line holds the full URL and only its path and query are read.
 */
public class WeatherServer {

    private static final String[] SYLLABLES = {"ka", "lo", "mi", "ra", "ven", "dor", "sa", "tel", "bri", "no", "gan", "shi"};
    private static final int[] CONDITIONS = {800, 801, 802, 500, 300, 600, 701, 211};

    /**
     * Starts the server on a free loopback port, and returns that port.
     */
    public static int start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                JsonObject body = answer(exchange.getRequestURI().getPath(), query(exchange.getRequestURI().getRawQuery()),
                        System.currentTimeMillis() / 1000);
                byte[] bytes = body.toString().getBytes("UTF-8");
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(Integer.parseInt(body.get("cod").getAsString()), bytes.length);
                OutputStream out = exchange.getResponseBody();
                out.write(bytes);
                out.close();
            }
        });
        server.start();
        return server.getAddress().getPort();
    }

    static Map<String, String> query(String rawQuery) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return params;
    }

    /**
     * The body for a path and its parameters at the time now (seconds); its cod is the HTTP status.
     */
    static JsonObject answer(String path, Map<String, String> params, long now) {
        double lat, lon;
        // Unlike the real API, this stub ignores the appid key, so a request without a key still
        // gets 200 where the real API would refuse it. It also locates a place only by lat and
        // lon, so a query by city name or id, which the real API accepts, gets a 400 here.
        try {
            lat = Double.parseDouble(params.get("lat"));
            lon = Double.parseDouble(params.get("lon"));
        } catch (NullPointerException | NumberFormatException e) {
            return error("400", "lat and lon must be numbers");
        }
        JsonObject body = new JsonObject();
        if (path.equals("/data/2.5/weather")) {
            body = entry(lat, lon, now);
            body.addProperty("name", name(lat, lon));
        } else if (path.equals("/data/2.5/forecast")) {
            int cnt = count(params, 40);
            JsonArray list = new JsonArray();
            for (int i = 0; i < cnt; i++) {
                list.add(entry(lat, lon, now - now % 10800 + i * 10800L));
            }
            body.add("list", list);
        } else if (path.equals("/data/2.5/forecast/daily")) {
            int cnt = count(params, 7);
            JsonArray list = new JsonArray();
            for (int i = 0; i < cnt; i++) {
                list.add(day(lat, lon, now - now % 86400 + i * 86400L));
            }
            body.add("list", list);
        } else {
            return error("404", "Internal error");
        }
        body.addProperty("cod", "200");
        return body;
    }

    private static JsonObject error(String cod, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("cod", cod);
        body.addProperty("message", message);
        return body;
    }

    private static int count(Map<String, String> params, int absent) {
        return params.containsKey("cnt") ? Integer.parseInt(params.get("cnt")) : absent;
    }

    /**
     * Kelvin: colder away from the equator, warmest at 15:00 local solar time, and drifting over a
     * five-day cycle.
     */
    static double temperature(double lat, double lon, long time) {
        double hour = localHour(lon, time);
        // The units parameter is ignored, so this is always Kelvin, whereas the real API converts
        // the temperature for units=metric or units=imperial.
        return round(300 - 0.4 * Math.abs(lat) + 5 * Math.sin(2 * Math.PI * (hour - 9) / 24)
                + 3 * Math.sin(2 * Math.PI * time / (5 * 86400.0) + lon));
    }

    private static double localHour(double lon, long time) {
        return (((time % 86400) / 3600.0 + lon / 15) % 24 + 24) % 24;
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static int condition(double lat, double lon, long time) {
        return CONDITIONS[(int) ((Math.abs(Math.round(lat * 13 + lon * 7)) + time / 10800 + time / 86400 * 3) % CONDITIONS.length)];
    }

    private static JsonArray weather(int id, boolean day) {
        String description, icon;
        switch (id) {
            case 800: description = "clear sky"; icon = "01"; break;
            case 801: description = "few clouds"; icon = "02"; break;
            case 802: description = "scattered clouds"; icon = "03"; break;
            case 500: description = "light rain"; icon = "10"; break;
            case 300: description = "light intensity drizzle"; icon = "09"; break;
            case 600: description = "light snow"; icon = "13"; break;
            case 701: description = "mist"; icon = "50"; break;
            default: description = "thunderstorm"; icon = "11"; break;
        }
        JsonObject weather = new JsonObject();
        weather.addProperty("id", id);
        weather.addProperty("description", description);
        weather.addProperty("icon", icon + (day ? "d" : "n"));
        JsonArray array = new JsonArray();
        array.add(weather);
        return array;
    }

    private static int humidity(double lat, double lon, long time) {
        return 40 + (int) ((Math.abs(lat + lon) + time / 3600) % 50);
    }

    private static double pressure(double lat, double lon) {
        return round(1013 + 8 * Math.cos(Math.toRadians(lat + lon)));
    }

    private static double windSpeed(double lat, double lon, long time) {
        return round(1 + Math.abs(lat * lon) % 7 + (time / 3600) % 4 * 0.5 + (time / 86400) % 3);
    }

    private static double windDeg(double lat, double lon, long time) {
        return (Math.abs(Math.round(lat * 31 + lon * 17)) + time / 3600 * 10) % 360;
    }

    /**
     * One forecast entry, also the body of the current weather.
     */
    private static JsonObject entry(double lat, double lon, long time) {
        JsonObject entry = new JsonObject();
        entry.addProperty("dt", time);
        int humidity = humidity(lat, lon, time);
        JsonObject main = new JsonObject();
        main.addProperty("temp", temperature(lat, lon, time));
        main.addProperty("pressure", pressure(lat, lon));
        main.addProperty("humidity", humidity);
        entry.add("main", main);
        double hour = localHour(lon, time);
        entry.add("weather", weather(condition(lat, lon, time), hour >= 6 && hour < 18));
        JsonObject clouds = new JsonObject();
        clouds.addProperty("all", humidity - 40);
        entry.add("clouds", clouds);
        JsonObject wind = new JsonObject();
        wind.addProperty("speed", windSpeed(lat, lon, time));
        wind.addProperty("deg", windDeg(lat, lon, time));
        entry.add("wind", wind);
        JsonObject sys = new JsonObject();
        long midnight = time - time % 86400;
        sys.addProperty("sunrise", midnight + Math.round((6 - lon / 15) * 3600));
        sys.addProperty("sunset", midnight + Math.round((18 - lon / 15) * 3600));
        entry.add("sys", sys);
        return entry;
    }

    /**
     * One day of the daily forecast, from the hourly values of that UTC day.
     */
    private static JsonObject day(double lat, double lon, long midnight) {
        double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
        for (int h = 0; h < 24; h++) {
            double temp = temperature(lat, lon, midnight + h * 3600L);
            min = Math.min(min, temp);
            max = Math.max(max, temp);
        }
        long noon = midnight + 43200;
        JsonObject day = new JsonObject();
        day.addProperty("dt", noon);
        JsonObject temp = new JsonObject();
        temp.addProperty("min", min);
        temp.addProperty("max", max);
        day.add("temp", temp);
        day.add("weather", weather(condition(lat, lon, noon), true));
        day.addProperty("humidity", humidity(lat, lon, noon));
        day.addProperty("pressure", pressure(lat, lon));
        day.addProperty("speed", windSpeed(lat, lon, noon));
        day.addProperty("deg", windDeg(lat, lon, noon));
        return day;
    }

    /**
     * A place name made from the coordinates rounded to two decimals.
     */
    static String name(double lat, double lon) {
        long a = Math.round((lat + 90) * 100), b = Math.round((lon + 180) * 100);
        String name = SYLLABLES[(int) (a % 12)] + SYLLABLES[(int) (a / 12 % 12)] + SYLLABLES[(int) (b % 12)] + SYLLABLES[(int) (b / 12 % 12)];
        return Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }
}
