/*
 * Drives the home match list against the data service: the content of a card and the detail it
 * opens, the status colour and score rows for each match state, and taps made during a refresh. It
 * also shows how a failed load is reported, first as an on-screen message before any data, then as
 * a toast. The list's refresh loop is tied to the page's view, so it stops when the pager drops
 * that view and starts again with the new one. Two tests run their own service instance so they
 * can stop it in the middle of the test.
 */
package com.ixveNo.livecricketscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.ixveNo.livecricketscore.Activity.MatchActivity;
import com.ixveNo.livecricketscore.Activity.MatchDetailAct;
import com.ixveNo.livecricketscore.ModelClasses.MyModelClass.Match;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import cricketservice.CricketDataService;

/**
 * The home match list (MScoreFrag, MatchActivity's first section).
 */
public class HomeTest extends AppTest {

    /**
     * findViewHolderForAdapterPosition returns null for a row that has not been laid out, so
     * callers only pass positions the list has already bound.
     */
    private static View card(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static TextView text(View card, int id) {
        return card.findViewById(id);
    }

    @Test
    public void cardShowsTheMatchAndOpensItsDetail() {
        MatchActivity home = startApp();
        // Position 0 is the live match 5002.
        View live = card(rows(home.findViewById(R.id.rvMiniScore)), 0);
        assertEquals("Four Nations Cup 2026", text(live, R.id.tvSeries).getText().toString());
        assertEquals("3rd Match", text(live, R.id.tvMatchDesc).getText().toString());
        // The status text keeps its leading space.
        assertEquals(" Westbury need 97 runs in 112 balls", text(live, R.id.tvStatus).getText().toString());
        assertEquals("Dec 12 2026", text(live, R.id.tvMatchDate).getText().toString());
        assertEquals("Southvale", text(live, R.id.tvTeam1Name).getText().toString());
        assertEquals("Westbury", text(live, R.id.tvTeam2Name).getText().toString());

        // The click goes to the card_view inside the row, not to the row view itself.
        live.findViewById(R.id.card_view).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MatchDetailAct.class.getName(), next.getComponent().getClassName());
        // The detail gets the match id as dataPath, the series id, a title made of the short names
        // plus the match description, and the whole Match serialized.
        assertEquals("5002", next.getStringExtra("dataPath"));
        assertEquals("3001", next.getStringExtra("seriesId"));
        assertEquals("SVL vs WBY, 3rd Match", next.getStringExtra("title"));
        assertEquals("3rd Match", next.getStringExtra("subTitle"));
        assertEquals("5002", ((Match) next.getSerializableExtra("Match")).getMatchId());
    }

    @Test
    public void tapDuringARefreshOpensNothingAndTheRefreshFollowsTheView() throws Exception {
        MatchActivity home = startApp();
        RecyclerView list = rows(home.findViewById(R.id.rvMiniScore));
        // a refresh has changed the data and the list is not laid out again yet
        list.getAdapter().notifyDataSetChanged();
        // After notifyDataSetChanged, the holders' adapter positions are unknown until the next
        // layout. The click is handled, so performClick returns true, but it starts no detail.
        assertTrue(list.getChildAt(0).findViewById(R.id.card_view).performClick());
        assertNull(shadowOf(home).getNextStartedActivity());

        ViewPager pager = home.findViewById(R.id.viewPager);
        Fragment matches = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        // With no animation, the jump to page 3 leaves the first page more than one page away, so
        // the pager destroys its view but keeps the fragment.
        pager.setCurrentItem(3, false);
        waitFor(() -> matches.getView() == null);
        // Without a view the list stops polling, and it polls again once the view is rebuilt.
        assertFalse(polling(matches));
        pager.setCurrentItem(0, false);
        waitFor(matches::getView);
        assertTrue(polling(matches));
    }

