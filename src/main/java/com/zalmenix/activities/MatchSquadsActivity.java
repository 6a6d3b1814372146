/*
 * Opens the squads screen from the matchDetails extra, a JSON text that Gson parses into a
 * MatchDetail. Each team gets a SquadFragment whose arguments carry the series id and that team's
 * id, and its tab is titled with the team's full name. The pager then moves to the position extra.
 * It reuses the dashboard layout for its toolbar, tabs and pager.
 */
package com.zalmenix.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.zalmenix.R;
import com.zalmenix.adapter.SlidePageAdapter;
import com.zalmenix.fragments.SquadFragment;
import com.zalmenix.models.currentMatch.Team;
import com.zalmenix.models.matchDetail.MatchDetail;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

/**
 * The squads of a match's two teams, one tab each; "position" (0 or 1) picks the tab shown first.
 */
public class MatchSquadsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        // Both teams must be present in the JSON, because their names and ids are read below
        // without checks.
        MatchDetail matchDetail = new Gson().fromJson(getIntent().getStringExtra("matchDetails"), MatchDetail.class);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Squads");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        SlidePageAdapter adapter = new SlidePageAdapter(getSupportFragmentManager());
        adapter.addFragment(squad(matchDetail, matchDetail.getTeam1()), matchDetail.getTeam1().getName());
        adapter.addFragment(squad(matchDetail, matchDetail.getTeam2()), matchDetail.getTeam2().getName());
        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);
        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        // Called after the adapter and tabs are in place, so the matching tab is selected as well.
        // Position 1 opens the second team's tab, and the default 0 keeps the first.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

    private static SquadFragment squad(MatchDetail matchDetail, Team team) {
        Bundle args = new Bundle();
        args.putString("seriesId", matchDetail.getSrsid());
        args.putString("teamId", team.getId());
        SquadFragment fragment = new SquadFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
