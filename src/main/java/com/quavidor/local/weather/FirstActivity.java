/*
 * Runs the app's main screen: a ViewPager of three forecast fragments that is kept in step with a
 * segmented radio group, with a toolbar title chosen per page. It extends the location library's
 * base activity, so getLocation() starts a fix whose outcome arrives in onLocationChanged or
 * onLocationFailed. A fix, a place returned from LocationActivity (request 201) or history
 * (request 101), a unit change and success() all end in setupViewPager, which builds a new adapter
 * with new fragment instances. Coordinates reach the fragments through shared preferences and
 * static fields on FirstFragment. Interstitial ads and a rate-us dialog are shown on random draws,
 * and two static helpers size a ListView to fit all its rows.
 */
package com.quavidor.local.weather;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.quavidor.local.weather.adapters.DrawerItemCustomAdapter;
import com.quavidor.local.weather.adapters.SuccessListener;
import com.quavidor.local.weather.extra.BootCompleteReceiver;
import com.quavidor.local.weather.extra.ConnectionDetector;
import com.quavidor.local.weather.extra.PreferenceHelper;
import com.quavidor.local.weather.fragments.FirstFragment;
import com.quavidor.local.weather.fragments.SecondFragment;
import com.quavidor.local.weather.fragments.ThirdFragment;
import com.quavidor.local.weather.models.HistoryData;
import com.quavidor.local.weather.widgets.CustomTextView;
import com.yayandroid.locationmanager.base.LocationBaseActivity;
import com.yayandroid.locationmanager.configuration.Configurations;
import com.yayandroid.locationmanager.configuration.LocationConfiguration;

import info.hoang8f.android.segmented.SegmentedGroup;

