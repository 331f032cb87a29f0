package com.quavidor.local.weather;

import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formatting helpers for the weather rows.
 */
public class Utilitses {

    /**
     * Formats a time given in seconds with the pattern, in the device's zone.
     */
    public static String getDate(long seconds, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(seconds * 1000));
    }

    public static String capitalize(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }

    /**
     * Shows the weather font's glyph for the API's icon code, such as "01d" or "10n". An unknown
     * code shows nothing.
     */
    public static void setWeatherTypeFace(TextView view, String icon) {
        int glyph;
        switch (icon.substring(0, 2)) {
            case "01":
                glyph = icon.endsWith("n") ? R.string.weather_clear_night : R.string.weather_sunny;
                break;
            case "02":
            case "03":
            case "04":
                glyph = R.string.weather_cloudy;
                break;
            case "09":
                glyph = R.string.weather_drizzle;
                break;
            case "10":
                glyph = R.string.weather_rainy;
                break;
            case "11":
                glyph = R.string.weather_thunder;
                break;
            case "13":
                glyph = R.string.weather_snowy;
                break;
            case "50":
                glyph = R.string.weather_foggy;
                break;
            default:
                view.setText("");
                return;
        }
        view.setText(view.getContext().getString(glyph));
    }
}
