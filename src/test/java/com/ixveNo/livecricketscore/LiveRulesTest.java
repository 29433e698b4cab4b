/*
 * Checks the branches of the live and highlights pages of a series-match detail, opened without a
 * Match extra. It covers which header group each match state shows, when the run rates and overs
 * left are hidden, the row type and icon of each commentary row, and the highlights fallback to
 * commentary and then to a message. It also checks that a holder bound again for another row drops
 * the old row's state, and that each page's refresh loop follows its view. Two tests swap the
 * static URL prefixes in Constant to get 404 replies; the highlights test puts its prefix back
 * itself.
 */
package com.ixveNo.livecricketscore;

import static com.ixveNo.livecricketscore.MatchDetailTest.fragment;
import static com.ixveNo.livecricketscore.MatchDetailTest.page;
import static com.ixveNo.livecricketscore.MatchDetailTest.showing;
import static com.ixveNo.livecricketscore.MatchDetailTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixveNo.livecricketscore.Activity.MatchDetailAct;
import com.ixveNo.livecricketscore.Fragment.HighlightFrag;
import com.ixveNo.livecricketscore.Fragment.LiveFrag;
import com.ixveNo.livecricketscore.Utility.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

/**
 * The rules the live and highlights pages rest on: the header group by state, the run-rate and
 * overs-left branches, the commentary row type and icon, and the highlights fallback.
 */
public class LiveRulesTest extends AppTest {

    /** The detail of a series match, opened with the extras SMatchesFrag gives. */
    static MatchDetailAct seriesMatch(String id) {
        // No Match extra is given, so the detail uses the series layout, and the title is simply
        // the id.
        return launch(MatchDetailAct.class, new Intent().putExtra("dataPath", id).putExtra("seriesId", "3001")
                .putExtra("title", id).putExtra("subTitle", "Four Nations Cup 2026"));
    }

    static boolean shown(View page, int id) {
        // isShown is true only when the view and all its ancestors are visible and the view is
        // attached.
        return page.findViewById(id).isShown();
    }

    @Test
    public void headerGroupFollowsState() {
        // The preview match 5001 shows only its start time and a countdown.
        View preview = page(seriesMatch("5001"), LiveFrag.class);
        showing(preview, "Starts on Mon, Dec 14 - 09:30 AM", "2h 15m");
        assertFalse(shown(preview, R.id.mini_score) || shown(preview, R.id.complete) || shown(preview, R.id.adob));

        MatchDetailAct detail = seriesMatch("5003");
        View complete = page(detail, LiveFrag.class);
        showing(complete, "Southvale", "241/2 (50)", "Northland", "265/2 (50)", "Northland won by 24 runs",
                "Arjun Mehra", "Ben Carter");
        assertFalse(shown(complete, R.id.mini_score) || shown(complete, R.id.preview));
        // Each of the two man-of-the-match entries opens a profile with that player's name and id.
        Intent first = tap(detail, complete.findViewById(R.id.llMom));
        assertEquals(Arrays.asList("Arjun Mehra", "101"), Arrays.asList(first.getStringExtra("title"), first.getStringExtra("playerId")));
        Intent second = tap(detail, complete.findViewById(R.id.mom1));
        assertEquals(Arrays.asList("Ben Carter", "102"), Arrays.asList(second.getStringExtra("title"), second.getStringExtra("playerId")));

        View abandon = page(seriesMatch("5004"), LiveFrag.class);
        // The abandoned match 5004 shows only the abandon group with its reason.
        showing(abandon, "Match abandoned due to rain");
        assertTrue(shown(abandon, R.id.adob));
        assertFalse(shown(abandon, R.id.mini_score) || shown(abandon, R.id.complete) || shown(abandon, R.id.preview));
    }

    @Test
    public void zeroRunRatesHideAndNoOversLeftShowsLastWicket() {
        // 5006: Eastport batting first, crr "0", rrr "0.0" and overs_left "0"
        View live = page(seriesMatch("5006"), LiveFrag.class);
        // With no overs left, the last-wicket line takes the place of OVS LEFT.
        List<String> texts = showing(live, "Eastport", "LAST WI", "Chris Dunn  18(20)");
        assertFalse(texts.contains("OVS LEFT"));
        // Both "0" and "0.0" count as zero, and both hide the run-rate label and its value.
        for (int id : new int[]{R.id.crr_tv, R.id.crr, R.id.rrr_tv, R.id.rrr})
            assertFalse(shown(live, id));
    }

