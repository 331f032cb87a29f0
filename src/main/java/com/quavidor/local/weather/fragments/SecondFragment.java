/*
 * Shows an hourly temperature list. When the view is created and the device reports a connection,
 * a background AsyncTask requests the OpenWeatherMap forecast for coordinates held in static
 * fields of FirstFragment. Its onPostExecute parses the JSON with Gson, expands each pair of
 * consecutive entries into three one-hour rows by blending temperatures, and binds them to the
 * list through an HourlyWeatherAdapter. The progress bar is shown when the request starts and
 * hidden after parsing. Separately, on about half of view creations an interstitial ad is loaded
 * and shown once ready, and an analytics event is logged when Fabric is initialized.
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
import com.quavidor.local.weather.adapters.HourlyWeatherAdapter;
import com.quavidor.local.weather.extra.ConnectionDetector;
import com.quavidor.local.weather.fileuploadingoperation.HttpUtility;
import com.quavidor.local.weather.models.HourlyWeatherModel;
import com.quavidor.local.weather.models.List;
import com.quavidor.local.weather.models.Main;

import io.fabric.sdk.android.Fabric;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

public class SecondFragment extends BaseFragment {

    ConnectionDetector cd;
    /**
     * Sampled once in onCreateView and not refreshed afterwards.
     */
    Boolean isInternetPresent = false;
    HourlyWeatherAdapter mAdapter;
    /**
     * Set in onCreateView and used by the task to show the error-code toast.
     */
    private Context mContext;
    ProgressBar progressBar1;
    ListView mHourlylist;

    private InterstitialAd interstitialAds;

    /**
     * Creates the fragment with the given text stored under the key "msg" in its argument bundle.
     */
    public static SecondFragment newInstance(String text) {

        SecondFragment f = new SecondFragment();
        Bundle b = new Bundle();
        b.putString("msg", text);

        f.setArguments(b);

        return f;
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_second, container, false);

        mContext=getActivity();



        cd = new ConnectionDetector(getActivity());

        // If no connection is reported here, no request is made and the list stays empty for this
        // view.
        isInternetPresent = cd.isConnectingToInternet();
        progressBar1=(ProgressBar)v. findViewById(R.id.progressBar1);
        mHourlylist=(ListView)v.findViewById(R.id.hourly_list);

        // The views are looked up above first, because GetSingleWeather and the task's
        // onPostExecute use progressBar1 and mHourlylist.
        if (isInternetPresent) {

            GetSingleWeather(FirstFragment.findLATITUDE, FirstFragment.findLONGITUDE);


        }
        else
        {
            Toast.makeText(getActivity(),getString(R.string.not_connected),Toast.LENGTH_SHORT).show();
        }

        // nextInt(2) yields 0 or 1, so the interstitial is requested on roughly half of view
        // creations.
        int l=new Random().nextInt(2);
        Log.e("newactvitiy", "newactivity"+l);
        if (l==1){
            firsttimeloadad();
        }


        // Skipped when Fabric has not been initialized, so the event is only logged if the SDK was
        // set up.
        if (Fabric.isInitialized())
        {
            Answers.getInstance().logCustom(new CustomEvent( "3. Time wise weather"));
        }

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * Shows the progress bar before the task starts. The bar is hidden again in onPostExecute.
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
            // Stays null if the request throws an IOException, and onPostExecute receives that
            // null.
            String response = null;
            try {

                String url = "http://api.openweathermap.org/data/2.5/forecast?lat=" + params[0] + "&lon=" + params[1] + "&appid=YOUR_OPENWEATHERMAP_APP_ID";
                HttpUtility.sendGetRequest(url);
                response = HttpUtility.readSingleLineRespone();

            } catch (IOException ex) {
                Log.e("TAG", "doInBackground:exxx " + ex);
                ex.printStackTrace();
            }
            // Runs after the try block, so the connection is closed whether or not an IOException
            // was caught.
            HttpUtility.disconnect();
            return response;
        }

        @Override
        protected void onPostExecute(String res) {

            Log.e("Option Response", "" + res);
            try {

                // For a null response Gson returns null, so getCod below throws a
                // NullPointerException. The catch at the end logs it and no adapter is set.
                final HourlyWeatherModel hourlyWeatherModel = new Gson().fromJson(res, HourlyWeatherModel.class);

                // The code is compared as a string. Any other value shows it in a toast instead of
                // filling the list.
                if (hourlyWeatherModel.getCod().equalsIgnoreCase("200")) {

                    ArrayList<List> weatherlist = new ArrayList<>();
                    ArrayList<List> weatherlisttemp = new ArrayList<>();
                    // The working list is a copy, so the adapter receives a new list rather than
                    // the model's own.
                    weatherlisttemp.addAll(hourlyWeatherModel.getList());
                    // Insert two interpolated hourly entries between each pair of 3-hour forecast entries
                    for (int j=0; j< weatherlisttemp.size(); j++){
                        // Each pass appends entry j and two derived entries. The final entry has
                        // no successor, so nothing is appended for it. For example, 40 entries
                        // give 39 × 3 = 117 rows.
                        if ((j+1)<weatherlisttemp.size()){

                            List mListNew1 = new List();
                            List mListNew2 = new List();
                            List mList1 = weatherlisttemp.get(j);
                            List mList2 = weatherlisttemp.get(j + 1);

                            long oldtime= mList1.getDt();
                            weatherlist.add(mList1);
                            // Main is deep-copied through a JSON round trip, so setTemp on the new
                            // row cannot change the original entry's temperature.
                            mListNew1.setMain(new Gson().fromJson(new Gson().toJson(mList1.getMain()), Main.class));
                            // These fields are passed by reference, so the derived rows share
                            // weather, clouds, wind, rain and sys objects with their source
                            // entries.
                            mListNew1.setWeather(mList1.getWeather());
                            mListNew1.setClouds(mList1.getClouds());
                            mListNew1.setWind(mList1.getWind());
                            mListNew1.setRain(mList1.getRain());
                            mListNew1.setSys(mList1.getSys());


                            mListNew2.setMain(new Gson().fromJson(new Gson().toJson(mList2.getMain()), Main.class));
                            mListNew2.setWeather(mList2.getWeather());
                            mListNew2.setClouds(mList2.getClouds());
                            mListNew2.setWind(mList2.getWind());
                            mListNew2.setRain(mList2.getRain());
                            mListNew2.setSys(mList2.getSys());

                            Log.e("TAG", "mListNew1: "+ mListNew1.toString() );
                            Log.e("TAG", "mListNew2: "+ mListNew2.toString() );


                            Double firstTemp1=Double.valueOf(mList1.getMain().getTemp());
                            Double secondTemp1=Double.valueOf(mList2.getMain().getTemp());

                            // total1 is 0.66·first + 0.34·second and total2 is 0.34·first +
                            // 0.66·second. For example, 300 and 303 give 301.02 and 301.98.
                            Double total1 = (firstTemp1 * 2.64) / 4
                                    + (secondTemp1 * 1.36) / 4;

                            Double total2 = (firstTemp1 * 1.36) / 4
                                    + (secondTemp1 * 2.64) / 4;

                            // dt is in seconds, so the two derived rows sit 3600 and 7200 seconds
                            // after entry j.
                            long updatetime1 = oldtime + (1*60*60);

                            mListNew1.getMain().setTemp(String.valueOf(total1));
                            mListNew1.setDt(updatetime1);

                            weatherlist.add(mListNew1);
                            long updatetime2 = oldtime + (2*60*60);

                            mListNew2.setDt(updatetime2);
                            mListNew2.getMain().setTemp(String.valueOf(total2));
                            weatherlist.add(mListNew2);

                            Log.e("TAG", "mListNew1: New "+ mListNew1.toString() );
                            Log.e("TAG", "mListNew2:NEw "+ mListNew2.toString() );
                        }

                    }
                    for (int k=0; k< weatherlist.size(); k++){
                        Log.e("TAG", "onSuccess: all data >> "+k+" >>> "+ weatherlist.get(k).getDt());
                    }

                    // A new adapter replaces any earlier one on each successful response.
                    mAdapter = new HourlyWeatherAdapter(getActivity(), weatherlist);
                    mHourlylist.setAdapter(mAdapter);

                } else {
                    //error
                    Toast.makeText(mContext, " >> " + hourlyWeatherModel.getCod(), Toast.LENGTH_SHORT).show();
                }


            } catch (Exception e) {
                // Catches every failure during parsing and list building, including the
                // null-response case, so execution always reaches the line that hides the progress
                // bar.
                Log.e("TAG", "onSuccess: Exception " + e);
            }
            progressBar1.setVisibility(View.GONE);
        }
    }






    /**
     * The listener is attached after loadAd is called. onAdLoaded shows the ad immediately if it
     * reports being loaded, and a failed load only calls through to ToastAdListener.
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
