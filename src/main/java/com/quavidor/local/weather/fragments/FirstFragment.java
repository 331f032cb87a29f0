/*
 * Fetches the current weather for the coordinates in the static findLATITUDE and findLONGITUDE and
 * fills the page's views with it. onCreateView binds the views, checks the network once and, if
 * connected, starts GetData. doInBackground makes the request through HttpUtility's single shared
 * connection, and onPostExecute parses the answer with Gson on the main thread. A successful
 * answer also writes FirstActivity's static cityName and title, and may add the place to the
 * history kept by PreferenceHelper. The unit flag and the coordinates are statics, so other pages
 * and tests set them before this view is created.
 */
package com.quavidor.local.weather.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.gson.Gson;
import com.quavidor.local.weather.BaseFragment;
import com.quavidor.local.weather.FirstActivity;
import com.quavidor.local.weather.R;
import com.quavidor.local.weather.TempUnitConverter;
import com.quavidor.local.weather.Utilitses;
import com.quavidor.local.weather.extra.ConnectionDetector;
import com.quavidor.local.weather.extra.PreferenceHelper;
import com.quavidor.local.weather.fileuploadingoperation.HttpUtility;
import com.quavidor.local.weather.models.CurrentWeatherModel;
import com.quavidor.local.weather.models.HistoryData;
import com.quavidor.local.weather.widgets.CustomTextView;

import io.fabric.sdk.android.Fabric;

import java.io.IOException;
import java.util.HashMap;

/**
 * Shows the current weather of findLATITUDE / findLONGITUDE, the coordinates that every page
 * reads.
 */
public class FirstFragment extends BaseFragment {

    /**
     * True shows temperatures in °c, false in °f.
     */
    public static boolean isCtype = true;
    /**
     * Read only when onCreateView runs, so they must be set before the pager creates this page;
     * changing them later does not refetch.
     */
    public static String findLATITUDE, findLONGITUDE;

    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    private Context mContext;
    ProgressBar progressBar1;
    CustomTextView tvCity, tvTemp, tvWeatherType, tvHumidity, tvPressure, tvWindSpeed;
    TextView tvIcon;

    /**
     * Builds the page with the text kept in its arguments under "msg", which survive the fragment
     * being recreated.
     */
    public static FirstFragment newInstance(String text) {

        FirstFragment f = new FirstFragment();
        Bundle b = new Bundle();
        b.putString("msg", text);

        f.setArguments(b);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_first, container, false);
        mContext = getActivity();

        cd = new ConnectionDetector(getActivity());

        isInternetPresent = cd.isConnectingToInternet();
        progressBar1 = (ProgressBar) v.findViewById(R.id.progressBar1);
        tvCity = (CustomTextView) v.findViewById(R.id.tv_city);
        tvTemp = (CustomTextView) v.findViewById(R.id.tv_temp);
        tvWeatherType = (CustomTextView) v.findViewById(R.id.tv_weather_type);
        tvHumidity = (CustomTextView) v.findViewById(R.id.tv_Humidity);
        tvPressure = (CustomTextView) v.findViewById(R.id.tv_Pressure);
        tvWindSpeed = (CustomTextView) v.findViewById(R.id.tv_Wind_Speed);
        tvIcon = (TextView) v.findViewById(R.id.my_weather_icon);
        // The icon view draws glyphs from this asset font, so the strings that
        // Utilitses.setWeatherTypeFace sets only show as icons once this typeface is applied.
        tvIcon.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/weathericonsfont.ttf"));

        // The fetch only starts if a connection was detected when the view was created; otherwise
        // only a toast is shown.
        if (isInternetPresent) {
            GetSingleWeather(findLATITUDE, findLONGITUDE);
        } else {
            Toast.makeText(getActivity(), getString(R.string.not_connected), Toast.LENGTH_SHORT).show();
        }

        // Analytics are logged only when Fabric has been initialised.
        if (Fabric.isInitialized()) {
            Answers.getInstance().logCustom(new CustomEvent("2. Current weather"));
        }

