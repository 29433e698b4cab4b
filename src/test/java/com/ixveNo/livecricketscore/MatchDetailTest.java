/*
 * Drives the match detail screen against the data service: opening it from a home card and from a
 * series match, and its live, highlights, scorecard and info pages. The static helpers here are
 * also used by LiveRulesTest. fragment turns the pager to a page, page waits for that page's view
 * and lays it out, and showing polls until given texts appear. laidOut gives every view one large
 * fixed size, so lists bind all their rows and text or visibility checks see rows below the first
 * screen.
 */
package com.ixveNo.livecricketscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.ixveNo.livecricketscore.Activity.MatchSquadsAct;
import com.ixveNo.livecricketscore.Activity.PlayerProfileAct;
import com.ixveNo.livecricketscore.Fragment.AboutFrag;
import com.ixveNo.livecricketscore.Fragment.HighlightFrag;
import com.ixveNo.livecricketscore.Fragment.LiveFrag;
import com.ixveNo.livecricketscore.Fragment.SMatchesFrag;
import com.ixveNo.livecricketscore.Fragment.ScoreFrag;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cricketservice.CricketDataService;

/**
 * The match detail screens: the detail opened from a home card and from a series match, and its
 * live, highlights, scorecard and info pages against the data service.
 */
public class MatchDetailTest extends AppTest {

    /** Home list order of the service: 5002 live, 5001 preview, 5003 complete, 5004 abandon. */
    static final int LIVE = 0, PREVIEW = 1, COMPLETE = 2, ABANDON = 3;

    /** The intent a tap on the home card at position starts. */
    static Intent homeCard(int position) {
        // Each call starts the app afresh, so each intent comes from a new home screen.
        MatchActivity home = startApp();
        RecyclerView list = rows(home.findViewById(R.id.rvMiniScore));
        // The click goes to the row view itself.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    static MatchDetailAct open(Intent intent) {
        return Robolectric.buildActivity(MatchDetailAct.class, intent).setup().get();
    }

    static List<String> tabs(MatchDetailAct detail) {
        ViewPager pager = detail.findViewById(R.id.viewPager);
        List<String> tabs = new ArrayList<>();
        // Tab titles are read from the adapter in page order.
        for (int i = 0; i < pager.getAdapter().getCount(); i++)
            tabs.add(pager.getAdapter().getPageTitle(i).toString());
        return tabs;
    }

    /** Turns to the page of the given fragment class and returns its fragment. */
    static <T extends Fragment> T fragment(MatchDetailAct detail, Class<T> page) {
        ViewPager pager = detail.findViewById(R.id.viewPager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // The fragment returned here is the one later waited on and polled, so this relies on
            // getItem handing back the fragment the pager hosts rather than a new one.
            Fragment fragment = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
            if (page.isInstance(fragment)) {
                // The page's view may not exist yet, so page waits for it after this call.
                pager.setCurrentItem(i);
                return page.cast(fragment);
            }
        }
        // This fails the test when the detail lacks that page, for example Scorecard on a series
        // match opened without a Match.
        throw new AssertionError("no page " + page.getSimpleName());
    }

    /** Turns to the page of the given fragment class and returns its view, laid out. */
    static View page(MatchDetailAct detail, Class<? extends Fragment> page) {
        // Once the fragment has a view, the view is laid out before it is returned.
        return laidOut(waitFor(fragment(detail, page)::getView));
    }

    static View laidOut(View view) {
        // A width of 1080 and a height of 20000, both exact, let lists bind every row in one
        // layout pass.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 20000);
        return view;
    }

    /** Waits until the view shows all the texts, laying it out again as rows arrive. */
    static List<String> showing(View view, String... expected) {
        // Each try lays the view out again, because rows that arrived since the last try appear
        // only after a layout. It returns the texts once all expected ones are present, and null
        // keeps the wait going.
        return waitFor(() -> {
            List<String> texts = texts(laidOut(view));
            return texts.containsAll(Arrays.asList(expected)) ? texts : null;
        });
    }

