/*
 * Covers the players section, which is page 2 of the home ViewPager, and the search results screen
 * it opens. fragmentView finds an attached fragment of a given class in a FragmentActivity and
 * returns its view. search turns to page 2, submits a query in the section's SearchView, checks
 * that TransporterAct was started, and builds that activity from the captured intent. The tests
 * check the popular list and its profile tap, a search with four results and its tap, a search
 * with no match, a tap made while the list is waiting for relayout, and a failed refresh of shown
 * results.
 */
package com.ixveNo.livecricketscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixveNo.livecricketscore.Activity.MatchActivity;
import com.ixveNo.livecricketscore.Activity.PlayerProfileAct;
import com.ixveNo.livecricketscore.Activity.TransporterAct;
import com.ixveNo.livecricketscore.Fragment.BPlayerFrag;
import com.ixveNo.livecricketscore.Fragment.SPlayerFrag;
import com.ixveNo.livecricketscore.Utility.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Players: popular players on the home screen, a search from there and its results.
 */
public class PlayersTest extends AppTest {

    /**
     * The cast requires a FragmentActivity; if no fragment of cls is attached, the AssertionError
     * names the missing class.
     */
    private static View fragmentView(Activity activity, Class<? extends Fragment> cls) {
        for (Fragment fragment : ((androidx.fragment.app.FragmentActivity) activity)
                .getSupportFragmentManager().getFragments())
            if (cls.isInstance(fragment))
                return fragment.getView();
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** Opens the players section, submits keyword in its search box and opens the results. */
    private static TransporterAct search(MatchActivity home, String keyword) {
        ((ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        View section = fragmentView(home, BPlayerFrag.class);
        ((SearchView) section.findViewById(R.id.svPlayer)).setQuery(keyword, true);
        // Submitting with setQuery(keyword, true) starts the results activity; Robolectric records
        // the intent instead of launching it, so it is read back and built by hand.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(TransporterAct.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(TransporterAct.class, next).setup().get();
    }

    @Test
    public void popularPlayersSearchAndProfile() {
        MatchActivity home = startApp();
        ((ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // Turning to page 2 also sets the action bar title to Player.
        assertEquals("Player", home.getSupportActionBar().getTitle().toString());
        RecyclerView popular = rows(fragmentView(home, BPlayerFrag.class).findViewById(R.id.rvPopularPlayers));
        System.out.println("Players section: " + texts(popular));
        assertEquals(5, popular.getAdapter().getItemCount());
        View first = popular.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Arjun Mehra", ((TextView) first.findViewById(R.id.tvPlayer)).getText().toString());
        assertEquals("Northland", ((TextView) first.findViewById(R.id.tvTeam)).getText().toString());
        // waitFor is handed each drawable itself, so each wait ends once an image has been loaded
        // into that view.
        waitFor(() -> ((ImageView) first.findViewById(R.id.ivTeam)).getDrawable());
        waitFor(() -> ((ImageView) first.findViewById(R.id.ivPlayer)).getDrawable());
        first.performClick();
        Intent profile = shadowOf(home).getNextStartedActivity();
        assertEquals(PlayerProfileAct.class.getName(), profile.getComponent().getClassName());
        assertEquals("101", profile.getStringExtra("playerId"));
        assertEquals("Arjun Mehra", profile.getStringExtra("title"));

        TransporterAct results = search(home, "ar");
        // The results title wraps the keyword in single quotes.
        assertEquals("'ar'", ((TextView) results.findViewById(R.id.tvName)).getText().toString());
        RecyclerView found = rows(fragmentView(results, SPlayerFrag.class).findViewById(R.id.rvPopularPlayers));
        System.out.println("Search results: " + texts(found));
        assertEquals(4, found.getAdapter().getItemCount());
        // Row 1 is tapped, and its expected title is read off the row itself, so the check does
        // not depend on result order; the id only needs to be all digits.
        found.findViewHolderForAdapterPosition(1).itemView.performClick();
        profile = shadowOf(results).getNextStartedActivity();
        assertEquals(PlayerProfileAct.class.getName(), profile.getComponent().getClassName());
        assertEquals(((TextView) found.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.tvPlayer)).getText().toString(), profile.getStringExtra("title"));
        assertTrue(profile.getStringExtra("playerId").matches("\\d+"));
    }

    @Test
    public void searchWithNoMatchSaysSo() {
        TransporterAct results = search(startApp(), "xyz");
        View section = fragmentView(results, SPlayerFrag.class);
        TextView message = section.findViewById(R.id.tvMessage);
        waitFor(() -> message.length() > 0);
        System.out.println("No-result screen: " + texts(results.getWindow().getDecorView()));
        assertTrue(message.isShown());
        // The no-match message quotes the keyword the same way the title does.
        assertEquals("No result found for 'xyz'", message.getText().toString());
        assertEquals(0, ((RecyclerView) section.findViewById(R.id.rvPopularPlayers)).getAdapter().getItemCount());
    }

    @Test
    public void tapBeforeRelayoutAndFailedRefreshOfResults() throws Exception {
        MatchActivity home = startApp();
        ((ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView popular = rows(fragmentView(home, BPlayerFrag.class).findViewById(R.id.rvPopularPlayers));
        // notifyDataSetChanged leaves every holder without a known adapter position until the next
        // layout. The tap on child 0 comes before any layout, so the test expects no activity to
        // start.
        popular.getAdapter().notifyDataSetChanged();
        popular.getChildAt(0).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());

        // a refresh failing after results were shown says so
        View section = fragmentView(search(home, "ar"), SPlayerFrag.class);
        // Results are shown first, so the failure below is a refresh of existing results rather
        // than a first load.
        rows(section.findViewById(R.id.rvPopularPlayers));
        // Only the search URL changes, so the pull's refresh is the request that fails.
        Constant.searchPlayer = service.getBaseUrl() + "missing?q=";
        pull(section.findViewById(R.id.swipeRefreshLayout));
        TextView message = section.findViewById(R.id.tvMessage);
        waitFor(message::isShown);
        // The expected text holds a space and a newline between its two sentences.
        assertEquals("Something went wrong! \nPlease try after some time", message.getText().toString());
    }
}
