/*
 * Provides a Mobile Ads AdListener base that keeps a Context and whose callbacks all do nothing.
 * Callers such as LocationHistoryActivity override only the events they need.
 */
package com.quavidor.local.weather;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public class ToastAdListener extends AdListener {

    private Context mContext;

    public ToastAdListener(Context context) {
        mContext = context;
    }

    @Override
    public void onAdLoaded() {}

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Every error code falls to the default branch and returns, so a failed load has no effect
        // here.
        switch (errorCode) {
            default:
                return;
        }
    }

    @Override
    public void onAdOpened() {}

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdLeftApplication() {
    }
}
