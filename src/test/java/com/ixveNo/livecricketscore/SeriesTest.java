/*
 * Opens the first home-screen match in MatchDetailAct and finds the series matches and series
 * teams pages by fragment class in its ViewPager. The matches test checks each row's texts and
 * status colour for five match states, then that tapping a row opens a new MatchDetailAct for that
 * match and series. A second test brings the matches page back after its view was destroyed and
 * edits the fragment's data. A match with no bowling side must still show its batting score, and a
 * tap made while the list is waiting to lay out again must start nothing. The teams test follows a
 * team into TeamSquadAct and a player into PlayerProfileAct.
 */
package com.ixveNo.livecricketscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.ixveNo.livecricketscore.Activity.MatchActivity;
import com.ixveNo.livecricketscore.Activity.MatchDetailAct;
import com.ixveNo.livecricketscore.Activity.PlayerProfileAct;
import com.ixveNo.livecricketscore.Activity.TeamSquadAct;
import com.ixveNo.livecricketscore.Classes.DConverter;
import com.ixveNo.livecricketscore.Fragment.SMatchesFrag;
import com.ixveNo.livecricketscore.Fragment.STeamsFrag;
import com.ixveNo.livecricketscore.ModelClasses.MyModelClass.MatchComtryDetail;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/**
 * The series: the series' matches and teams pages of a match opened from the home screen.
 */
public class SeriesTest extends AppTest {

