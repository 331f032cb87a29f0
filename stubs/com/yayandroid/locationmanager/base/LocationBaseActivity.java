/*
 * Works only through Android's LocationManager, trying GPS then network, and asks for both fine
 * and coarse location. The last known fix of an enabled provider is used first. Otherwise one
 * update is awaited with no time limit. Failures are reported by code: 2 for a denied request or a
 * cancelled rationale, 3 when neither provider is enabled.
 */
package com.yayandroid.locationmanager.base;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.yayandroid.locationmanager.configuration.LocationConfiguration;

/**
 * Stand-in for the location library's base activity, over Android's LocationManager. getLocation()
 * asks for the location permission when it is missing, then hands the last known fix of an
 * enabled provider, else that provider's next update, to onLocationChanged. Failures go to
 * onLocationFailed with the library's codes.
 */
public abstract class LocationBaseActivity extends AppCompatActivity {

    public static final int FAIL_PERMISSION_DENIED = 2;
    public static final int FAIL_NETWORK_NOT_AVAILABLE = 3;
    private static final int REQUEST_LOCATION_PERMISSION = 23;
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    public abstract LocationConfiguration getLocationConfiguration();

    public abstract void onLocationChanged(Location location);

    public abstract void onLocationFailed(int type);

    public void getLocation() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                new AlertDialog.Builder(this)
                        .setMessage(getLocationConfiguration().getRationalMessage())
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                requestLocationPermission();
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                onLocationFailed(FAIL_PERMISSION_DENIED);
                            }
                        })
                        .show();
            } else {
                requestLocationPermission();
            }
            return;
        }
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        String enabledProvider = null;
        for (String provider : PROVIDERS) {
            if (locationManager.isProviderEnabled(provider)) {
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null) {
                    onLocationChanged(last);
                    return;
                }
                if (enabledProvider == null) {
                    enabledProvider = provider;
                }
            }
        }
        if (enabledProvider == null) {
            onLocationFailed(FAIL_NETWORK_NOT_AVAILABLE);
            return;
        }
        locationManager.requestSingleUpdate(enabledProvider, new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                LocationBaseActivity.this.onLocationChanged(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        }, Looper.getMainLooper());
    }

    private void requestLocationPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_LOCATION_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getLocation();
            } else {
                onLocationFailed(FAIL_PERMISSION_DENIED);
            }
        }
    }
}
