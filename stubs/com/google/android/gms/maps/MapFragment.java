package com.google.android.gms.maps;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for Google Play services' map fragment. The real map is a renderer backed by Play
 * services, which this host lacks: this one shows a plain area and hands getMapAsync a GoogleMap
 * that keeps its camera, markers and click listener. tap() is a user's tap on the map at a point.
 */
public class MapFragment extends Fragment {

    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View area = new View(getActivity());
        area.setBackgroundColor(Color.rgb(170, 211, 223));
        return area;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) {
            map = new GoogleMap();
        }
        callback.onMapReady(map);
    }

    public void tap(LatLng point) {
        if (map != null && map.clickListener != null) {
            map.clickListener.onMapClick(point);
        }
    }
}
