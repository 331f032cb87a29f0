/*
 * Starts LockService when the boot broadcast arrives; startLockService is static so any Context
 * can start the service the same way.
 */
package com.quavidor.local.weather.extra;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Starts the lock service once the device has booted.
 */
public class BootCompleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions delivered to this receiver are ignored.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            startLockService(context);
        }
    }

    public static void startLockService(Context context) {
        context.startService(new Intent(context, LockService.class));
    }
}
