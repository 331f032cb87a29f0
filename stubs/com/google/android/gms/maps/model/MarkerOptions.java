package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Play services' marker description: its position.
 */
public class MarkerOptions {

    private LatLng position;

    public MarkerOptions position(LatLng latLng) {
        position = latLng;
        return this;
    }
}
