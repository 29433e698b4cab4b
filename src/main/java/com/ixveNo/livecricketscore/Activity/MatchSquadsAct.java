/*
 * Shows one team's squad of a match. onCreate reads the MatchDetail and position extras and picks
 * team1 or team2. It puts a single SquadFrag into the flSquad container, with the series id and
 * team id as arguments. The team name becomes the title and the series name the subtitle.
 */
package com.ixveNo.livecricketscore.Activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.ixveNo.livecricketscore.Fragment.SquadFrag;
import com.ixveNo.livecricketscore.ModelClasses.MyModelClass.MatchDetail;
import com.ixveNo.livecricketscore.R;

/**
 * Hosts SquadFrag for one team of a match: team1 at position 0, team2 at position 1.
 */
public class MatchSquadsAct extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teamsquad);

        MatchDetail matchDetail = (MatchDetail) getIntent().getSerializableExtra("matchDetails");
        // Defaults to 0 when absent. Any other value, for example 1 or 5, selects team2.
        int position = getIntent().getIntExtra("position", 0);
        String teamId = position == 0 ? matchDetail.getTeam1().getId() : matchDetail.getTeam2().getId();
        String teamName = position == 0 ? matchDetail.getTeam1().getName() : matchDetail.getTeam2().getName();

        SquadFrag squadFrag = new SquadFrag();
        Bundle args = new Bundle();
        args.putString("seriesId", matchDetail.getSeries_id());
        args.putString("teamId", teamId);
        squadFrag.setArguments(args);
        // replace also removes any fragment already in flSquad, such as one restored after
        // recreation, so only this SquadFrag shows.
        getSupportFragmentManager().beginTransaction().replace(R.id.flSquad, squadFrag).commit();

        getSupportActionBar().setTitle(teamName);
        getSupportActionBar().setSubtitle(matchDetail.getSeries_name());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