        return v;
    }

    private void GetSingleWeather(String latt, String longi) {
        progressBar1.setVisibility(View.VISIBLE);
        new GetData().execute(latt, longi);
    }

    // This is being used to execute given task in background thread
    private class GetData extends AsyncTask<String, Integer, String> {
        /**
         * Kept from the params so onPostExecute can store the same coordinates in the history.
         */
        String latt, longi;

        @Override
        protected String doInBackground(String... params) {
            latt = params[0];
            longi = params[1];
            String response = null;
            try {
                String url = "http://api.openweathermap.org/data/2.5/weather?lat=" + params[0] + "&lon=" + params[1] + "&appid=YOUR_OPENWEATHERMAP_APP_ID";
                HttpUtility.sendGetRequest(url);
                response = HttpUtility.readSingleLineRespone();
            } catch (IOException ex) {
                Log.e("TAG", "doInBackground:exxx " + ex);
            }
            // Runs after both success and an IOException, so the shared connection is released
            // either way; response stays null on failure.
            HttpUtility.disconnect();
            return response;
        }

        /**
         * A null or unparsable response is only logged, and the spinner is still hidden.
         */
        @Override
        protected void onPostExecute(String res) {
            Log.e("Option Response", "" + res);
            try {
                CurrentWeatherModel weather = new Gson().fromJson(res, CurrentWeatherModel.class);

                // cod is compared as text; HttpUtility returns the error body for status 400 and
                // above, so an answer such as cod "404" reaches the else branch and shows " >>
                // 404".
                if (weather.getCod().equalsIgnoreCase("200")) {
                    tvCity.setText(weather.getName());
                    if (isCtype) {
                        // intValue truncates toward zero: a kelvin temp of "300" converts to 26.85
                        // and shows "26 °c".
                        tvTemp.setText(TempUnitConverter.convertToCelsius(weather.getMain().getTemp()).intValue() + " °c");
                    } else {
                        tvTemp.setText(TempUnitConverter.convertToFahrenheit(weather.getMain().getTemp()).intValue() + " °f");
                    }
                    tvWeatherType.setText(Utilitses.capitalize(weather.getWeather().get(0).getDescription()));
                    Utilitses.setWeatherTypeFace(tvIcon, weather.getWeather().get(0).getIcon());
                    tvHumidity.setText(weather.getMain().getHumidity() + "%");
                    // Pressure is rounded to a whole hPa: "1013.6" shows "1014hPa".
                    tvPressure.setText(Math.round(Float.parseFloat(weather.getMain().getPressure())) + "hPa");
                    // Wind speed arrives in m/s and is multiplied by 3.6 for km/h, with two
                    // decimals in the default locale's format: "5" shows "18.00 km/h".
                    tvWindSpeed.setText(String.format("%.2f", Double.parseDouble(weather.getWind().getSpeed()) * 3.6) + " km/h");

                    // The titles append cityName directly, so it carries its own separator.
                    FirstActivity.cityName = " - " + weather.getName();
                    FirstActivity.tvTital.setText(mContext.getString(R.string.app_name) + FirstActivity.cityName);

                    // Only a fetch started by a location lookup is recorded, and the flag is
                    // cleared so a later refresh of the same page does not record it again.
                    if (FirstActivity.isFromLocationFind) {
                        addToHistory(new HistoryData(weather.getName(), latt, longi));
                        FirstActivity.isFromLocationFind = false;
                    }
                } else {
                    //error
                    Toast.makeText(mContext, " >> " + weather.getCod(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Log.e("TAG", "onSuccess: Exception " + e);
            }
            progressBar1.setVisibility(View.GONE);
        }
    }

    /**
     * Places are keyed by name, so looking one up again replaces its entry.
     */
    private void addToHistory(HistoryData place) {
        // An empty stored string, which is what a missing key reads as, starts a fresh map;
        // otherwise the whole saved map is parsed, updated and written back as JSON.
        HashMap<String, HistoryData> history = new HashMap<>();
        String previousHistory = PreferenceHelper.getFromUserDefaults(mContext, "STRING_HISTORY_LIST");
        if (!previousHistory.equals("")) {
            history = PreferenceHelper.parseHistory(previousHistory);
        }
        history.put(place.cityName, place);
        PreferenceHelper.saveToUserDefaults(mContext, "STRING_HISTORY_LIST", new Gson().toJson(history));
    }
}
