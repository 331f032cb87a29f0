/*
 * Shows a list of upcoming daily forecasts. When the view is created and a connection is reported,
 * a background AsyncTask requests a seven-day daily forecast from OpenWeatherMap for coordinates
 * held in static fields of FirstFragment. On the main thread, onPostExecute parses the JSON with
 * Gson, drops the first day and binds the rest through a DailyWeatherAdapter. The progress bar is
 * visible from the start of the request until parsing ends. On about half of view creations an
 * interstitial ad is loaded and shown when ready, and an analytics event is logged when Fabric is
 * initialized.
 */
package com.quavidor.local.weather.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.quavidor.local.weather.BaseFragment;
import com.quavidor.local.weather.R;
import com.quavidor.local.weather.ToastAdListener;
import com.quavidor.local.weather.adapters.DailyWeatherAdapter;
import com.quavidor.local.weather.extra.ConnectionDetector;
import com.quavidor.local.weather.fileuploadingoperation.HttpUtility;
import com.quavidor.local.weather.models.DailyWeatherModel;

import io.fabric.sdk.android.Fabric;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

public class ThirdFragment extends BaseFragment {
    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    DailyWeatherAdapter mAdapter;
    private Context mContext;
    ProgressBar progressBar1;
    ListView mDailylist;

    private InterstitialAd interstitialAds;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_third, container, false);
        mContext=getActivity();



        cd = new ConnectionDetector(getActivity());

        // Checked once. Without a connection only a toast is shown and the list stays empty.
        isInternetPresent = cd.isConnectingToInternet();
        progressBar1=(ProgressBar)v. findViewById(R.id.progressBar1);
        mDailylist=(ListView)v.findViewById(R.id.daily_list);

        if (isInternetPresent) {

            GetSingleWeather(FirstFragment.findLATITUDE, FirstFragment.findLONGITUDE);


        }
        else
        {
            Toast.makeText(getActivity(),getString(R.string.not_connected),Toast.LENGTH_SHORT).show();
        }

        // Yields 0 or 1, so the interstitial is requested roughly half the time.
        int l=new Random().nextInt(2);
        Log.e("newactvitiy", "newactivity"+l);
        if (l==1){
            firsttimeloadad();
        }


        if (Fabric.isInitialized())
        {
            Answers.getInstance().logCustom(new CustomEvent( "3. date wise weather"));
        }


        return v;
    }


    /**
     * Creates the fragment with the given text stored under the key "msg" in its arguments.
     */
    public static ThirdFragment newInstance(String text) {

        ThirdFragment f = new ThirdFragment();
        Bundle b = new Bundle();
        b.putString("msg", text);

        f.setArguments(b);

        return f;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Assumes onCreateView has already assigned progressBar1, since it shows the bar before
     * starting the task.
     */
    private void GetSingleWeather(String latt,String longi) {
        progressBar1.setVisibility(View.VISIBLE);
        new GetData().execute(latt,longi);
    }

    // This is being used to execute given task in background thread
    private class GetData extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
        }
        @Override
        protected String doInBackground(String...params) {
            // Remains null when an IOException occurs.
            String response = null;
            try {

                // cnt=7 requests seven days. After the first is dropped, six rows are shown.
                String url = "http://api.openweathermap.org/data/2.5/forecast/daily?lat=" + params[0] + "&lon=" + params[1] + "&cnt=7&appid=YOUR_OPENWEATHERMAP_APP_ID";
                HttpUtility.sendGetRequest(url);
                response = HttpUtility.readSingleLineRespone();

            } catch (IOException ex) {
                Log.e("TAG", "doInBackground:exxx " + ex);
                ex.printStackTrace();
            }
            // Called after the try block, so the connection is closed even when an IOException was
            // caught.
            HttpUtility.disconnect();
            return response;
        }

        @Override
        protected void onPostExecute(String res) {

            Log.e("Option Response", "" + res);
            try {

                // A null response makes Gson return null, so getCod throws and the catch below
                // logs it.
                final DailyWeatherModel dailyWeatherModel = new Gson().fromJson(res, DailyWeatherModel.class);

                if (dailyWeatherModel.getCod().equalsIgnoreCase("200")) {

                    ArrayList<DailyWeatherModel.List> weatherlisttemp = new ArrayList<>();
                    // The entries are copied into a new list before the first is removed. If the
                    // list is empty, remove(0) throws, the catch logs it and no adapter is set.
                    weatherlisttemp.addAll(dailyWeatherModel.getList());
                    // Drop today's entry, show only the following days
                    weatherlisttemp.remove(0);

                    mAdapter = new DailyWeatherAdapter(getActivity(), weatherlisttemp);
                    mDailylist.setAdapter(mAdapter);
                } else {
                    //error
                    Toast.makeText(mContext, " >> " + dailyWeatherModel.getCod(), Toast.LENGTH_SHORT).show();
                }


            } catch (Exception e) {
                // Catches every parsing or binding failure, so the progress bar is still hidden
                // afterwards.
                Log.e("TAG", "onSuccess: Exception " + e);
            }
            progressBar1.setVisibility(View.GONE);
        }
    }




    /**
     * The ad is shown from onAdLoaded as soon as loading finishes. Load failures only reach
     * ToastAdListener's own handling.
     */
    public void firsttimeloadad (){
        interstitialAds = new InterstitialAd(getActivity().getApplicationContext());
        interstitialAds.setAdUnitId(getResources().getString(R.string.intersial_id));

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAds.loadAd(adRequest);
        interstitialAds.setAdListener(new ToastAdListener(getActivity().getApplicationContext())
        {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (interstitialAds.isLoaded()) {
                    interstitialAds.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);

            }
        });

    }
}
