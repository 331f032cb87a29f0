package com.quavidor.local.weather.extra;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavidor.local.weather.models.HistoryData;

import java.util.HashMap;

/**
 * Keeps the app's values as strings in its SharedPreferences. A missing key reads as "".
 */
public class PreferenceHelper {

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static void saveToUserDefaults(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static String getFromUserDefaults(Context context, String key) {
        return getPreferences(context).getString(key, "");
    }

    /**
     * Reads back the history saved under STRING_HISTORY_LIST: a JSON object of places keyed by
     * name.
     */
    public static HashMap<String, HistoryData> parseHistory(String history) {
        return new Gson().fromJson(history, new TypeToken<HashMap<String, HistoryData>>() {
        }.getType());
    }
}