    static Intent tap(android.app.Activity host, View view) {
        // performClick returns true only when a click listener ran, so this checks that the view
        // is wired before reading the started intent.
        assertTrue(view.performClick());
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void detailOpensFromHomeCardAndFromSeriesMatch() {
        Intent card = homeCard(LIVE);
        MatchDetailAct detail = open(card);
        assertEquals("SVL vs WBY, 3rd Match", detail.getSupportActionBar().getTitle());
        assertEquals("3rd Match", detail.getSupportActionBar().getSubtitle());
        // Opened from a home card with a Match, the detail has six tabs.
        assertEquals(Arrays.asList("Info", "Live", "Scorecard", "Highlights", "Matches", "Teams"), tabs(detail));

        // the series' 5th match (toss state) opened from the Matches page, which gives no Match
        RecyclerView matches = rows(page(detail, SMatchesFrag.class).findViewById(R.id.rvMatches));
        // The fifth row of the series list is at position 4.
        Intent seriesMatch = tap(detail, matches.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.card_view));
        assertEquals("5005", seriesMatch.getStringExtra("dataPath"));
        assertNull(seriesMatch.getSerializableExtra("Match"));
        MatchDetailAct other = open(seriesMatch);
        assertEquals("NTH vs WBY, 5th Match", other.getSupportActionBar().getTitle());
        // Without a Match, the Info and Scorecard pages are left out.
        assertEquals(Arrays.asList("Live", "Highlights", "Matches", "Teams"), tabs(other));
        View live = page(other, LiveFrag.class);
        List<String> shown = waitFor(() -> {
            List<String> texts = texts(laidOut(live));
            return texts.stream().anyMatch(t -> t.startsWith("Starts on ")) ? texts : null;
        });
        assertEquals("Starts on Fri, Dec 18 - 09:30 AM", shown.get(0));
        // In the toss state the preview status line stays hidden.
        assertFalse(live.findViewById(R.id.status_preview_one).isShown());
        // its commentary has no lines yet; the reply still ends the spinner
        waitFor(() -> !((SwipeRefreshLayout) live.findViewById(R.id.swipe_container)).isRefreshing());
        // With no highlights and no commentary lines, the page falls back to the message.
        showing(page(other, HighlightFrag.class), "No Data Available");
    }

    @Test
    public void liveShowsScoreAndCommentary() {
        MatchDetailAct detail = open(homeCard(LIVE));
        View live = page(detail, LiveFrag.class);
        showing(live, "Westbury", "2nd inn", "152/1", "(31.2)", "CRR", "4.85", "RRR", "5.20",
                "81(118)", "OVS LEFT", "18.4", "George Hill", "64", "70", "91.4", "Imran Sethi", "45.5",
                "Farhan Qadir", "7.2", "31", "4.2");
        // Only the first batsman's star is shown.
        assertTrue(live.findViewById(R.id.star1).isShown());
        assertFalse(live.findViewById(R.id.star2).isShown());

        Intent profile = tap(detail, live.findViewById(R.id.batsmen_1));
        assertEquals(PlayerProfileAct.class.getName(), profile.getComponent().getClassName());
        assertEquals("George Hill", profile.getStringExtra("title"));
        assertEquals("401", profile.getStringExtra("playerId"));
        // The bowler's name opens that bowler's profile.
        assertEquals("302", tap(detail, live.findViewById(R.id.bowler_name)).getStringExtra("playerId"));

        // commentary: over breaks with the names fetched from the profiles, ball and text rows
        showing(live, "Qadir to Hill, FOUR, driven on the up through extra cover", "Westbury begin the chase of 249");
        RecyclerView list = live.findViewById(R.id.recycleView);
        // There are 11 rows in all: two over breaks, two text rows and seven balls.
        assertEquals(11, list.getAdapter().getItemCount());
        View overBreak = list.findViewHolderForAdapterPosition(3).itemView;
        // The player names in the over break come from profile fetches, so showing waits for them.
        // The texts must appear in exactly this order.
        assertEquals(Arrays.asList("END OF OVER 31", "9 Runs", "Westbury(144-1)", "1 0 4 0 1Wd 2", "George Hill",
                "58(67)", "Imran Sethi", "28(60)", "Mark Young", "10-0-52-0"),
                showing(overBreak, "George Hill", "Imran Sethi", "Mark Young"));

        // a refresh reloads the header, and the commentary, whose reply alone ends the spinner
        ((TextView) live.findViewById(R.id.bat_team_name)).setText("");
        // The team name is cleared first, so seeing it again proves the refresh fetched the header
        // anew.
        fragment(detail, LiveFrag.class).fetchLiveScore();
        showing(live, "Westbury", "END OF OVER 31");
        // The spinner stops only after the commentary reply, even when the header has already
        // loaded.
        waitFor(() -> !((SwipeRefreshLayout) live.findViewById(R.id.swipe_container)).isRefreshing());
    }

    @Test
    public void highlightsShowTheirLines() {
        View highlights = page(open(homeCard(LIVE)), HighlightFrag.class);
        List<String> texts = showing(highlights, "31.2", "Qadir to Hill, FOUR, driven on the up through extra cover",
                "30.6", "30.4", "16.4", "Qadir to Price, OUT, edged and taken by Young at slip");
        // Highlights leave out plain text rows such as the chase line, which leaves 4 rows.
        assertFalse(texts.contains("Westbury begin the chase of 249"));
        assertEquals(4, ((RecyclerView) highlights.findViewById(R.id.rcvHighlights)).getAdapter().getItemCount());
    }