    @Test
    public void statusColourAndScoreRowsFollowTheMatch() {
        MatchActivity home = startApp();
        RecyclerView list = rows(home.findViewById(R.id.rvMiniScore));
        // Order: 5002 live (team2 batting), 5001 preview, 5003 complete, 5004 abandon,
        // 5006 live (team1 batting, team2 yet to bat).
        int[] colours = {R.color.matchProgress, R.color.blue_500, R.color.matchCmplt, R.color.black, R.color.matchProgress};
        // Each position's status text takes the colour listed for that match state.
        for (int i = 0; i < colours.length; i++)
            assertEquals(home.getResources().getColor(colours[i]), text(card(list, i), R.id.tvStatus).getCurrentTextColor());

        View team2Batting = card(list, 0);
        // While team 2 bats, both score rows are shown, and team 1's completed innings stays
        // visible beside the chase.
        assertEquals("152/1 (31.2)", text(team2Batting, R.id.tvTeam2Run).getText().toString());
        assertEquals("248/2 (50)", text(team2Batting, R.id.tvTeam1Run).getText().toString());
        assertTrue(text(team2Batting, R.id.tvTeam1Run).isShown());

        View team1Batting = card(list, 4);
        assertEquals("64/1 (12.3)", text(team1Batting, R.id.tvTeam1Run).getText().toString());
        assertTrue(text(team1Batting, R.id.tvTeam1Run).isShown());
        // Team 1 batting with team 2 yet to bat leaves team 2's score row gone.
        assertEquals(View.GONE, text(team1Batting, R.id.tvTeam2Run).getVisibility());

        View noMiniscore = card(list, 1);
        assertEquals("Northland", text(noMiniscore, R.id.tvTeam1Name).getText().toString());
        // A match with no mini score still names its teams but hides both run rows.
        assertEquals(View.GONE, noMiniscore.findViewById(R.id.llTeam1Runs).getVisibility());
        assertEquals(View.GONE, noMiniscore.findViewById(R.id.llTeam2Runs).getVisibility());
    }

    @Test
    public void unreachableServiceShowsAMessageBeforeALoadAndAToastAfter() throws Exception {
        // A separate service instance lets this test stop it without touching the shared one.
        CricketDataService own = CricketDataService.start(0);
        // The property points the app at this instance and is set before the splash runs.
        System.setProperty("cricket.service", own.getBaseUrl());
        Intent intent = runSplash();
        // The service is stopped after the splash but before the home screen loads, so the
        // screen's first load fails.
        own.stop();
        MatchActivity neverLoaded = Robolectric.buildActivity(MatchActivity.class, intent).setup().get();
        TextView message = neverLoaded.findViewById(R.id.tvMessage);
        waitFor(message::isShown);
        // Before any data has loaded, the failure appears in the screen's message view.
        assertEquals("No internet connection", message.getText().toString());

        own = CricketDataService.start(0);
        System.setProperty("cricket.service", own.getBaseUrl());
        MatchActivity loaded = Robolectric.buildActivity(MatchActivity.class, runSplash()).setup().get();
        RecyclerView list = rows(loaded.findViewById(R.id.rvMiniScore));
        // This time the service stops only after the list has loaded.
        own.stop();
        // The 10 s refresh reloads the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // When a reload fails after data has arrived, the app shows a toast, keeps the 5 rows and
        // leaves the message hidden.
        waitFor(() -> "No internet connection".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals(View.GONE, loaded.findViewById(R.id.tvMessage).getVisibility());

        // So does a swipe.
        ShadowToast.reset();
        SwipeRefreshLayout swipe = loaded.findViewById(R.id.swipeRefreshLayout);
        // SwipeRefreshLayout exposes no getter for its listener, so the private mListener field is
        // read by reflection and onRefresh is called the way a swipe would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The spinner is turned on first, so the assertion below shows that the failure turns it
        // off.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor(() -> "No internet connection".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(false, swipe.isRefreshing());
    }
}
