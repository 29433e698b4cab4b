/*
 * Hosts PStatsFrag in a bare AppCompatActivity with a hand-written TypeStats JSON, and checks how
 * the fragment turns that JSON into a table. In the JSON, header gives the column titles,
 * feedHeader gives the keys to read from each row in order, and each format has its own array of
 * rows. The format argument picks which array is read. The test expects the header row first, rows
 * without an Id dropped, missing keys shown as empty cells, and a row tap that starts
 * PlayerProfileAct with that row's Id and first column.
 */
package com.ixveNo.livecricketscore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixveNo.livecricketscore.Activity.PlayerProfileAct;
import com.ixveNo.livecricketscore.Fragment.PStatsFrag;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

/**
 * Series player stats. Nothing in the app hands PStatsFrag a TypeStats, so it is hosted
 * here with the arguments it reads.
 */
public class PStatsTest extends AppTest {

    /**
     * The first Test row has every key and Id 101, the second has no Id, and the third lacks col3
     * and has Id 301. feedHeader lists col6 before col5, so cells that follow it show the col6
     * value under Avg and the col5 value under SR. The Odi row and the empty T20 array show that
     * only the chosen format's array is read.
     */
    static final String TYPE_STATS = "{\"header\":\"Player,Mat,Inns,Runs,Avg,SR\","
            + "\"feedHeader\":\"col1,col2,col3,col4,col6,col5\","
            + "\"Test\":["
            + "{\"col1\":\"Arjun Mehra\",\"col2\":\"3\",\"col3\":\"5\",\"col4\":\"312\",\"col5\":\"58.1\",\"col6\":\"78.0\",\"Id\":\"101\"},"
            + "{\"col1\":\"No Id\",\"col2\":\"1\",\"col3\":\"1\",\"col4\":\"9\",\"col5\":\"40.0\",\"col6\":\"9.0\"},"
            + "{\"col1\":\"Ethan Blake\",\"col2\":\"2\",\"col4\":\"150\",\"col5\":\"61.5\",\"col6\":\"75.0\",\"Id\":\"301\"}],"
            + "\"Odi\":[{\"col1\":\"Dev Patil\",\"Id\":\"202\"}],\"T20\":[]}";

    @Test
    public void statsTableHeaderRowsByFeedKeysAndIdRule() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putString("typeStats", TYPE_STATS);
        // The format is given as TEST, yet the expected rows come from the JSON's Test array.
        args.putString("format", "TEST");
        args.putString("seriesId", "3001");
        PStatsFrag stats = new PStatsFrag();
        stats.setArguments(args);
        // commitNow attaches the fragment at once, so its view exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, stats).commitNow();

        RecyclerView list = rows(stats.getView().findViewById(R.id.recyclerView));
        for (int i = 0; i < list.getChildCount(); i++)
            System.out.println("Stats row: " + texts(list.getChildAt(i)));
        // the header first; the row without "Id" dropped; the Odi row not shown for Test
        assertEquals(3, list.getChildCount());
        assertEquals(Arrays.asList("Player", "Mat", "Inns", "Runs", "Avg", "SR"), texts(list.getChildAt(0)));
        // cells in the feed header's key order: col6 before col5
        assertEquals(Arrays.asList("Arjun Mehra", "3", "5", "312", "78.0", "58.1"), texts(list.getChildAt(1)));
        // The third JSON row has no col3, so its Inns cell is an empty string rather than a
        // missing cell.
        assertEquals(Arrays.asList("Ethan Blake", "2", "", "150", "75.0", "61.5"), texts(list.getChildAt(2)));

        // Child 2 is the third JSON row: once the row without an Id is dropped, list children no
        // longer line up with JSON indexes.
        list.getChildAt(2).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(PlayerProfileAct.class.getName(), next.getComponent().getClassName());
        assertEquals("301", next.getStringExtra("playerId"));
        assertEquals("Ethan Blake", next.getStringExtra("title"));
    }
}
