/*
 * Base for Robolectric tests that drive the whole app. Before each test it starts the local server
 * if needed, sets the proxy properties and resets the statics that FirstFragment and FirstActivity
 * keep between runs. Helpers then grant location and a GPS fix, launch the launcher activity, run
 * the main looper until the pager's pages are loaded, and read views, list rows and the server's
 * own answers.
 */
package com.quavidor.local.weather;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quavidor.local.weather.fragments.FirstFragment;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.openweathermap.WeatherServer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs the app in Robolectric against the weather server replacement, which the JVM's http proxy
 * setting points the app's fixed URLs at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {

    private static int port;
    protected FirstActivity activity;

    @Before
    public void pointAtWeatherServer() throws Exception {
        // port stays 0 until the first start, so the server is started once while this static
        // holds its value and reused by later tests.
        if (port == 0) {
            port = WeatherServer.start();
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        // These statics survive from one test to the next, so each test begins with °c, no
        // coordinates, no city name and no pending location lookup.
        FirstFragment.isCtype = true;
        FirstFragment.findLATITUDE = null;
        FirstFragment.findLONGITUDE = null;
        FirstActivity.cityName = "";
        FirstActivity.isFromLocationFind = false;
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static void grantLocation() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Grants the location permission and makes the point the device's last known fix.
     */
    protected static void giveFix(double lat, double lon) {
        grantLocation();
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setTime(System.currentTimeMillis());
        // The fix goes through the shadow location manager, so the app sees it as a GPS fix taken
        // now.
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    /**
     * Starts the activity that the manifest marks as launcher.
     */
    protected FirstActivity start() throws Exception {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // The launcher class is resolved from the manifest rather than named here; the cast on the
        // next line requires it to be FirstActivity.
        Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start and resume before it is returned.
        activity = (FirstActivity) Robolectric.buildActivity(type, launcher).setup().get();
        return activity;
    }

    /**
     * Starts the launcher activity and waits until the three pages have loaded.
     */
    protected FirstActivity launch() throws Exception {
        start();
        waitForPages();
        return activity;
    }

    protected static Callable<Boolean> toast(final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.showedToast(text);
            }
        };
    }

    protected void waitForPages() {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Loaded means all three pager pages exist, the first shows a temperature and has
                // hidden its spinner, and both forecast lists have an adapter.
                return page(0) != null && page(1) != null && page(2) != null
                        && !text(page(0), R.id.tv_temp).isEmpty()
                        && ((ListView) page(1).findViewById(R.id.hourly_list)).getAdapter() != null
                        && ((ListView) page(2).findViewById(R.id.daily_list)).getAdapter() != null
                        && page(0).findViewById(R.id.progressBar1).getVisibility() == View.GONE;
            }
        });
    }

    /**
     * Lets the main looper and its clock run until the condition holds, for ten seconds at most.
     */
    protected static void waitFor(Callable<Boolean> condition) {
        // The ten-second limit is wall-clock time, while each pass also advances the looper's
        // clock by 100 ms.
        long end = System.currentTimeMillis() + 10000;
        try {
            do {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                // Idling runs posted main-thread work such as AsyncTask results; the short real
                // sleep gives background fetch threads time to finish. The condition is first
                // checked after one pass.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(10);
            } while (!condition.call());
        } catch (AssertionError e) {
            // A timeout passes through unchanged; any exception from the condition becomes an
            // AssertionError, so callers need no throws clause.
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The fragment that the pager shows at the position.
     */
    protected BaseFragment fragment(int position) {
        // FragmentPagerAdapter tags its fragments "android:switcher:" plus the pager's id and the
        // position; the lookup gives null until that page has been created.
        return (BaseFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position);
    }

    protected View page(int position) {
        BaseFragment fragment = fragment(position);
        return fragment == null ? null : fragment.getView();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Row views of the page's list, made by its adapter, position by position.
     */
    protected View row(int page, int listId, int position) {
        ListView list = page(page).findViewById(listId);
        Adapter adapter = list.getAdapter();
        // Passing null as convertView makes the adapter build a new row on each call.
        return adapter.getView(position, null, list);
    }

    protected static int rows(View page, int listId) {
        // Counts the adapter's items, not the rows currently laid out.
        return ((ListView) page.findViewById(listId)).getAdapter().getCount();
    }

    /**
     * The texts of every TextView under the view.
     */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Depth-first in child order; views that are neither TextView nor ViewGroup add nothing.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * What the weather server answers for the path and query, fetched as the app fetches it.
     */
    protected static JsonObject server(String pathAndQuery) throws Exception {
        URL url = new URL("http://api.openweathermap.org/data/2.5/" + pathAndQuery);
        // Because the proxy properties are set, this request reaches the local server exactly as
        // the app's own requests do.
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) url.openConnection();
        return JsonParser.parseReader(new InputStreamReader(connection.getInputStream(), "UTF-8")).getAsJsonObject();
    }
}
