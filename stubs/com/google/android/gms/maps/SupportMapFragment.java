package com.google.android.gms.maps;

import android.support.v4.app.Fragment;

/**
 * Stand-in for Google Play services' support-library map fragment; the app only names its type.
 */
public class SupportMapFragment extends Fragment {
}
