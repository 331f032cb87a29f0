package com.quavidor.local.weather.extra;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The app's lock service: once started it keeps running, and the system restarts it if it is
 * killed.
 */
public class LockService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
