package com.quavidor.local.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quavidor.local.weather.adapters.HourlyWeatherAdapter;
import com.quavidor.local.weather.widgets.ProgressHUD;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.TimeZone;

/**
 * Checks the app's small helpers directly: kelvin conversion, hour and compass formatting, weather
 * glyphs, list-height sizing, and the dialog and connectivity helpers of BaseActivity and
 * BaseFragment. Two tests also launch the app through AppHarness against the local server, one of
 * them to see success rebuild the pager's pages.
 */
public class HelpersTest extends AppHarness {

    @Test
    public void kelvinTextConvertsToCelsiusAndFahrenheit() {
        // 300 K minus 273.15 gives 26.85 °C, and 26.85 × 9/5 + 32 gives 80.33 °F.
        assertEquals(26.85, TempUnitConverter.convertToCelsius("300"), 1e-9);
        assertEquals(80.33, TempUnitConverter.convertToFahrenheit("300"), 1e-9);
        try {
            // Text that is not a number must surface as NumberFormatException from the conversion.
            TempUnitConverter.convertToCelsius("warm");
            throw new AssertionError("no NumberFormatException");
        } catch (NumberFormatException expected) {
            // rethrown unchanged
        }
    }

    @Test
    public void hourlyHelpersGiveTheHourAndTheCompassPoint() {
        TimeZone zone = TimeZone.getDefault();
        try {
            // The formatted hour follows the default zone, so it is pinned to GMT here and
            // restored in finally for later tests.
            TimeZone.setDefault(TimeZone.getTimeZone("GMT"));
            // Whatever pattern is passed, the expected text is a 12-hour time: 14 × 3600 s is
            // 14:00 GMT, shown "02:00 PM", and 86400 s is midnight, shown "12:00 AM".
            assertEquals("02:00 PM", HourlyWeatherAdapter.getDate(14 * 3600, "dd/mm/yyyy HH"));
            assertEquals("09:00 AM", HourlyWeatherAdapter.getDate(86400 + 9 * 3600, "dd/mm/yyyy HH"));
            assertEquals("12:00 PM", HourlyWeatherAdapter.getDate(12 * 3600, "dd/mm/yyyy HH"));
            assertEquals("12:00 AM", HourlyWeatherAdapter.getDate(86400, "dd/mm/yyyy HH"));
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+02:00"));
            // In GMT+02:00 the same 12:00 GMT instant reads 14:00, so "02:00 PM".
            assertEquals("02:00 PM", HourlyWeatherAdapter.getDate(12 * 3600, "dd/mm/yyyy HH"));
        } finally {
            TimeZone.setDefault(zone);
        }
        // 45° maps to NE, and 350° wraps round to N.
        assertEquals("NE", HourlyWeatherAdapter.DegreesToCardinalDetailed(45));
        assertEquals("N", HourlyWeatherAdapter.DegreesToCardinalDetailed(350));
    }

    @Test
    public void iconCodesPickDayNightAndConditionGlyphs() {
        TextView view = new TextView(app());
        Utilitses.setWeatherTypeFace(view, "01n");
        assertEquals(app().getString(R.string.weather_clear_night), view.getText().toString());
        Utilitses.setWeatherTypeFace(view, "01d");
        assertEquals(app().getString(R.string.weather_sunny), view.getText().toString());
        Utilitses.setWeatherTypeFace(view, "10d");
        assertEquals(app().getString(R.string.weather_rainy), view.getText().toString());
        // An icon code with no matching case, such as "99d", clears the text.
        Utilitses.setWeatherTypeFace(view, "99d");
        assertEquals("", view.getText().toString());
        assertEquals("Light rain", Utilitses.capitalize("light rain"));
    }

    @Test
    public void listHeightsAddRowsAndDividers() {
        ListView list = new ListView(app());
        list.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        list.setDividerHeight(2);
        list.setAdapter(new ArrayAdapter<String>(app(), 0, Arrays.asList("a", "b", "c")) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = new View(getContext());
                row.setMinimumHeight(100);
                return row;
            }
        });
        // Three 100 px rows plus two 2 px dividers between them give 3 × 100 + 2 × 2 = 304.
        FirstActivity.setListViewHeightBasedOnChildren(list);
        assertEquals(304, list.getLayoutParams().height);
        // Resetting the height shows that getListViewSize computes the same 304 on its own.
        list.getLayoutParams().height = 0;
        FirstActivity.getListViewSize(list);
        assertEquals(304, list.getLayoutParams().height);
    }

    @Test
    public void successRebuildsThePages() throws Exception {
        giveFix(48.85, 2.35);
        launch();
        PagerAdapter before = activity.pager.getAdapter();
        // Even with false, success puts a new adapter on the pager, and the pages then load again.
        activity.success(false);
        assertNotSame(before, activity.pager.getAdapter());
        waitForPages();
    }

    @Test
    public void progressDialogIsMadeOnceAtATimeAndShowsAgainAfterHiding() throws Exception {
        // A bare BaseActivity is enough for its dialog helpers.
        BaseActivity base = Robolectric.buildActivity(BaseActivity.class).setup().get();
        base.ShowDialog();
        ProgressHUD hud = base.mProgressHUD;
        assertTrue(hud.isShowing());
        // A second show while one is up reuses the same dialog.
        base.ShowDialog();
        assertSame(hud, base.mProgressHUD);
        base.HideDialog();
        assertFalse(hud.isShowing());
        // After hiding, showing again must bring the dialog back.
        base.ShowDialog();
        assertTrue(base.mProgressHUD.isShowing());
        assertTrue(base.isInternetConnected());

        giveFix(48.85, 2.35);
        launch();
        BaseFragment page = fragment(0);
        page.ShowDialog();
        assertTrue(page.mProgressHUD.isShowing());
        page.HideDialog();
        assertFalse(page.mProgressHUD.isShowing());
        page.ShowDialog();
        assertTrue(page.mProgressHUD.isShowing());
        // With no active network, both helpers report offline.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(page.isInternetConnected());
        assertFalse(base.isInternetConnected());
    }
}
