/*
 * Lists saved location history and lets the user pick an entry to load. The history string stored
 * under "STRING_HISTORY_LIST" is parsed by PreferenceHelper into a map keyed by string, and that
 * map fills DrawerItemCustomAdapter. Tapping a row writes the entry's cityLat and cityLog into
 * FirstFragment's static fields and finishes with RESULT_OK and no intent data. On about half of
 * the launches, an interstitial ad is loaded and shown as soon as it arrives.
 */
package com.quavidor.local.weather;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.quavidor.local.weather.adapters.DrawerItemCustomAdapter;
import com.quavidor.local.weather.extra.PreferenceHelper;
import com.quavidor.local.weather.fragments.FirstFragment;
import com.quavidor.local.weather.models.HistoryData;
import com.quavidor.local.weather.widgets.CustomTextView;

import java.util.HashMap;
import java.util.Random;

public class LocationHistoryActivity extends AppCompatActivity {

    private ListView ndList;
    DrawerItemCustomAdapter mAdapter;
    HashMap<String, HistoryData> menudata = new HashMap<String, HistoryData>();
    private String[] mKeys;
    Toolbar mToolbar;
    public CustomTextView tvTital;
    private InterstitialAd interstitialAds;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_history);
        setToolbarData();
        Random rand = new Random();
        // nextInt(2) returns 0 or 1, so the ad is requested on roughly one launch in two.
        int nextInt = rand.nextInt(2);
        Log.e("newactvitiy","newactivity"+nextInt);
        if(nextInt==1)
        firsttimeloadad();
        Init();
    }
    private void Init() {
        ndList = (ListView) findViewById(R.id.navdrawerlist);
        mAdapter = new DrawerItemCustomAdapter(getApplicationContext());
        ndList.setAdapter(mAdapter);
        menudata = new HashMap<String, HistoryData>();
        GetHistoryData();

        ndList.setOnItemClickListener(new ListView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                OnItemClickLister(position);
            }
        });
    }

    private void OnItemClickLister(int position) {
        // The row position is used as an index into the key set of the same map given to the
        // adapter, rebuilt on each tap in that map's iteration order. Position 0 is the first key
        // the HashMap yields.
        mKeys = menudata.keySet().toArray(new String[menudata.size()]);
        FirstFragment.findLATITUDE = menudata.get(mKeys[position]).cityLat;
        FirstFragment.findLONGITUDE = menudata.get(mKeys[position]).cityLog;
        // No data goes into the result. The caller has to read the coordinates from
        // FirstFragment's static fields set just above.
        setResult(RESULT_OK);
        finish();
    }

    private void GetHistoryData() {
        HashMap<String, HistoryData> history = new HashMap<>();
        String previousHistory = PreferenceHelper.getFromUserDefaults(getApplicationContext(), "STRING_HISTORY_LIST");
        // An empty stored string leaves history as an empty map, so the list stays blank and the
        // adapter is not touched.
        if (previousHistory.equals("") || previousHistory.isEmpty()) {
        } else {
            history = PreferenceHelper.parseHistory(previousHistory);
        }
        if (history.size() > 0) {
            // menudata was freshly created in Init, so it ends up holding exactly the parsed
            // history.
            menudata.putAll(history);
            mAdapter.AddMydata(menudata);
            mAdapter.notifyDataSetChanged();

        }
    }


    private void setToolbarData() {
        mToolbar = (Toolbar) findViewById(R.id.mtoolbar1);
        tvTital = mToolbar.findViewById(R.id.toolbar_title);
        tvTital.setText(getResources().getString(R.string.app_name));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up only finishes without setting a result, so the caller gets the default
                // cancelled result and the FirstFragment fields are left as they were.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * The ad is shown from onAdLoaded, that is, as soon as loading completes, and never at a later
     * point.
     */
    public void firsttimeloadad(){
        interstitialAds =new InterstitialAd(this);
        interstitialAds.setAdUnitId(getResources().getString(R.string.intersial_id));
        AdRequest adRequest=new AdRequest.Builder().build();
        interstitialAds.loadAd(adRequest);
        // ToastAdListener's own callbacks do nothing, so only this onAdLoaded override has an
        // effect. A failed load just leaves the activity without an ad.
        interstitialAds.setAdListener(new ToastAdListener(this){
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (interstitialAds.isLoaded()){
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
