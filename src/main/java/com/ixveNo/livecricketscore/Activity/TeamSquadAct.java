/*
 * Hosts a SquadFrag that gets all of the launching intent's extras as its arguments. The intent's
 * team name and series name become the action bar title and subtitle, and an up button goes back.
 */
package com.ixveNo.livecricketscore.Activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.ixveNo.livecricketscore.Fragment.SquadFrag;
import com.ixveNo.livecricketscore.R;

public class TeamSquadAct extends AppCompatActivity {

    //for changing title and subtitle of actionbar
    String teamName;
    private String seriesName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_teamsquad);

        //assign the fragment class
        SquadFrag squadFrag=new SquadFrag();
        // The fragment reads its own inputs from these arguments, so whatever the caller put in
        // the intent is what the fragment sees.
        squadFrag.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.flSquad,squadFrag).commit();

        teamName=getIntent().getStringExtra("teamName");
        seriesName=getIntent().getStringExtra("seriesName");
        //set the actionbar title and subtitle
        getSupportActionBar().setTitle(teamName);
        getSupportActionBar().setSubtitle(seriesName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {


            // The up arrow reports android.R.id.home. That triggers back navigation, and the event
            // still goes on to the superclass.
            if (item.getItemId()==android.R.id.home)
                onBackPressed();
            return super.onOptionsItemSelected(item);

    }
}