import io.fabric.sdk.android.Fabric;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class FirstActivity extends LocationBaseActivity implements SuccessListener {
    private static final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;
    public static double currentLat, currentLongi;
    /**
     * cityName is appended to every toolbar title in onPageSelected. Because it starts empty,
     * titles show no place until something assigns it.
     */
    public static String cityName = "", CityNameFromMap = "";
    /**
     * Static so code outside this activity can reach the title view; Init assigns it and
     * onPageSelected writes to it.
     */
    public static CustomTextView tvTital;
    /**
     * Set to true when a place comes back from LocationActivity or the history screen, just before
     * the pager is rebuilt. Nothing in this activity sets it back to false.
     */
    public static boolean isFromLocationFind = false;
    DrawerItemCustomAdapter mAdapter;
    ConnectionDetector cd;
    Context mContext;
    Boolean isInternetPresent = false;
    LinearLayout lin_tital;
    ImageView iv_setting;
    SegmentedGroup radioGroup;
    protected int slidesNumber;
    int count = 0;
    ViewPager pager;
    HashMap<String, HistoryData> menudata = new HashMap<String, HistoryData>();
    Toolbar mToolbar;
    boolean drawerState = false;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private ListView ndList;
    /**
     * Holds the interstitial from the latest firsttimeloadad call; each call replaces it.
     */
    private InterstitialAd interstitialAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        // Crash reporting starts before Init runs. The Fabric.isInitialized check further down
        // guards the Answers event.
        Fabric.with(this, new Crashlytics());

        mContext = this;
        ImageView iv_bg = (ImageView) findViewById(R.id.iv_bg);
        // The background image is kept as Base64 text in a string resource and decoded to a bitmap
        // on every create.
        byte[] decodedString = Base64.decode(getResources().getString(R.string.bg_img), Base64.DEFAULT);
        // decodeByteArray returns null when the bytes are not a valid image, and
        // setImageBitmap(null) then leaves the view empty.
        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        iv_bg.setImageBitmap(decodedByte);
        Init();

        // The Answers event is logged only when Fabric reports it is set up, and is skipped
        // otherwise.
        if (Fabric.isInitialized()) {
            Answers.getInstance().logCustom(new CustomEvent("1. Main Activity"));
        }
    }

    /**
     * Wires the toolbar, segmented control and pager, and builds the three pages. It asks for a
     * location fix only when a connection is present. It may also request an ad, and it calls
     * BootCompleteReceiver.startLockService on every create.
     */
    private void Init() {
        // Resets the static unit flag each time the activity is created, so a choice made in
        // showUnitDialog is overwritten on the next create.
        FirstFragment.isCtype = true;

        tvTital = (CustomTextView) findViewById(R.id.toolbar_title);
        lin_tital = (LinearLayout) findViewById(R.id.lin_tital);
        iv_setting = (ImageView) findViewById(R.id.iv_setting);


        // Connectivity is checked only once here. A false result skips getLocation and only shows
        // a toast; nothing in this activity tries again later.
        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();
        pager = (ViewPager) findViewById(R.id.viewPager);
        // A limit of 3 covers both neighbours of any of the three pages, so all pages stay alive
        // and swiping never destroys and rebuilds a fragment.
        pager.setOffscreenPageLimit(3);
        slidesNumber = 3;


        // The title bar and the menu's location item both open LocationActivity with request 201,
        // which onActivityResult handles.
        lin_tital.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1 = new Intent(getApplicationContext(), LocationActivity.class);
                startActivityForResult(intent1, 201);
            }
        });

        // The settings icon opens the history screen under request 101. onActivityResult rebuilds
        // the pages when it returns OK.
        iv_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), LocationHistoryActivity.class);
                startActivityForResult(intent, 101);
            }
        });


        radioGroup = (SegmentedGroup) findViewById(R.id.radioGroup);
        radioGroup.setTintColor(Color.parseColor("#50000000"), Color.parseColor("#FFFFFF"));
        radioGroup.setUnCheckedTintColor(Color.parseColor("#50000000"), Color.parseColor("#20FFFFFF"));
        // The listener is attached after this check, so selecting the first segment here fires no
        // callback and causes no page change.
        radioGroup.check(R.id.home);
        // Maps each segment to a pager index: home is 0, hour24 is 1 and day7 is 2. These must
        // match the order in setupViewPager.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                switch (i) {
                    case R.id.home:
                        pager.setCurrentItem(0);
                        break;
                    case R.id.hour24:
                        pager.setCurrentItem(1);
                        break;
                    case R.id.day7:
                        pager.setCurrentItem(2);
                        break;
                }
            }
        });

        // Keeps the segments in step with swipes. The round trip stops because a swipe leads to
        // fillData, whose check calls setCurrentItem for the page that is already current.
        // ViewPager ignores that, and RadioGroup.check on the id that is already checked does not
        // fire again.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                fillData(position);

                if (position == 0) {
                    // The app name and cityName are joined with no separator added.
                    tvTital.setText(getString(R.string.app_name) + cityName);
                } else if (position == 1) {
                    Calendar calendar = Calendar.getInstance();
                    // The 24-hour page is titled with today's date: two-digit day, short month
                    // name, a comma and the four-digit year, in the device's default locale.
                    SimpleDateFormat mdformat = new SimpleDateFormat("dd MMM, yyyy");
                    String strDate = mdformat.format(calendar.getTime());

                    tvTital.setText(strDate + cityName);
                } else if (position == 2) {
                    tvTital.setText(getString(R.string.tool_next5) + cityName);
                } else {
                    tvTital.setText(getString(R.string.app_name) + cityName);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Pages are built before the location request, so they exist before any fix or failure
        // arrives.
        setupViewPager(pager);

        if (isInternetPresent) {
            GetlatlongLogin();
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.not_connected), Toast.LENGTH_SHORT).show();
        }

        // nextInt(2) returns 0 or 1, so an interstitial is requested on about half of all creates.
        Random rand = new Random();
        int l = rand.nextInt(2);
        if (l == 1) {
            firsttimeloadad();
        }

        BootCompleteReceiver.startLockService(getApplicationContext());
    }

    /**
     * Mirrors the current pager page in the segments when called from onPageSelected. Any index
     * other than 0 or 1 selects the 7-day segment.
     */
    private void fillData(int checked) {
        if (checked == 0) {
            radioGroup.check(R.id.home);
        } else if (checked == 1) {
            radioGroup.check(R.id.hour24);
        } else {
            radioGroup.check(R.id.day7);
        }
    }

    /**
     * The single refresh path. Each call sets a new adapter holding new fragment instances. The
     * page order here must match the indexes used by the radio listener and onPageSelected.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(FirstFragment.newInstance("ONE"), "NOW");
        adapter.addFragment(SecondFragment.newInstance("TWO"), "24 HOURS");
        adapter.addFragment(ThirdFragment.newInstance("THREE"), "7 DAYS");
        viewPager.setAdapter(adapter);
    }

    @Override
    public void success(boolean tokenget) {
        setupViewPager(pager);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_main_actions, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (!drawerState) {
                    drawerLayout.openDrawer(GravityCompat.START);
                } else {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                break;

            // Same target and request code as the title bar click in Init.
            case R.id.action_location: {
                Intent intentLocation = new Intent(this, LocationActivity.class);
                startActivityForResult(intentLocation, 201);
                break;
            }

            // Uses the same one-in-two draw for an ad before the unit dialog opens.
            case R.id.action_unit: {
                Random rand = new Random();
                int l = rand.nextInt(2);
                Log.e("newactvitiy", "newactivity" + l);
                if (l == 1) {
                    firsttimeloadad();
                }
                showUnitDialog();
                break;
            }

            case R.id.action_share:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The package name is appended directly to the msg_share text, with no separator.
                sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.msg_share) + getPackageName());
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
                break;

            case R.id.action_rateus: {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Opens the store listing built from this app's package name.
                intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(intent);
                break;
            }

            case R.id.action_about: {
                Random rand = new Random();
                int l = rand.nextInt(2);
                Log.e("newactvitiy", "newactivity" + l);
                if (l == 1) {
                    firsttimeloadad();
                }

                Intent intent = new Intent(getApplicationContext(), AboutUsActivity.class);
                startActivity(intent);
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * getLocation comes from LocationBaseActivity and reads getLocationConfiguration. Its outcome
     * arrives in onLocationChanged or onLocationFailed.
     */
    public void GetlatlongLogin() {
        getLocation();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK returns are handled; a cancelled screen leaves preferences and pages
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                // No extras are read for a history result; only the flag is set and the pages
                // rebuilt.
                isFromLocationFind = true;
                setupViewPager(pager);
            } else if (requestCode == 201) {
                // Coordinates come back as string extras. A missing extra is null, and "" + null
                // stores the text "null" under the key.
                String lat = data.getStringExtra("Latitude");
                String longi = data.getStringExtra("Longitude");
                // Saved under findlatitude and findlongitude, which are separate from the latitude
                // and longitude keys that onLocationChanged writes for the device fix.
                PreferenceHelper.saveToUserDefaults(getApplicationContext(), "findlatitude", "" + lat);
                PreferenceHelper.saveToUserDefaults(getApplicationContext(), "findlongitude", "" + longi);
                isFromLocationFind = true;

                setupViewPager(pager);
            }

            int min = 0;
            int max = 4;
            // nextInt(4) gives 0 to 3, so r == 2 is a one-in-four chance of the rate-us dialog
            // after any OK result, including request codes other than 101 and 201.
            int r = new Random().nextInt(max - min) + min;
            if (r == 2) {
                showCardListDialog();
            }
        }
    }

    /**
     * On API 23 and later, adds the permission to the list when it is not granted. It returns
     * false only when it added the permission and no rationale should be shown. Below API 23 it
     * always returns true without touching the list.
     */
    private boolean addPermission(List<String> permissionsList, String permission) {
        if (Build.VERSION.SDK_INT >= 23)
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
                // Check for Rationale Option
                if (!shouldShowRequestPermissionRationale(permission))
                    return false;
            }
        return true;
    }

    /**
     * Builds the rate-us dialog. Tapping its body opens the store page and closes the dialog, the
     * close icon only closes it, and touches outside are ignored.
     */
    private void showCardListDialog() {
        final Dialog addCardDialog = new Dialog(this, R.style.AppTheme_NoActionBar);
        addCardDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        addCardDialog.setContentView(R.layout.dialog_reateus);
        Window window = addCardDialog.getWindow();
        // setLayout runs after setContentView so the window spans the full width and wraps its
        // content height.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(R.color.color_80trancspernt);

        RelativeLayout rel_clickview = (RelativeLayout) addCardDialog.findViewById(R.id.rel_clickview);
        ImageView iv_close = (ImageView) addCardDialog.findViewById(R.id.iv_close);

        rel_clickview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(intent);
                addCardDialog.dismiss();
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addCardDialog.dismiss();
            }
        });

        addCardDialog.setCanceledOnTouchOutside(false);
        addCardDialog.show();
    }

    private void showUnitDialog() {
        final Dialog addCardDialog = new Dialog(this);
        addCardDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        addCardDialog.setContentView(R.layout.dialog_converter);
        addCardDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        final RadioGroup rdGroup = (RadioGroup) addCardDialog.findViewById(R.id.radioGroup);
        final RadioButton rbC = (RadioButton) addCardDialog.findViewById(R.id.rb_c_type);
        final RadioButton rbF = (RadioButton) addCardDialog.findViewById(R.id.rb_f_type);
        final CustomTextView tvSave = (CustomTextView) addCardDialog.findViewById(R.id.tv_save);

        addCardDialog.setCanceledOnTouchOutside(false);

        // Pre-selects the button that matches the current flag. The assignments inside leave the
        // flag value unchanged.
        if (FirstFragment.isCtype) {
            FirstFragment.isCtype = true;
            rbC.setChecked(true);
        } else {
            FirstFragment.isCtype = false;
            rbF.setChecked(true);
        }

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checked id is only logged; the decision below reads the two buttons
                // directly.
                int selectedId = rdGroup.getCheckedRadioButtonId();
                Random r = new Random();
                int l = r.nextInt(2);
                Log.e("newactvitiy", "newactivity" + l);
                if (l == 1) {
                    firsttimeloadad();
                }

                // Only a checked button changes the flag, rebuilds the pages and closes the
                // dialog. If neither button is checked, the dialog stays open.
                if (rbC.isChecked()) {
                    FirstFragment.isCtype = true;
                    setupViewPager(pager);
                    addCardDialog.dismiss();
                    Log.e("TAG", "onClick:  rbC");
                } else if (rbF.isChecked()) {
                    FirstFragment.isCtype = false;
                    setupViewPager(pager);
                    addCardDialog.dismiss();
                    Log.e("TAG", "onClick: rbF");
                } else {
                    Log.e("TAG", "onClick: null");
                }
                Log.e("TAG", "onClick: " + selectedId);
            }

        });

        addCardDialog.show();
    }

    @Override
    public void onLocationChanged(Location location) {
        PreferenceHelper.saveToUserDefaults(getApplicationContext(), "latitude", "" + location.getLatitude());
        PreferenceHelper.saveToUserDefaults(getApplicationContext(), "longitude", "" + location.getLongitude());
        FirstFragment.findLONGITUDE = String.valueOf(location.getLongitude());
        FirstFragment.findLATITUDE = String.valueOf(location.getLatitude());
        setupViewPager(pager);
    }

    @Override
    public void onLocationFailed(int type) {
        switch (type) {
            case -1:
                Toast.makeText(mContext, "Ops! Something went wrong!", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                Toast.makeText(mContext, "Couldn't get location, and timeout!", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Toast.makeText(mContext, "Couldn't get location, because user didn't give permission!", Toast.LENGTH_SHORT).show();
                break;
            case 3:
                Toast.makeText(mContext, "Couldn't get location, because network is not accessible!", Toast.LENGTH_SHORT).show();
                break;
            case 4:
                Toast.makeText(mContext, "Couldn't get location, because Google Play Services not available!", Toast.LENGTH_SHORT).show();
                break;
            case 5:
                Toast.makeText(mContext, "Couldn't get location, because Google Play Services connection failed!", Toast.LENGTH_SHORT).show();
                break;
            case 6:
                Toast.makeText(mContext, "Couldn't display settingsApi dialog!", Toast.LENGTH_SHORT).show();
                break;
            case 7:
                Toast.makeText(mContext, "Couldn't get location, because user didn't activate providers via settingsApi!", Toast.LENGTH_SHORT).show();
                break;
            case 8:
                Toast.makeText(mContext, "Couldn't get location, because in the process view was detached!", Toast.LENGTH_SHORT).show();
                break;
            case 9:
                Toast.makeText(mContext, "Couldn't get location, because view wasn't sufficient enough to fulfill given configuration!", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public LocationConfiguration getLocationConfiguration() {
        return Configurations.defaultConfiguration("Live Weather needs location permission to get current location!", "Would you mind to turn GPS on?");
    }

    /**
     * Keeps fragments and titles in two parallel lists that addFragment fills together, so index i
     * means the same page in both. getItem and getPageTitle throw for a position past the last
     * added page.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * Creates a new interstitial on each call and shows it as soon as it has loaded.
     */
    public void firsttimeloadad() {
        interstitialAds = new InterstitialAd(getApplicationContext());
        interstitialAds.setAdUnitId(getResources().getString(R.string.intersial_id));

        //Register For Interstial Ad..
        interstitialAds.loadAd(new AdRequest.Builder().build());
        interstitialAds.setAdListener(new ToastAdListener(getApplicationContext()) {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // show needs a loaded ad, so isLoaded is checked again before calling it.
                if (interstitialAds.isLoaded()) {
                    interstitialAds.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }
        });
    }

    /**
     * Sets a ListView's height to the sum of its rows' measured heights plus the dividers between
     * them, so every row fits without the list scrolling. For example, 3 rows of 100 px with 2 px
     * dividers give 300 + 2 × 2 = 304.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        // Uses the list's current width in UNSPECIFIED mode. Before the first layout that width is
        // 0.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        View listItem = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // The previous row is passed back as convertView, so an adapter that reuses it
            // measures the same view object each time.
            listItem = listAdapter.getView(i, listItem, listView);

            // Only the first row is given explicit layout params. Later rows carry those params
            // along when the adapter reuses convertView.
            if (i ==0) {
                listItem.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // With an empty adapter the sum is 0 and count - 1 is -1, so the height becomes minus one
        // divider height.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    /**
     * Same height sum as above, but each row is a new view measured with measure(0, 0). Both specs
     * are then UNSPECIFIED with size 0, so rows are measured at their natural width rather than
     * the list's.
     */
    public static void getListViewSize(ListView myListView) {
        ListAdapter myListAdapter = myListView.getAdapter();

        if (myListAdapter == null) {
            //nothing to measure
            return;
        }
        //sum the heights of all items
        int totalHeight = 0;
        for (int size = 0; size < myListAdapter.getCount(); size++) {
            View listItem = myListAdapter.getView(size, null, myListView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        //set the list height to the items plus dividers
        ViewGroup.LayoutParams params = myListView.getLayoutParams();
        // For example, 4 rows of 50 px with 1 px dividers give 200 + 1 × 3 = 203.
        params.height = totalHeight + (myListView.getDividerHeight() * (myListAdapter.getCount() - 1));
        myListView.setLayoutParams(params);
        // print height of adapter on log
        Log.i("height of listItem:", String.valueOf(totalHeight));
    }

}
