/*
 * Holds string constants for permission and permission-group names. LocationActivity resolves
 * Manifest.permission to this same-package class, so it uses ACCESS_FINE_LOCATION from here.
 */
package com.quavidor.local.weather;

public final class Manifest {
    public static final class permission {
        public static final String ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
        public static final String C2D_MESSAGE="com.quavidor.local.weather.permission.C2D_MESSAGE";
        public static final String MAPS_RECEIVE = "com.quavidor.local.weather.permission.MAPS_RECEIVE";
    }
    public static final class permission_group {
        public static final String LOCATION = "android.permission-group.LOCATION";
    }
}
