/*
 * Checks the ranking sections of the home ViewPager, pages 3 to 6, one RankingFrag each, told
 * apart by its selection argument. section turns the pager, waits until a RankingFrag with that
 * selection has a view, then waits for its rows. shown lays the list out by hand at 1080 by 20000
 * px without running the looper, so the rows it reads are exactly what the adapter holds at that
 * moment. Because shown never idles, a format switch whose rows appear at once must have used data
 * already loaded. The tests cover batting rows and trend arrows, format switching, a profile tap,
 * the format restored after the view is dropped, team rows and the message for an empty format.
 */
package com.ixveNo.livecricketscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixveNo.livecricketscore.Activity.MatchActivity;
import com.ixveNo.livecricketscore.Activity.PlayerProfileAct;
import com.ixveNo.livecricketscore.Fragment.RankingFrag;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Rankings: the home screen's four ranking sections, their format buttons and rows.
 */
public class RankingTest extends AppTest {

    /** Shows the ranking section of the given selection and returns its view once rows came. */
    static View section(MatchActivity home, int selection) {
        ViewPager pager = home.findViewById(R.id.viewPager);
        // The page is 3 plus the selection, so selection 0 (batting) is page 3 and selection 3
        // (teams) is page 6.
        pager.setCurrentItem(3 + selection);
        // Returning null keeps waitFor polling. More than one RankingFrag can be attached at once,
        // so the selection argument picks the right one.
        View view = waitFor(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments())
                if (f instanceof RankingFrag && f.getArguments().getInt("selection") == selection)
                    return f.getView();
            return null;
        });
        rows(view.findViewById(R.id.recyclerView));
        return view;
    }

    /** Lays the list out again, without idling the looper, and gives each row's texts. */
    static List<List<String>> shown(View section) {
        RecyclerView list = section.findViewById(R.id.recyclerView);
        // An exact height of 20000 px leaves room for every row, so getChildCount covers the whole
        // list rather than one screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            rows.add(texts(list.getChildAt(i)));
        return rows;
    }

    @Test
    public void battingSwitchesFormatsFromTheLoadedRankingAndOpensProfile() {
        MatchActivity home = startApp();
        View batting = section(home, 0);
        List<List<String>> test = shown(batting);
        System.out.println("Batting, Test: " + test);
        assertTrue(((android.widget.RadioButton) batting.findViewById(R.id.rbTest)).isChecked());
        // header row first, then rank, name, country, rating
        assertEquals(Arrays.asList("Rank", "Player", "Rating"), test.get(0));
        assertEquals(Arrays.asList("1", "Arjun Mehra", "Northland", "880"), test.get(1));
        // Four rows means the header plus three players.
        assertEquals(4, test.size());
        RecyclerView list = batting.findViewById(R.id.recyclerView);
        // The trend of each player row: the first two show an arrow, and the third is INVISIBLE,
        // so it keeps its space but shows nothing.
        int[] trends = {View.VISIBLE, View.VISIBLE, View.INVISIBLE};
        for (int i = 0; i < 3; i++)
            assertEquals(trends[i], list.getChildAt(i + 1).findViewById(R.id.ivTrend).getVisibility());
        // Row 1 shows the green up arrow and row 2 the red down arrow.
        assertEquals(R.drawable.ic_key_arrow_up_green_24dp,
                shadowOf(((android.widget.ImageView) list.getChildAt(1).findViewById(R.id.ivTrend)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_key_arrow_down_red_24dp,
                shadowOf(((android.widget.ImageView) list.getChildAt(2).findViewById(R.id.ivTrend)).getDrawable()).getCreatedFromResId());

        // ODI comes from the ranking already loaded: the rows are there with no looper turn,
        // while a new fetch would have cleared them until its reply
        batting.findViewById(R.id.rbOdi).performClick();
        List<List<String>> odi = shown(batting);
        System.out.println("Batting, ODI: " + odi);
        // Five rows for ODI: the header plus four players.
        assertEquals(5, odi.size());
        assertEquals(Arrays.asList("Rank", "Player", "Rating"), odi.get(0));
        assertEquals(Arrays.asList("1", "Ethan Blake", "Southvale", "850"), odi.get(1));
        batting.findViewById(R.id.rbT20).performClick();
        assertEquals(Arrays.asList("1", "Noah Price", "Westbury", "820"), shown(batting).get(1));

        // The list now holds the T20 rows, so child 1 is the T20 leader with id 403.
        list.getChildAt(1).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(PlayerProfileAct.class.getName(), next.getComponent().getClassName());
        assertEquals("403", next.getStringExtra("playerId"));
        assertEquals("Noah Price", next.getStringExtra("title"));

        // leaving the section drops its view; back again, the restored T20 choice is what shows
        ViewPager pager = home.findViewById(R.id.viewPager);
        // Moving to pages 4, 5, 6 and back leaves page 3 far enough behind that its view is
        // dropped; a waitFor whose condition holds at once is only a pause between moves.
        for (int page : new int[]{4, 5, 6, 5, 4}) {
            pager.setCurrentItem(page, false);
            waitFor(() -> true);
        }
        View again = section(home, 0);
        // and stays so once the section's new fetch has replied
        long until = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > until);
        // again != batting shows a new view was made, so the checked T20 button is restored state.
        assertTrue(again != batting && ((android.widget.RadioButton) again.findViewById(R.id.rbT20)).isChecked());
        assertEquals(Arrays.asList("1", "Noah Price", "Westbury", "820"), shown(again).get(1));
    }

    @Test
    public void teamRowsAndEmptyFormatMessage() {
        MatchActivity home = startApp();
        View teams = section(home, 3);
        List<List<String>> rows = shown(teams);
        System.out.println("Teams, Test: " + rows);
        assertEquals(5, rows.size());
        assertEquals(Arrays.asList("Rank", "Team", "Points", "Rating"), rows.get(0));
        // A team row has five texts, rank, team, matches, points and rating, under a header of
        // four titles.
        assertEquals(Arrays.asList("1", "Southvale", "Matches: 20", "2420", "121"), rows.get(1));

        // T20 all-rounders are empty: the message, and no lone header row
        View allRounders = section(home, 2);
        TextView message = allRounders.findViewById(R.id.tvMessage);
        allRounders.findViewById(R.id.rbT20).performClick();
        // An empty format leaves the adapter with zero rows, not a lone header.
        assertEquals(0, ((RecyclerView) allRounders.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals("No ranking found at this moment", message.getText().toString());
        allRounders.findViewById(R.id.rbOdi).performClick();
        // Switching to a format that has rows hides the message again; ODI has a header plus two
        // players.
        assertEquals(View.GONE, message.getVisibility());
        List<List<String>> odi = shown(allRounders);
        assertEquals(3, odi.size());
        assertEquals(Arrays.asList("Rank", "Player", "Rating"), odi.get(0));
    }
}
