/*
 * Builds the main screen: a toolbar with the dashboard menu, and a ViewPager whose three pages
 * (Live, Matches, News) are linked to the tabs. It also creates one interstitial ad and starts
 * loading it. The ad sits in a static field, so the static showInterstitial can be called from any
 * screen, but it shows something only after this onCreate has run and the load has finished.
 */
package com.zalmenix.activities;

import android.os.Bundle;
import android.view.Menu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.zalmenix.R;
import com.zalmenix.adapter.SlidePageAdapter;
import com.zalmenix.fragments.CricketFragment;
import com.zalmenix.fragments.MainLiveScoreFragment;
import com.zalmenix.fragments.NewsFragment;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.tabs.TabLayout;

/**
 * The launcher screen: tabs for live scores, scheduled matches and news, and the menu's refresh.
 * It also holds the interstitial ad that other screens show.
 */
public class DashboardActivity extends AppCompatActivity {
    /**
     * Public, mutable and shared across the whole process; it starts true, and nothing in this
     * class changes it.
     */
    public static boolean AppJustOpened = true;
    private static InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Every onCreate, including one after a rotation, replaces the static ad with a new one
        // built on this activity and starts a fresh load, so an ad loaded earlier is dropped.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        SlidePageAdapter adapter = new SlidePageAdapter(getSupportFragmentManager());
        adapter.addFragment(new MainLiveScoreFragment(), "Live");
        adapter.addFragment(new CricketFragment(), "Matches");
        adapter.addFragment(new NewsFragment(), "News");
        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);
        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_dashboard, menu);
        return true;
    }

    /**
     * Shows the interstitial if one has loaded; does nothing otherwise.
     */
    public static void showInterstitial() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
