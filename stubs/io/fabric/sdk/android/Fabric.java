package io.fabric.sdk.android;

import android.content.Context;

/**
 * Stand-in for the Fabric SDK, which is not served here and whose crash and analytics services
 * can't be reached: with() marks the kits started and isInitialized() says so.
 */
public class Fabric {

    private static boolean initialized;

    public static void with(Context context, Object... kits) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
