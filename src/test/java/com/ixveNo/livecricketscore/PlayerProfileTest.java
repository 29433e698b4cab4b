/*
 * Exercises the four ViewPager pages of PlayerProfileAct: info, batting, bowling and career. The
 * first test reaches the profile by tapping a popular player on the home screen; the second
 * launches it directly with player ids. page turns the pager, idles the looper and asks the
 * adapter's instantiateItem for the fragment at that index. careerShown waits for the career
 * page's progress view to go, so its sections are checked only after loading. The second test
 * covers a player with no rankings, no IPL batting and no Test debut, one with no bowling record,
 * and a refresh whose reply lacks the bowling record, which must empty the rows and show the
 * message.
 */
package com.ixveNo.livecricketscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixveNo.livecricketscore.Activity.MatchActivity;
import com.ixveNo.livecricketscore.Activity.PlayerProfileAct;
import com.ixveNo.livecricketscore.Fragment.BPlayerFrag;
import com.ixveNo.livecricketscore.Utility.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

/**
 * The player profile: info, batting, bowling and career pages.
 */
public class PlayerProfileTest extends AppTest {

    /** Turns the profile to page i and returns that page's view. */
    private static View page(PlayerProfileAct profile, int i) {
        ViewPager pager = profile.findViewById(R.id.viewPager);
        pager.setCurrentItem(i);
        shadowOf(Looper.getMainLooper()).idle();
        return ((Fragment) pager.getAdapter().instantiateItem(pager, i)).getView();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The texts of one laid-out row of a page's list. */
    private static List<String> row(RecyclerView list, int i) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so i must be
        // an on-screen row or this throws NullPointerException.
        return texts(list.findViewHolderForAdapterPosition(i).itemView);
    }

    private static PlayerProfileAct open(String playerId) {
        // The title extra is only "Player " plus the id; the checks read page contents, and the
        // player id decides what loads.
        return launch(PlayerProfileAct.class,
                new Intent().putExtra("title", "Player " + playerId).putExtra("playerId", playerId));
    }

    private static View careerShown(View career) {
        // The progress view turning GONE marks the career load as done; checking sections before
        // then would see the state before loading.
        waitFor(() -> career.findViewById(R.id.progress).getVisibility() == View.GONE);
        return career;
    }

