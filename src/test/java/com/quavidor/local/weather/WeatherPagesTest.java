/*
 * Checks what the three weather pages show against the harness's server answers, along with the
 * segment bar, an error answer and an offline start. Expected texts are recomputed here from the
 * same JSON with the app's formulas, so a change to how the app converts or rounds must be matched
 * here. Temperatures arrive in kelvin and are shown in Celsius truncated toward zero.
 */
package com.quavidor.local.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quavidor.local.weather.adapters.HourlyWeatherAdapter;
import com.quavidor.local.weather.extra.LockService;
import com.quavidor.local.weather.extra.PreferenceHelper;

import org.junit.Test;

import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class WeatherPagesTest extends AppHarness {

    private static String celsius(JsonObject main) {
        // E.g. temp 294.5 gives 21.35, shown "21 °c"; 272.65 gives -0.5, which truncates to 0.
        return (int) (main.get("temp").getAsDouble() - 273.15) + " °c";
    }

    @Test
    public void launchSavesTheFixAndShowsItsWeatherNow() throws Exception {
        giveFix(48.85, 2.35);
        launch();
        JsonObject now = server("weather?lat=48.85&lon=2.35");
        String name = now.get("name").getAsString();
        assertEquals("48.85", PreferenceHelper.getFromUserDefaults(app(), "latitude"));
        assertEquals("2.35", PreferenceHelper.getFromUserDefaults(app(), "longitude"));
        assertEquals(name, text(page(0), R.id.tv_city));
        assertEquals(celsius(now.getAsJsonObject("main")), text(page(0), R.id.tv_temp));
        assertEquals("Local Weather - " + name, FirstActivity.tvTital.getText().toString());
        // Launch must also start the lock service.
        assertEquals(LockService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void hoursPageInterpolatesTwoRowsBetweenForecastEntries() throws Exception {
        giveFix(-33.87, 151.21);
        launch();
        JsonArray list = server("forecast?lat=-33.87&lon=151.21").getAsJsonArray("list");
        // Eight forecast entries give 24 rows, each entry followed by two interpolated rows; i / 3
        // + 1 reaches index 8, so the answer needs at least nine entries.
        assertEquals(24, rows(page(1), R.id.hourly_list));
        for (int i = 0; i < 24; i++) {
            JsonObject entry = list.get(i / 3).getAsJsonObject();
            double first = entry.getAsJsonObject("main").get("temp").getAsDouble();
            double second = list.get(i / 3 + 1).getAsJsonObject().getAsJsonObject("main").get("temp").getAsDouble();
            // Weights are 0.66/0.34 and 0.34/0.66: first 290 and second 293 give 290, 291.02 and
            // 291.98 kelvin.
            double[] temps = {first, (first * 2.64) / 4 + (second * 1.36) / 4, (first * 1.36) / 4 + (second * 2.64) / 4};
            // Each row is one hour after the previous one: the entry's time plus 0, 3600 or 7200
            // seconds.
            long dt = entry.get("dt").getAsLong() + (i % 3) * 3600;
            // Uses the adapter's own formatter with the same pattern the row uses.
            assertEquals(HourlyWeatherAdapter.getDate(dt, "dd/mm/yyyy HH"), text(row(1, R.id.hourly_list, i), R.id.tv_time));
            assertEquals((int) (temps[i % 3] - 273.15) + " °c", text(row(1, R.id.hourly_list, i), R.id.tv_weather));
        }
    }

    @Test
    public void daysPageShowsTheDaysAfterToday() throws Exception {
        giveFix(35.68, 139.69);
        launch();
        JsonArray list = server("forecast/daily?lat=35.68&lon=139.69&cnt=7").getAsJsonArray("list");
        // Seven days are asked for; index 0 is today and is left out, so rows i show entries i +
        // 1.
        assertEquals(6, rows(page(2), R.id.daily_list));
        for (int i = 0; i < 6; i++) {
            JsonObject day = list.get(i + 1).getAsJsonObject();
            // dt is in seconds; the expected date uses the default locale and time zone.
            String date = new SimpleDateFormat("EEE dd/MM").format(new Date(day.get("dt").getAsLong() * 1000));
            assertEquals(date, text(row(2, R.id.daily_list, i), R.id.tv_day));
            assertEquals((int) (day.getAsJsonObject("temp").get("max").getAsDouble() - 273.15) + " °c",
                    text(row(2, R.id.daily_list, i), R.id.tv_weather_max));
        }
    }

    @Test
    public void segmentsAndSwipesMoveTogetherAndTheTitleFollows() throws Exception {
        giveFix(48.85, 2.35);
        launch();
        String city = FirstActivity.cityName;
        activity.radioGroup.check(R.id.hour24);
        assertEquals(1, activity.pager.getCurrentItem());
        // The city is appended with no separator, e.g. the date followed directly by the city
        // name.
        assertEquals(new SimpleDateFormat("dd MMM, yyyy").format(new Date()) + city, FirstActivity.tvTital.getText().toString());
        activity.pager.setCurrentItem(2);
        assertEquals(R.id.day7, activity.radioGroup.getCheckedRadioButtonId());
        assertEquals("Next days" + city, FirstActivity.tvTital.getText().toString());
    }

    @Test
    public void anErrorAnswerShowsItsCode() throws Exception {
        // Only the permission is granted and no fix is given; the toast expected is " >> 400".
        grantLocation();
        start();
        waitFor(toast(" >> 400"));
    }

    @Test
    public void offlineShowsTheToastAndFetchesNothing() throws Exception {
        // A null active network makes the device count as offline.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        giveFix(48.85, 2.35);
        try (ServerSocket proxy = new ServerSocket(0)) {
            // A request sent through the configured HTTP proxy would connect to this socket.
            System.setProperty("http.proxyPort", String.valueOf(proxy.getLocalPort()));
            start();
            waitFor(toast(app().getString(R.string.not_connected)));
            // Waiting half a second for a connection: the timeout below is the passing case, an
            // accepted connection reaches fail.
            proxy.setSoTimeout(500);
            proxy.accept();
            fail("a request was made offline");
        } catch (SocketTimeoutException expected) {
            // no connection reached the proxy
        }
    }
}
