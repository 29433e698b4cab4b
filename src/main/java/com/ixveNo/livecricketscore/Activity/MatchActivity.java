/*
 * Builds the home screen's pager. onCreate inflates the pager layout and looks up the ViewPager.
 * It then fills a TabAdapter with seven pages in tab order and attaches it. The first three pages
 * get no arguments; the four RankingFrag instances differ only by their selection index.
 */
package com.ixveNo.livecricketscore.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.ixveNo.livecricketscore.Adapter.TabAdapter;
import com.ixveNo.livecricketscore.Fragment.BPlayerFrag;
import com.ixveNo.livecricketscore.Fragment.MScoreFrag;
import com.ixveNo.livecricketscore.Fragment.NewsFrag;
import com.ixveNo.livecricketscore.Fragment.RankingFrag;
import com.ixveNo.livecricketscore.R;

/**
 * Home screen: matches, news, players and the four rankings, one section each.
 */
public class MatchActivity extends AppCompatActivity {

    /**
     * initView sets this. It must run after setContentView and before setAdapter, or findViewById
     * finds nothing and setAdapter fails.
     */
    private ViewPager mViewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pager);

        initView();
        TabAdapter adapter = new TabAdapter(getSupportFragmentManager());
        adapter.addFrag(new MScoreFrag(), null, "Matches");
        adapter.addFrag(new NewsFrag(), null, "News");
        adapter.addFrag(new BPlayerFrag(), null, "Players");
        // RankingFrag reads its category from "selection": 0 batting, 1 bowling, 2 all-rounders, 3 teams.
        String[] rankings = {"Batting", "Bowling", "All-Rounders", "Teams"};
        for (int i = 0; i < rankings.length; i++) {
            // Each page gets a new Bundle because setArguments keeps the Bundle it is given. With
            // one shared Bundle, all four ranking pages would read the last index, 3.
            Bundle args = new Bundle();
            args.putInt("selection", i);
            adapter.addFrag(new RankingFrag(), args, rankings[i]);
        }
        mViewPager.setAdapter(adapter);
    }

    private void initView() {
        mViewPager = findViewById(R.id.viewPager);
    }
}
