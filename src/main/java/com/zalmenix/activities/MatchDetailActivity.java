/*
 * Shows one match's details from a Datum passed in the launching intent under "data", with both
 * team names in the toolbar title. setupViewPager decodes the Datum's Base64 text fields into
 * UTF-8 strings and hands them to tab fragments, which the TabLayout mirrors as tabs. A banner ad
 * is requested on creation and shown only after it loads. DashboardActivity.showInterstitial is
 * called on entry and again on about one back press in three.
 */
package com.zalmenix.activities;

import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.zalmenix.R;
import com.zalmenix.adapter.SlidePageAdapter;
import com.zalmenix.fragments.GLTipsFragment;
import com.zalmenix.fragments.H2HTeamsFragment;
import com.zalmenix.fragments.MatchPreviewFragment;
import com.zalmenix.fragments.RecordsFragment;
import com.zalmenix.models.matchlist.Datum;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import java.io.UnsupportedEncodingException;
import java.util.Random;

public class MatchDetailActivity extends AppCompatActivity {
    private ViewPager viewPager;
    /**
     * Filled in onCreate before setupViewPager reads it; with no "data" extra it is null and the
     * title line throws.
     */
    private Datum matchData;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_detail);

        DashboardActivity.showInterstitial();

        matchData = (Datum) getIntent().getSerializableExtra("data");

        Toolbar toolbar = findViewById(R.id.toolbar_match_detail);
        toolbar.setTitle(matchData.getTeam1Name() + " vs " + matchData.getTeam2Name());
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        TabLayout tabLayout = findViewById(R.id.match_detail_tab);
        viewPager = findViewById(R.id.match_detail_pager);

        setupViewPager();

        // Runs after setupViewPager, so this limit of 2 replaces the 4 set there.
        viewPager.setOffscreenPageLimit(2);
        // Done once the adapter is set, so the tabs are built from its pages.
        tabLayout.setupWithViewPager(viewPager);

        // Load Google AdMob Ads
        mAdView = findViewById(R.id.match_detail_adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // Load failures are only logged with their error code, and the banner keeps its
                // current visibility.
                Log.e("failllll === ", i + " 00");
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mAdView.setVisibility(View.VISIBLE);
            }

        });
    }

    private void setupViewPager() {
        SlidePageAdapter slidePageAdapter = new SlidePageAdapter(getSupportFragmentManager());

        // Each text field is stored Base64-encoded; the H2H and GL tabs also get a team value, and
        // GL also gets the image list.
        MatchPreviewFragment matchPreviewFragment = MatchPreviewFragment.newInstance(decodeData(matchData.getMatchContent()), "g");
        H2HTeamsFragment h2HTeamsFragment = H2HTeamsFragment.newInstance(decodeData(matchData.getH2hTips()), matchData.getTeam1());
        RecordsFragment recordsFragment = RecordsFragment.newInstance(decodeData(matchData.getPlayerRecords()), "g");
        GLTipsFragment glTipsFragment = GLTipsFragment.newInstance(decodeData(matchData.getGlTips()), matchData.getTeam2(), matchData.getGlImages());

        slidePageAdapter.addFragment(matchPreviewFragment, "Preview");
        slidePageAdapter.addFragment(h2HTeamsFragment, "H2H Team & Tips");
        slidePageAdapter.addFragment(glTipsFragment, "GL Team & Tips");

        viewPager.setAdapter(slidePageAdapter);
        viewPager.setOffscreenPageLimit(4);

    }

    /**
     * Decodes standard Base64 and reads the bytes as UTF-8, e.g. "aGk=" gives "hi". Only the
     * encoding exception is caught, returning ""; malformed Base64 throws IllegalArgumentException
     * to the caller.
     */
    private String decodeData(String s) {
        byte[] data;
        String decodeString = "";
        try {
            data = Base64.decode(s, Base64.DEFAULT);
            decodeString = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return decodeString;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // nextInt(3) yields 0, 1 or 2 evenly, so about one back press in three requests an
        // interstitial, after the activity begins finishing.
        if (new Random().nextInt(3) == 0) {
            DashboardActivity.showInterstitial();
        }
    }
}
