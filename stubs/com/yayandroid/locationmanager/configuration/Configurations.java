package com.yayandroid.locationmanager.configuration;

/**
 * Stand-in for the location library's ready configurations.
 */
public class Configurations {

    /**
     * Asking to turn GPS on needs Google Play services' settings dialog, which this host lacks, so
     * the GPS message is not used.
     */
    public static LocationConfiguration defaultConfiguration(String rationalMessage, String gpsMessage) {
        return new LocationConfiguration(rationalMessage);
    }
}