    @Test
    public void commentaryRowTypeAndIconFollowEvtAndBallNumber() {
        View live = page(seriesMatch("5002"), LiveFrag.class);
        RecyclerView list = live.findViewById(R.id.recycleView);
        showing(live, "Westbury begin the chase of 249");
        // 1 text, 3 over break, 4 ball
        int[] types = {1, 4, 4, 3, 4, 4, 4, 4, 3, 4, 1};
        // A 0 entry means the ball row shows no icon; any other entry is the drawable that the row
        // at that index must show.
        int[] icons = {0, R.drawable.ic_shortcut_4, 0, 0, R.drawable.ic_shortcut_50, R.drawable.ic_shortcut_wd,
                R.drawable.ic_shortcut_6, R.drawable.ic_shortcut_nb, 0, R.drawable.ic_shortcut_w, 0};
        for (int i = 0; i < types.length; i++) {
            // View types per position: rows 0 and 10 are text, rows 3 and 8 are over breaks, and
            // the rest are balls.
            assertEquals("row " + i, types[i], list.getAdapter().getItemViewType(i));
            ImageView icon = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.event_img);
            // Only ball rows carry an event icon, so the other row types are skipped.
            if (types[i] != 4)
                continue;
            assertEquals("row " + i, icons[i] != 0, icon.isShown());
            if (icons[i] != 0)
                assertEquals("row " + i, icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void highlightsFallBackToCommentaryThenToMessage() {
        View abandon = page(seriesMatch("5004"), HighlightFrag.class);
        // An abandoned match has no highlights, so its commentary lines are shown instead and the
        // message stays hidden.
        showing(abandon, "Match abandoned due to rain. No play was possible today.");
        assertFalse(abandon.findViewById(R.id.tvMessage).isShown());

        View preview = page(seriesMatch("5001"), HighlightFrag.class);
        // A preview has neither highlights nor commentary, so the message replaces the list.
        showing(preview, "No Data Available");
        assertFalse(preview.findViewById(R.id.rcvHighlights).isShown());
    }

    @Test
    public void highlightsComeBackAfterAFailedRefresh() {
        MatchDetailAct detail = seriesMatch("5002");
        View highlights = page(detail, HighlightFrag.class);
        showing(highlights, "31.2");
        // getHighligh is a static URL prefix read at fetch time. The test swaps it for a 404 path
        // and restores it before the second fetch so that fetch succeeds.
        String base = Constant.getHighligh;
        Constant.getHighligh = base + "none/"; // the service answers 404
        fragment(detail, HighlightFrag.class).fetchHighlights();
        // A failed refresh replaces the lines with the error message.
        showing(highlights, "Something Went Wrong !!!\nPlease Try Again");
        Constant.getHighligh = base;
        fragment(detail, HighlightFrag.class).fetchHighlights();
        // A later successful fetch must show the list again and hide the message.
        waitFor(() -> highlights.findViewById(R.id.rcvHighlights).isShown());
        assertFalse(highlights.findViewById(R.id.tvMessage).isShown());
    }

    /** A holder bound again for another row, as a recycled one is, shows that row alone. */
    @Test
    public void reboundRowsShowOnlyTheirOwnRow() {
        // 5006 has no highlights, so that page shows its commentary too: two over breaks, a line
        // naming Cricbuzz, which is hidden, and a plain line
        MatchDetailAct detail = seriesMatch("5006");
        // The holder is created outside the list and bound by hand, the way RecyclerView reuses a
        // holder.
        RecyclerView.Adapter adapter = rows(page(detail, HighlightFrag.class).findViewById(R.id.rcvHighlights)).getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(detail), adapter.getItemViewType(0));
        TextView bowler = holder.itemView.findViewById(R.id.b_name);
        adapter.bindViewHolder(holder, 0);
        // The bowler's name arrives from a separate fetch after binding.
        waitFor(() -> bowler.getText().toString().equals("Farhan Qadir"));
        adapter.bindViewHolder(holder, 1);
        // Binding row 1 clears the name at once, so row 0's name does not linger while row 1's
        // fetch is pending.
        assertEquals("", bowler.getText().toString());
        waitFor(() -> bowler.getText().toString().equals("Mark Young"));

        adapter = rows(page(detail, LiveFrag.class).findViewById(R.id.recycleView)).getAdapter();
        holder = adapter.createViewHolder(new FrameLayout(detail), adapter.getItemViewType(2));
        adapter.bindViewHolder(holder, 2);
        // Row 2 of the live commentary is the hidden line, so its llMain is gone.
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.llMain).getVisibility());
        adapter.bindViewHolder(holder, 3);
        // Binding the same holder to row 3 must make llMain visible again; otherwise a reused
        // holder would keep row 2's hidden state.
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.llMain).getVisibility());
    }

    /** Each page's refresh loop stops when the pager drops its view and starts with the new one. */
    @Test
    public void refreshLoopsFollowThePageView() throws Exception {
        // Each page type runs the same check on a fresh detail screen.
        for (Class<? extends Fragment> type : Arrays.asList(LiveFrag.class, HighlightFrag.class)) {
            MatchDetailAct detail = seriesMatch("5002");
            Fragment page = fragment(detail, type);
            waitFor(page::getView);
            // a jump to the last page drops the view of a page two or more away; the fragment stays
            ((ViewPager) detail.findViewById(R.id.viewPager)).setCurrentItem(3, false);
            waitFor(() -> page.getView() == null);
            assertFalse(polling(page));
            page(detail, type);
            // page turns back and waits for the new view, and polling must restart with it.
            assertTrue(polling(page));
        }
    }

    /** Replies that fail after the screen is closed reach no view, activity or toast. */
    @Test
    public void failuresAfterTheScreenIsGoneAreLeftAlone() throws InterruptedException {
        ActivityController<MatchDetailAct> screen = Robolectric.buildActivity(MatchDetailAct.class, seriesMatch("5002").getIntent()).setup();
        page(screen.get(), HighlightFrag.class);
        // A chained assignment points all three URL prefixes at a path the service answers with
        // 404.
        Constant.getMiniCommentry = Constant.getCommentryDetail = Constant.getHighligh = service.getBaseUrl() + "none/";
        fragment(screen.get(), LiveFrag.class).fetchLiveScore();
        fragment(screen.get(), HighlightFrag.class).fetchHighlights();
        // The screen is destroyed before the failing replies can arrive.
        screen.destroy();
        // The sleep gives the replies time to come back, and idle then runs whatever they posted
        // to the main looper. The test has no assertion and passes as long as none of those
        // callbacks throws.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
