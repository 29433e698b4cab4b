/*
 * Opens the pages of one match and its series from the launching intent's extras. onCreate adds a
 * seriesName to those extras and hands the same Bundle to every fragment, so all pages share one
 * argument object. Info and Scorecard are added only when a Match is present, which gives six tabs
 * or four. The title and subtitle extras go to the action bar, and Up acts as Back.
 */
package com.ixveNo.livecricketscore.Activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.ixveNo.livecricketscore.Adapter.TabAdapter;
import com.ixveNo.livecricketscore.Fragment.AboutFrag;
import com.ixveNo.livecricketscore.Fragment.HighlightFrag;
import com.ixveNo.livecricketscore.Fragment.LiveFrag;
import com.ixveNo.livecricketscore.Fragment.SMatchesFrag;
import com.ixveNo.livecricketscore.Fragment.STeamsFrag;
import com.ixveNo.livecricketscore.Fragment.ScoreFrag;
import com.ixveNo.livecricketscore.ModelClasses.MyModelClass.Match;
import com.ixveNo.livecricketscore.R;

/**
 * Hosts the pages of one match and of its series, with the match title and subtitle in the
 * action bar.
 */
public class MatchDetailAct extends AppCompatActivity {

    private ViewPager mViewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pager);

        initView();
        // Every fragment reads its keys (dataPath, seriesId, Match, seriesName) from the extras.
        Bundle args = getIntent().getExtras();
        // When the "Match" key is absent this is null, and the null chooses the four-tab layout
        // below.
        Match match = (Match) args.getSerializable("Match");
        // seriesName comes from the Match's getSrs() when a Match was passed, and from the
        // subTitle extra otherwise. Every page then reads the same key whichever way the screen
        // was opened.
        args.putString("seriesName", match != null ? match.getSrs() : args.getString("subTitle"));

        TabAdapter adapter = new TabAdapter(getSupportFragmentManager());
        // A series match comes without its Match, which the info and scorecard pages need.
        if (match != null)
            adapter.addFrag(new AboutFrag(), args, "Info");
        adapter.addFrag(new LiveFrag(), args, "Live");
        if (match != null)
            adapter.addFrag(new ScoreFrag(), args, "Scorecard");
        adapter.addFrag(new HighlightFrag(), args, "Highlights");
        adapter.addFrag(new SMatchesFrag(), args, "Matches");
        adapter.addFrag(new STeamsFrag(), args, "Teams");
        mViewPager.setAdapter(adapter);

        // The title and subtitle come straight from the extras, whether or not a Match was passed.
        getSupportActionBar().setTitle(args.getString("title"));
        getSupportActionBar().setSubtitle(args.getString("subTitle"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void initView() {
        mViewPager = findViewById(R.id.viewPager);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // android.R.id.home is the Up arrow enabled above, and it is handled as Back. The super
        // call still runs and supplies the return value.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
