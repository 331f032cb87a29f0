/*
 * Shows a map centred on a stored point, marks it, puts its geocoded place name in the toolbar
 * title, and lets the user tap a new point whose coordinates go back to the caller. The stored
 * latitude and longitude come from PreferenceHelper as strings and are parsed into static doubles,
 * so every instance of this activity shares them. The map is requested one second after onCreate,
 * and only when ConnectionDetector reports a connection; onMapReady then does nothing unless a
 * location permission is granted. The selectedLatitude and selectedLongitude strings start as the
 * stored values and are replaced by each tap. Back and Up both copy them into FirstFragment's
 * static fields and into the result intent.
 */
package com.quavidor.local.weather;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.quavidor.local.weather.extra.ConnectionDetector;
import com.quavidor.local.weather.extra.PreferenceHelper;
import com.quavidor.local.weather.fragments.FirstFragment;
import com.quavidor.local.weather.widgets.CustomTextView;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class LocationActivity extends AppCompatActivity implements OnMapReadyCallback {

    private static double longitude;
    private static double latitude;
    Boolean isInternetPresent = false;
    ConnectionDetector cd;
    CustomTextView mCurrentLocation;
    String selectedLatitude;
    String selectedLongitude;

    Toolbar mToolbar;
    CustomTextView tvTital;
    SupportMapFragment supportMapFragment;

    private void setToolbarData() {
        mToolbar = (Toolbar) findViewById(R.id.mtoolbar1);
        tvTital = mToolbar.findViewById(R.id.toolbar_title);
        tvTital.setText(getResources().getString(R.string.app_name));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        setToolbarData();

        // These stay as the raw stored strings, so leaving without a tap hands back exactly what
        // was stored, not a reformatted number.
        selectedLatitude = PreferenceHelper.getFromUserDefaults(LocationActivity.this, "latitude");
        selectedLongitude = PreferenceHelper.getFromUserDefaults(LocationActivity.this, "longitude");

        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();
        // If either string fails to parse, both are reset, so a stored "abc" centres the map at
        // 0,0.
        try {
            latitude = Double.parseDouble(selectedLatitude);
            longitude = Double.parseDouble(selectedLongitude);
        } catch (NumberFormatException e) {
            latitude = 0;
            longitude = 0;
        }
        mCurrentLocation = (CustomTextView) findViewById(R.id.tv_current_location);
        if (isInternetPresent == true) {
            // The map fragment is looked up through the platform fragment manager as a
            // MapFragment, and getMapAsync calls onMapReady on this activity.
            Handler mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MapFragment mapFragment = (MapFragment) getFragmentManager()
                            .findFragmentById(R.id.map);
                    mapFragment.getMapAsync(LocationActivity.this);
                    Toast.makeText(getApplicationContext(), "Tab to any place for find weather of selected place.", Toast.LENGTH_SHORT).show();
                }
            }, 1000);
        } else {
            // Offline, no map callback is registered, so taps cannot change the selection and Back
            // returns the stored strings.
            Toast.makeText(getApplicationContext(), getString(R.string.not_connected), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Keep this in step with the Up case below. Both write the same static fields and the
        // "Latitude" and "Longitude" extras with RESULT_OK.
        Intent resultIntent = new Intent();
        FirstFragment.findLATITUDE = selectedLatitude;
        FirstFragment.findLONGITUDE = selectedLongitude;
        resultIntent.putExtra("Latitude", selectedLatitude);
        resultIntent.putExtra("Longitude", selectedLongitude);

        setResult(RESULT_OK, resultIntent);
        finish();
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up behaves like Back: the current selection is published and the activity finishes.
            case android.R.id.home:
                Intent resultIntent = new Intent();
                FirstFragment.findLATITUDE = selectedLatitude;
                FirstFragment.findLONGITUDE = selectedLongitude;
                resultIntent.putExtra("Latitude", selectedLatitude);
                resultIntent.putExtra("Longitude", selectedLongitude);
                setResult(RESULT_OK, resultIntent);
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onDestroy() {
        // Any exception from removing the fragment is swallowed, so super.onDestroy still runs.
        try {
            FragmentTransaction ft= getSupportFragmentManager().beginTransaction();
            ft.remove(supportMapFragment);
            ft.commit();
        } catch (Exception e) {

        }
        super.onDestroy();
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {
        // Manifest here is the app's own same-package class, not android.Manifest. Without the
        // fine or the coarse permission, the map shows with no marker or title, and taps do
        // nothing.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            googleMap.setMyLocationEnabled(true);

            LatLng mLatLng = new LatLng(latitude, longitude);

            final Geocoder geocoder = new Geocoder(this, Locale.getDefault());

            Log.e("TAG", "showCartLocationDialog: " + selectedLatitude + " >> " + selectedLongitude);
            try {
                // Zoom level 10 is used only for this first view. Later taps move the camera and
                // keep whatever zoom the user has.
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mLatLng, 10));
                MarkerOptions marker = new MarkerOptions();
                marker.position(mLatLng);

                try {
                    // Asks for at most one address. When none is found, the title keeps its
                    // previous text. Only an IOException is handled here; any other failure goes
                    // to the outer catch and the marker is skipped.
                    List<Address> addressList = geocoder.getFromLocation(mLatLng.latitude, mLatLng.longitude, 1);
                    if (addressList.size() > 0) {
                        String str = addressList.get(0).getLocality();
                        String AdminArea = addressList.get(0).getAdminArea();
                        String Country = addressList.get(0).getCountryName();

                        // Empty parts are dropped, together with their separators. Locality
                        // "Paris", admin area "Île-de-France" and country "France" give "Paris,
                        // Île-de-France, France". Without a locality the title is "Île-de-France,
                        // France".
                        if (!(str != null && !str.isEmpty()))
                            str = "";
                        else
                            str = str + ", ";

                        if (!(AdminArea != null && !AdminArea.isEmpty()))
                            AdminArea = "";
                        else
                            AdminArea = AdminArea + ", ";

                        tvTital.setText(str + AdminArea + Country);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // This marker is added even when geocoding failed with an IOException, because
                // that exception is caught in the inner block.
                googleMap.addMarker(marker);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Each tap clears every marker, pans the camera without changing the zoom, and
            // geocodes the point into the title as above. It then adds a single marker and records
            // the point as the new selection.
            googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    MarkerOptions marker = new MarkerOptions();
                    marker.position(latLng);
                    googleMap.clear();
                    googleMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));

                    try {
                        List<Address> addressList = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
                        if (addressList.size() > 0) {
                            String str = addressList.get(0).getLocality();
                            String AdminArea = addressList.get(0).getAdminArea();
                            String Country = addressList.get(0).getCountryName();

                            if (!(str != null && !str.isEmpty()))
                                str = "";
                            else
                                str = str + ", ";

                            if (!(AdminArea != null && !AdminArea.isEmpty()))
                                AdminArea = "";
                            else
                                AdminArea = AdminArea + ", ";

                            tvTital.setText(str + AdminArea + Country);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    googleMap.addMarker(marker);
                    // The selection is stored as text, for example 48.8566 becomes "48.8566",
                    // which matches the string form used for the stored values and the result
                    // extras.
                    selectedLatitude = String.valueOf(latLng.latitude);
                    selectedLongitude = String.valueOf(latLng.longitude);
                }
            });
        }
    }

}
