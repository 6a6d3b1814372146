/*
 * Shows a single match. The toolbar takes the title and subTitle extras, and an AboutFragment
 * placed in R.id.container gets the dataPath extra as its one argument, from which it loads the
 * match's rows. The toolbar's up arrow acts as the Back key.
 */
package com.zalmenix.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zalmenix.R;
import com.zalmenix.fragments.AboutFragment;

/**
 * One live match: its title and number in the toolbar, and the About list for its dataPath.
 */
public class CricketMatchDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cricket_match_detail);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getIntent().getStringExtra("title"));
        toolbar.setSubtitle(getIntent().getStringExtra("subTitle"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Runs only on a first start, because after recreation the fragment manager restores the
        // AboutFragment itself; adding it again would stack a second copy in the container.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putString("dataPath", getIntent().getStringExtra("dataPath"));
            AboutFragment aboutFragment = new AboutFragment();
            aboutFragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.container, aboutFragment).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
