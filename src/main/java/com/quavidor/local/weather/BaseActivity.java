/*
 * Gives subclass activities one shared progress dialog and a network check. ShowDialog and
 * HideDialog both work on the single ProgressHUD in mProgressHUD. isInternetConnected builds a new
 * ConnectionDetector on the application context on each call and stores its answer in
 * isInternetPresent before returning it.
 */
package com.quavidor.local.weather;

import android.support.v7.app.AppCompatActivity;

import com.quavidor.local.weather.extra.ConnectionDetector;
import com.quavidor.local.weather.widgets.ProgressHUD;

class BaseActivity extends AppCompatActivity {

    public ProgressHUD mProgressHUD;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;

    /**
     * Creates and shows a new dialog unless one is already showing.
     */
    public void ShowDialog() {
        if (mProgressHUD == null || !mProgressHUD.isShowing()) {
            mProgressHUD = ProgressHUD.show(this, "Please Wait...",
                    true, true, null);
            mProgressHUD.show();
        }
    }

    /**
     * Does nothing when no HUD was ever built or it is already hidden. The reference is kept, so
     * the next ShowDialog finds it not showing and builds a new one.
     */
    public void HideDialog() {
        if (mProgressHUD != null) {
            if (mProgressHUD.isShowing()) {
                mProgressHUD.dismiss();
                mProgressHUD.cancel();
            }
        }
    }

    public boolean isInternetConnected() {
        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();
        return isInternetPresent;
    }
}
