package com.crashlytics.android;

/**
 * Stand-in for the Crashlytics kit that Fabric.with() starts; there is no crash service here.
 */
public class Crashlytics {
}