    @Test
    public void profileFromPopularPlayer() {
        MatchActivity home = startApp();
        ViewPager sections = home.findViewById(R.id.viewPager);
        sections.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // Page 2 of the home pager must be the players section, and instantiateItem gives back its
        // fragment so its list can be reached.
        Fragment players = (Fragment) sections.getAdapter().instantiateItem(sections, 2);
        assertTrue(players instanceof BPlayerFrag);
        RecyclerView popular = rows(players.getView().findViewById(R.id.rvPopularPlayers));
        popular.findViewHolderForAdapterPosition(0).itemView.performClick();
        PlayerProfileAct profile = Robolectric.buildActivity(PlayerProfileAct.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // The action bar title comes from the tapped row's name, passed as the title extra.
        assertEquals("Arjun Mehra", profile.getSupportActionBar().getTitle().toString());

        RecyclerView info = rows(page(profile, 0).findViewById(R.id.recyclerView));
        List<String> shown = texts(info);
        // Info cells carry surrounding whitespace, so texts are trimmed before they are matched.
        shown.replaceAll(String::trim);
        System.out.println("Profile info: " + shown);
        assertTrue(shown.containsAll(Arrays.asList("Arjun Mehra", "Northland", "PERSONAL INFORMATION",
                "Born", "March 5, 1992", "Birth Place", "Northtown", "Role", "Batsman", "Batting Style",
                "Right-hand bat", "ICC RANKING", "TEAMS", "Northland,Northland A,Capital Kings", "PROFILE",
                "Arjun Mehra opens the batting for Northland and captains the side.")));
        // A player without a bowling style gets no Bowling Style row at all, not an empty one.
        assertFalse(shown.contains("Bowling Style"));
        assertFalse(shown.toString().contains("margin"));
        assertEquals("5", text(info, R.id.tvBatTest));
        assertEquals("10", text(info, R.id.tvBatT20));
        // Formats without a ranking show -- instead of being hidden.
        assertEquals("--", text(info, R.id.tvBowlOdi));
        assertEquals("--", text(info, R.id.tvAllRoundT20));

        RecyclerView batting = rows(page(profile, 1).findViewById(R.id.recyclerView));
        System.out.println("Profile batting: " + texts(batting));
        // Nine batting rows are the header and eight stat rows, each giving a label and then
        // values for TEST, ODI, T20 and IPL.
        assertEquals(9, batting.getAdapter().getItemCount());
        assertEquals(Arrays.asList("Batting", "TEST", "ODI", "T20", "IPL"), row(batting, 0));
        assertEquals(Arrays.asList("Matches", "16", "17", "18", "19"), row(batting, 1));

        RecyclerView bowling = rows(page(profile, 2).findViewById(R.id.recyclerView));
        System.out.println("Profile bowling: " + texts(bowling));
        // Eight bowling rows, header first, with Wickets at position 3.
        assertEquals(8, bowling.getAdapter().getItemCount());
        assertEquals(Arrays.asList("Bowling", "TEST", "ODI", "T20", "IPL"), row(bowling, 0));
        assertEquals("Wickets", row(bowling, 3).get(0));

        View career = careerShown(page(profile, 3));
        System.out.println("Profile career: " + texts(career));
        assertEquals("vs Eastport, Jan 04, 2015, Central Park", text(career, R.id.debut_test));
        assertEquals("vs Southvale, Oct 02, 2026, Riverside Ground", text(career, R.id.lp_test));
        // Formats with career data show their section, while IPL has none for this player and
        // stays hidden.
        assertTrue(career.findViewById(R.id.llOdi).isShown());
        assertTrue(career.findViewById(R.id.llT2o).isShown());
        assertFalse(career.findViewById(R.id.llIpl).isShown());
    }

    @Test
    public void optionalRowsFallbacksAndHiddenFormats() throws Exception {
        // 203: no rankings, no IPL batting, no Test debut
        PlayerProfileAct profile = open("203");
        List<String> info = texts(rows(page(profile, 0).findViewById(R.id.recyclerView)));
        assertTrue(info.containsAll(Arrays.asList("Bowling Style", "Left-arm medium", "TEAMS")));
        // Player 203 has a bowling style but no rankings, so the ICC RANKING heading is left out
        // while TEAMS stays.
        assertFalse(info.contains("ICC RANKING"));

        RecyclerView batting = rows(page(profile, 1).findViewById(R.id.recyclerView));
        // From row 1 on (row 0 is the header), each fifth cell, the IPL column, reads 0 because
        // this player has no IPL batting.
        for (int i = 1; i < batting.getAdapter().getItemCount(); i++)
            assertEquals("0", row(batting, i).get(4));
        assertEquals(Arrays.asList("Matches", "21"), row(batting, 1).subList(0, 2));

        View career = careerShown(page(profile, 3));
        assertFalse(career.findViewById(R.id.llTest).isShown());
        assertFalse(career.findViewById(R.id.llIpl).isShown());
        assertFalse(career.findViewById(R.id.llCl).isShown());
        assertTrue(career.findViewById(R.id.llOdi).isShown());
        // With no Test debut the whole Test section is hidden, but ODI still shows, so the no-data
        // message stays hidden.
        assertFalse(career.findViewById(R.id.message).isShown());

        // 201: no bowling record
        View bowling = page(open("201"), 2);
        TextView message = bowling.findViewById(R.id.tvMessage);
        waitFor(() -> message.isShown());
        // Player 201 has no bowling record, so the page shows this message over an empty adapter.
        assertEquals("No records found", message.getText().toString());
        assertEquals(0, ((RecyclerView) bowling.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        // a refresh whose reply lacks the bowling record takes the shown rows away
        View shown = page(open("101"), 2);
        RecyclerView.Adapter<?> rows = rows(shown.findViewById(R.id.recyclerView)).getAdapter();
        // A one-element array lets the anonymous observer store a result the test can read;
        // onChanged sets it only when the change left zero rows.
        boolean[] told = {false};
        rows.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                told[0] = rows.getItemCount() == 0;
            }
        });
        // With the profile URL pointed at player 201's reply, the refresh of player 101's bowling
        // page gets a reply with no bowling record.
        Constant.getPlayerProfile = service.getBaseUrl() + "players/201?id=";
        pull(shown.findViewById(R.id.swipeRefreshLayout));
        // Waiting on the observer instead of the message proves the adapter was told its rows were
        // gone, not just that the message appeared.
        waitFor(() -> told[0]);
        assertTrue(shown.findViewById(R.id.tvMessage).isShown());
    }
}
