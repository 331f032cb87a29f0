/*
 * Fragment counterpart of the activity base class. It holds one ProgressHUD per fragment in
 * mProgressHUD, which ShowDialog builds on the host activity and HideDialog dismisses. Its
 * internet check uses the host activity as the context and keeps the last answer in
 * isInternetPresent.
 */
package com.quavidor.local.weather;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.quavidor.local.weather.extra.ConnectionDetector;
import com.quavidor.local.weather.widgets.ProgressHUD;

public class BaseFragment extends Fragment {

    public ProgressHUD mProgressHUD;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the dialog on the host activity, unless one is already showing.
     */
    public void ShowDialog() {
        // getActivity() returns null while the fragment is not attached, so ShowDialog and
        // isInternetConnected only make sense between attach and detach.
        if (mProgressHUD == null || !mProgressHUD.isShowing()) {

            mProgressHUD = ProgressHUD.show(getActivity(), "Please Wait...",
                    true, true, null);
            mProgressHUD.show();
        }
    }

    /**
     * Leaves mProgressHUD set after dismissing it; a later ShowDialog sees it is not showing and
     * replaces it.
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
        cd = new ConnectionDetector(getActivity());
        isInternetPresent = cd.isConnectingToInternet();
        return isInternetPresent;
    }
}