    /**
     * Robolectric only records the intent a click starts, so the detail activity is built from
     * that recorded intent rather than launched by the click.
     */
    static MatchDetailAct openFromHome() {
        MatchActivity home = startApp();
        rows(home.findViewById(R.id.rvMiniScore)).getChildAt(0).findViewById(R.id.card_view).performClick();
        return Robolectric.buildActivity(MatchDetailAct.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /** Shows the page holding a fragment of the given class and waits for its list's rows. */
    static RecyclerView page(MatchDetailAct detail, Class<? extends Fragment> cls, int list) {
        ViewPager pager = detail.findViewById(R.id.viewPager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // The test relies on getItem returning the same instance the pager shows, since it
            // waits on that fragment's own view.
            Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
            if (cls.isInstance(f)) {
                pager.setCurrentItem(i);
                // The fragment's view exists only after the pager has created the page, so the
                // wait yields it before the list is looked up.
                return rows(waitFor(() -> f.getView()).findViewById(list));
            }
        }
        // Reached when no page holds a fragment of cls.
        throw new AssertionError("no page " + cls);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static int colour(View row, int id) {
        return ((TextView) row.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void seriesMatchesShowEachStateAndOpenTheMatch() {
        MatchDetailAct detail = openFromHome();
        RecyclerView list = page(detail, SMatchesFrag.class, R.id.rvMatches);
        for (int i = 0; i < list.getChildCount(); i++)
            System.out.println("Series match: " + texts(list.getChildAt(i)));
        // Five rows, one per series match 5001 to 5005, in the order checked below.
        assertEquals(5, list.getChildCount());

        // 5003 complete: short names, blue status, two innings joined
        View complete = list.getChildAt(0);
        assertEquals("NTH vs SVL, 1st Match", text(complete, R.id.tvMatchDesc));
        assertEquals("NTH", text(complete, R.id.tvTeam1Name));
        // A side with two innings shows both scores joined by " & ", earlier innings first.
        assertEquals("118/4 (20) & 265/2 (50)", text(complete, R.id.tvTeam1Run));
        assertEquals("241/2 (50)", text(complete, R.id.tvTeam2Run));
        assertEquals("Northland won by 24 runs", text(complete, R.id.tvStatus));
        assertEquals(detail.getColor(R.color.blue_500), colour(complete, R.id.tvStatus));
        assertEquals("Central Park", text(complete, R.id.tvVenue));
        // The expectation uses the same DConverter call on the start timestamp, so it does not
        // depend on the test machine's time zone.
        assertEquals(DConverter.FormatDate("EEE, MMM dd", "1796463000000"), text(complete, R.id.tvDate));
        // 5004 abandon: black, no scores
        View abandon = list.getChildAt(1);
        assertEquals(detail.getColor(R.color.black), colour(abandon, R.id.tvStatus));
        // GONE rather than INVISIBLE, so the abandoned row takes no room for scores.
        assertEquals(View.GONE, abandon.findViewById(R.id.llTeam1Runs).getVisibility());
        // 5002 live with an empty status: red "Live"
        View live = list.getChildAt(2);
        assertEquals("Live", text(live, R.id.tvStatus));
        assertEquals(detail.getColor(R.color.red_500), colour(live, R.id.tvStatus));
        // 5001 preview and 5005 upcoming: full names in preview, start date in brown
        View preview = list.getChildAt(3);
        assertEquals("Northland", text(preview, R.id.tvTeam1Name));
        // In preview the status slot shows the start date and time, not a status text.
        assertEquals(DConverter.FormatDate("EEE, dd MMM, hh:mm a", "1797240600000"), text(preview, R.id.tvStatus));
        assertEquals(detail.getColor(R.color.brown_500), colour(preview, R.id.tvStatus));
        View upcoming = list.getChildAt(4);
        assertEquals("WBY", text(upcoming, R.id.tvTeam2Name));
        assertEquals(detail.getColor(R.color.brown_500), colour(upcoming, R.id.tvStatus));

        complete.findViewById(R.id.card_view).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        // The intent carries the tapped match's id and its series id, which the opened activity
        // uses for its title and subtitle.
        assertEquals("5003", next.getStringExtra("dataPath"));
        assertEquals("3001", next.getStringExtra("seriesId"));
        MatchDetailAct opened = Robolectric.buildActivity(MatchDetailAct.class, next).setup().get();
        assertEquals("NTH vs SVL, 1st Match", opened.getSupportActionBar().getTitle());
        assertEquals("Four Nations Cup 2026", opened.getSupportActionBar().getSubtitle());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void seriesMatchesWhenThePageComesBackInTheFirstInningsAndDuringARefresh() throws Exception {
        MatchDetailAct detail = openFromHome();
        page(detail, SMatchesFrag.class, R.id.rvMatches);
        ViewPager pager = detail.findViewById(R.id.viewPager);
        // Index 4 is assumed to hold the matches page; the cast fails if the page order changes.
        SMatchesFrag fragment = (SMatchesFrag) ((FragmentPagerAdapter) pager.getAdapter()).getItem(4);
        // Jumping without animation to page 0 moves page 4 far enough away that the pager destroys
        // its view, which the next wait confirms.
        pager.setCurrentItem(0, false);
        waitFor(() -> fragment.getView() == null);
        // Showing the page again recreates the view on the same fragment instance, so the list and
        // refresh state are rebuilt.
        RecyclerView list = page(detail, SMatchesFrag.class, R.id.rvMatches);
        SwipeRefreshLayout swipe = fragment.getView().findViewById(R.id.swipeRefreshLayout);
        // Waiting for the refresh to end ensures the reloaded matches, not an empty list, are
        // counted.
        waitFor(() -> !swipe.isRefreshing());
        assertEquals(5, list.getAdapter().getItemCount());

        // 5002 as in its first innings: a batting side and no bowling side yet
        Field matches = SMatchesFrag.class.getDeclaredField("matches");
        matches.setAccessible(true);
        ((List<MatchComtryDetail>) matches.get(fragment)).get(2).setBow_team(null);
        // Only row 2 is rebound, with a null bowling team as in a first innings.
        list.getAdapter().notifyItemChanged(2);
        View live = rows(list).getChildAt(2);
        // The batting side's score still fills the second team's run slot.
        assertEquals("152/1 (31.2)", text(live, R.id.tvTeam2Run));
        assertTrue(live.findViewById(R.id.tvTeam2Run).isShown());

        // a tap after the data changed and before the list is laid out again
        list.getAdapter().notifyDataSetChanged();
        assertTrue(live.findViewById(R.id.card_view).performClick());
        // The click was handled, yet no activity was started from the row whose position is
        // unknown.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void seriesTeamOpensItsSquadAndAPlayer() {
        MatchDetailAct detail = openFromHome();
        RecyclerView teams = page(detail, STeamsFrag.class, R.id.rvTeams);
        System.out.println("Series teams: " + texts(teams));
        assertEquals(4, teams.getChildCount());
        // Each team row shows two texts, the team's name followed by a player's name.
        assertEquals(Arrays.asList("Westbury", "George Hill"), texts(teams.getChildAt(3)));

        teams.getChildAt(3).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(TeamSquadAct.class.getName(), next.getComponent().getClassName());
        TeamSquadAct squadAct = Robolectric.buildActivity(TeamSquadAct.class, next).setup().get();
        assertEquals("Westbury", squadAct.getSupportActionBar().getTitle());
        assertEquals("Four Nations Cup 2026", squadAct.getSupportActionBar().getSubtitle());
        // The squad list may appear only after its data arrives, so the test waits for the view
        // before reading rows.
        RecyclerView squad = rows(waitFor(() -> squadAct.findViewById(R.id.rvSquad)));
        System.out.println("Squad: " + texts(squad));
        assertEquals(3, squad.getChildCount());
        assertEquals(Arrays.asList("George Hill", "Allrounder"), texts(squad.getChildAt(0)));

        squad.getChildAt(0).performClick();
        Intent profile = shadowOf(squadAct).getNextStartedActivity();
        assertEquals(PlayerProfileAct.class.getName(), profile.getComponent().getClassName());
        // The profile intent carries the tapped player's id and name, the name being used as the
        // title.
        assertEquals("401", profile.getStringExtra("playerId"));
        assertEquals("George Hill", profile.getStringExtra("title"));
    }
}
