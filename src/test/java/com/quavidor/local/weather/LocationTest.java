/*
 * Drives the location flows of the main screen under Robolectric: a refused permission, a place
 * picked on the map screen, and the history screen that lists the picked places. Each child screen
 * is built from the intent the main activity launched. It is run there, and its result code and
 * intent are handed back through receiveResult. Expected city names are read from the harness's
 * server answer for the same coordinates, so the tests hold whatever names that answer carries.
 */
package com.quavidor.local.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.widget.ListView;

import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

public class LocationTest extends AppHarness {

    /**
     * Condition for waitFor that checks for a page 0 whose city view reads the given name; the
     * null check keeps it false, not failing, before the page exists.
     */
    private Callable<Boolean> nowShows(final String city) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page(0) != null && city.equals(text(page(0), R.id.tv_city));
            }
        };
    }

    /**
     * Opens the map from the title, taps the point, goes back, and hands the result to the main
     * screen.
     */
    private void pickOnMap(double lat, double lon) throws Exception {
        // Clears earlier toasts, so a second pick must show the map hint again instead of matching
        // the first pick's toast.
        ShadowToast.reset();
        activity.findViewById(R.id.lin_tital).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        // The main activity must ask for the map with request code 201; the result handed back
        // below is routed by that same launched intent.
        assertEquals(201, opened.requestCode);
        // Built from the launched intent so the map screen sees the same extras the main activity
        // sent.
        LocationActivity map = Robolectric.buildActivity(LocationActivity.class, opened.intent).setup().get();
        waitFor(toast("Tab to any place for find weather of selected place."));
        ((MapFragment) map.getFragmentManager().findFragmentById(R.id.map)).tap(new LatLng(lat, lon));
        map.onBackPressed();
        // Robolectric does not pass results between activities, so the map's result code and
        // intent are delivered to the main activity by hand.
        shadowOf(activity).receiveResult(opened.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        // The query is built from the doubles as Java prints them, e.g. 40.71 and -74.0 give
        // "weather?lat=40.71&lon=-74.0".
        waitFor(nowShows(server("weather?lat=" + lat + "&lon=" + lon).get("name").getAsString()));
    }

    @Test
    public void refusedPermissionShowsItsToast() throws Exception {
        start();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Two denials, one for each permission in the last request.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        waitFor(toast("Couldn't get location, because user didn't give permission!"));
    }

    @Test
    public void aPlaceTappedOnTheMapIsShownAfterBack() throws Exception {
        giveFix(48.85, 2.35);
        launch();
        pickOnMap(40.71, -74.0);
    }

    @Test
    public void historyListsLookedUpPlacesAndPicksOne() throws Exception {
        giveFix(48.85, 2.35);
        launch();
        pickOnMap(40.71, -74.0);
        pickOnMap(-33.87, 151.21);
        activity.findViewById(R.id.iv_setting).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        LocationHistoryActivity history = Robolectric.buildActivity(LocationHistoryActivity.class, opened.intent).setup().get();
        ListView list = history.findViewById(R.id.navdrawerlist);
        // Only the two map picks are expected as rows; the launch fix is not.
        assertEquals(2, list.getAdapter().getCount());
        String first = server("weather?lat=40.71&lon=-74.0").get("name").getAsString();
        // Row order is not assumed: the first pick's row is whichever holds its name, and the
        // other row must hold the second pick's.
        int position = texts(list.getAdapter().getView(0, null, list)).contains(first) ? 0 : 1;
        assertTrue(texts(list.getAdapter().getView(1 - position, null, list))
                .contains(server("weather?lat=-33.87&lon=151.21").get("name").getAsString()));
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
        assertTrue(history.isFinishing());
        // No result intent is handed back, yet the first pick must become the shown city.
        shadowOf(activity).receiveResult(opened.intent, shadowOf(history).getResultCode(), null);
        waitFor(nowShows(first));
    }
}
