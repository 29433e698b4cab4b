/*
 * Builds a four-page player profile (Info, Batting, Bowling and Career) from the playerId extra.
 * Each fragment gets its own Bundle from profileArgs, holding the same playerId and a position.
 * The two PPerformanceFrag pages share a class and differ only by that position. The title extra
 * names the action bar, and Up acts as Back.
 */
package com.ixveNo.livecricketscore.Activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.ixveNo.livecricketscore.Adapter.TabAdapter;
import com.ixveNo.livecricketscore.Fragment.PCareerFrag;
import com.ixveNo.livecricketscore.Fragment.PInfoFrag;
import com.ixveNo.livecricketscore.Fragment.PPerformanceFrag;
import com.ixveNo.livecricketscore.R;

/**
 * Hosts the pages of one player's profile, with the player's name in the action bar.
 */
public class PlayerProfileAct extends AppCompatActivity {

    private ViewPager mViewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pager);

        initView();
        String playerId = getIntent().getStringExtra("playerId");
        TabAdapter adapter = new TabAdapter(getSupportFragmentManager());
        adapter.addFrag(new PInfoFrag(), profileArgs(playerId, 0), "Info");
        // PPerformanceFrag shows batting at position 1 and bowling at position 2.
        adapter.addFrag(new PPerformanceFrag(), profileArgs(playerId, 1), "Batting");
        adapter.addFrag(new PPerformanceFrag(), profileArgs(playerId, 2), "Bowling");
        adapter.addFrag(new PCareerFrag(), profileArgs(playerId, 0), "Career");
        mViewPager.setAdapter(adapter);

        // The title is taken from the intent, not from the fetched profile, so it shows before any
        // data arrives.
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void initView() {
        mViewPager = findViewById(R.id.viewPager);
    }

    /**
     * Makes a new Bundle on each call so no two fragments share arguments. For example,
     * profileArgs(id, 2) gives playerId=id and position=2, which the Bowling page receives. A null
     * playerId is stored as it is.
     */
    private Bundle profileArgs(String playerId, int position) {
        Bundle args = new Bundle();
        args.putString("playerId", playerId);
        args.putInt("position", position);
        return args;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