    @Test
    public void scorecardExpandsEachInnings() {
        View score = page(open(homeCard(LIVE)), ScoreFrag.class);
        showing(score, "Westbury need 97 runs in 112 balls", "SVL", "248-2(50)", "WBY", "152-1(31.2)");
        // The scorecard shows its status in red.
        assertEquals(score.getResources().getColor(R.color.red_500), ((TextView) score.findViewById(R.id.tvStatus)).getCurrentTextColor());
        RecyclerView innings = score.findViewById(R.id.rvScoreCard);
        View first = innings.findViewHolderForAdapterPosition(0).itemView;
        View detail = first.findViewById(R.id.llInningDetail);
        // Each innings starts collapsed, and a tap on its team header toggles the detail.
        assertFalse(detail.isShown());
        first.findViewById(R.id.llTeam).performClick();
        assertTrue(detail.isShown());
        List<String> texts = showing(first, "Ethan Blake", "c Hill b Sethi", "87", "95", "8", "2", "91.6",
                "Mark Young", "Farhan Qadir", "not out", "b 1,lb 5,w 9,nb 2,p 0",
                "Imran Sethi", "10", "1", "44", "4.4", "George Hill", "5.1", "Noah Price", "7.6",
                "130-1", "27.3", "188-2", "39.2");
        first.findViewById(R.id.llTeam).performClick();
        assertFalse(detail.isShown());
        // After collapsing, the batters' names are no longer among the laid-out texts.
        assertFalse(texts(laidOut(score)).contains("Ethan Blake"));

        // Qadir's 31 runs in 7.2 overs, 7 overs and 2 balls, are 4.2 an over
        View second = innings.findViewHolderForAdapterPosition(1).itemView;
        // The second innings expands on its own tap, independently of the first.
        second.findViewById(R.id.llTeam).performClick();
        assertTrue(showing(second, "Farhan Qadir", "7.2", "31").contains("4.2"));
    }

    @Test
    public void scorecardRefreshFollowsTheViewAndAFailureAfterLeavingIsQuiet() throws Exception {
        // A separate instance lets the test stop the service partway through.
        CricketDataService own = CricketDataService.start(0);
        System.setProperty("cricket.service", own.getBaseUrl());
        ActivityController<MatchDetailAct> controller = Robolectric.buildActivity(MatchDetailAct.class, homeCard(LIVE)).setup();
        ScoreFrag score = fragment(controller.get(), ScoreFrag.class);
        waitFor(score::getView);
        ((ViewPager) controller.get().findViewById(R.id.viewPager)).setCurrentItem(5, false);
        waitFor(() -> score.getView() == null);
        assertFalse(polling(score));
        View view = page(controller.get(), ScoreFrag.class);
        assertTrue(polling(score));

        // the service is gone and the user leaves before the failure arrives
        own.stop();
        // The fetch goes to a stopped service, and the screen is destroyed before the failure can
        // come back.
        score.fetchScoreCard();
        controller.destroy();
        SwipeRefreshLayout swipe = view.findViewById(R.id.swipeRefreshLayout);
        // The spinner still goes off when the failure arrives after the screen is gone, and
        // nothing throws.
        waitFor(() -> !swipe.isRefreshing());
    }

    @Test
    public void infoOpensTeamSquadAndProfile() {
        MatchDetailAct detail = open(homeCard(LIVE));
        View info = page(detail, AboutFrag.class);
        showing(info, "Southvale", "Westbury", "SVL vs WBY, 3rd Match", "Four Nations Cup 2026", "Toss", "Batting",
                "Dec 12 2026", "09:30", "Harbour Oval", "Paul Reid,Sunil Kumar", "Tom Ashby", "Alan Gray",
                "Westbury, Westbury");

        Intent squad = tap(detail, info.findViewById(R.id.tv_team_name2));
        assertEquals(MatchSquadsAct.class.getName(), squad.getComponent().getClassName());
        // Tapping the second team's name opens the squads screen at position 1.
        assertEquals(1, squad.getIntExtra("position", -1));
        MatchSquadsAct squads = Robolectric.buildActivity(MatchSquadsAct.class, squad).setup().get();
        assertEquals("Westbury", squads.getSupportActionBar().getTitle());
        RecyclerView players = rows(squads.findViewById(R.id.rvSquad));
        // Each squad row gives a name followed by a role, in squad order.
        assertEquals(Arrays.asList("George Hill", "Allrounder", "Imran Sethi", "Bowler", "Noah Price", "Batsman"), texts(players));
        Intent profile = tap(squads, players.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(PlayerProfileAct.class.getName(), profile.getComponent().getClassName());
        assertEquals("401", profile.getStringExtra("playerId"));
        assertEquals("George Hill", profile.getStringExtra("title"));
    }
}
