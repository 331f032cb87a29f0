package com.quavidor.local.weather;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The app's name and a line about it.
 */
public class AboutUsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
    }
}
