/*
 * Drives the news section of the home screen under Robolectric. newsSection turns the home
 * ViewPager to page 1 and finds the attached NewsFrag's view. swipeUp sends a hand-built drag to
 * the list, and loadNext uses it to ask for the next page and then waits until the
 * SwipeRefreshLayout stops refreshing. The first test checks that a second page adds two rows to
 * the first three, and that tapping row 3 opens NewsDetailsAct with that story's id. The second
 * test pages to an empty third page, checks that a pull to refresh goes back to three rows, then
 * points the feed URL and a story id at replies that fail so the error text shows.
 */
package com.ixveNo.livecricketscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.ixveNo.livecricketscore.Activity.MatchActivity;
import com.ixveNo.livecricketscore.Activity.NewsDetailsAct;
import com.ixveNo.livecricketscore.Fragment.NewsFrag;
import com.ixveNo.livecricketscore.Utility.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * News: the paged list on the home screen and a story opened from it.
 */
public class NewsTest extends AppTest {

    /**
     * Picking page 1 and idling the main looper lets the ViewPager create and attach the news
     * fragment. Its view is taken from whichever attached fragment is a NewsFrag, and an
     * AssertionError is thrown when there is none, so a change in page order fails here.
     */
    private static View newsSection(MatchActivity home) {
        ((ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Without this idle the page change stays queued and the fragment has no view yet.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : home.getSupportFragmentManager().getFragments())
            if (fragment instanceof NewsFrag)
                return fragment.getView();
        throw new AssertionError("no news section");
    }

    /** A finger dragged up over the list and held before it lifts, so the list does not fling. */
    private static void swipeUp(RecyclerView list) {
        // All four events share t as their down time, and their event times step 0, 40 and 500 ms.
        // The finger moves 400 px up (y 900 to 500) within 40 ms, then rests at y=500 for 460 ms
        // before it lifts, which leaves no velocity to fling with.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 900, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 500, 500, 0));
        // The repeated move at the same point, 460 ms later, is what lets the velocity tracker see
        // the finger stop.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 500, 500, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 500, 500, 0));
    }

    /** Swipes up and waits for the page it asks for to arrive. */
    private static void loadNext(View section, RecyclerView list) {
        SwipeRefreshLayout refresh = section.findViewById(R.id.swNews);
        swipeUp(list);
        // The list refreshing right after the swipe is the sign that reaching its end asked for a
        // page; if the swipe missed, this fails at once instead of inside a wait.
        assertTrue("no page requested", refresh.isRefreshing());
        // waitFor keeps polling until the page's reply ends the refresh.
        waitFor(() -> !refresh.isRefreshing());
        rows(list);
    }

    @Test
    public void pagesAppendAndStoryOpens() {
        MatchActivity home = startApp();
        View section = newsSection(home);
        RecyclerView list = rows(section.findViewById(R.id.rvNews));
        // The first page gives three rows. After loadNext the second page adds two, so a count of
        // five shows the rows were appended rather than replaced.
        assertEquals(3, list.getAdapter().getItemCount());
        loadNext(section, list);
        System.out.println("News section: " + texts(list));
        assertEquals(5, list.getAdapter().getItemCount());

        // Position 3 is the first row of the second page (positions 0 to 2 are page one), so id
        // 904 shows the tap reads the appended data.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals("904", next.getStringExtra("newsId"));
        // The captured intent is replayed into a real activity, so the details screen fetches and
        // shows the same story.
        NewsDetailsAct story = Robolectric.buildActivity(NewsDetailsAct.class, next).setup().get();
        TextView headline = story.findViewById(R.id.tvHeadLine);
        waitFor(() -> headline.length() > 0);
        System.out.println("News details: " + texts(story.getWindow().getDecorView()));
        assertEquals("Eastport name unchanged squad for Northland clash", headline.getText().toString());
        assertEquals("Dec 11 2026", ((TextView) story.findViewById(R.id.tvNewsDate)).getText().toString());
        assertEquals("Captain Dev Patil said the side was ready for the fourth match.",
                ((TextView) story.findViewById(R.id.tvDetail)).getText().toString().trim());
        ImageView picture = story.findViewById(R.id.ivNewsThumb);
        // waitFor is handed the drawable itself, so it waits until an image has been set on the
        // view.
        waitFor(() -> picture.getDrawable());

        story.findViewById(R.id.ivBack).performClick();
        // Back finishes the details activity rather than starting another screen.
        assertTrue(story.isFinishing());
    }

    @Test
    public void pagingStopsAtEmptyPageAndErrorsShow() throws Exception {
        View section = newsSection(startApp());
        RecyclerView list = rows(section.findViewById(R.id.rvNews));
        loadNext(section, list);
        // The first load fetched page 2 and this one fetches page 3, which is empty.
        loadNext(section, list);
        // page 3 is empty: nothing added, and no further page is asked for
        assertEquals(5, list.getAdapter().getItemCount());
        // A further swipe after the empty page starts no refresh, which shows paging has stopped.
        swipeUp(list);
        assertFalse(((SwipeRefreshLayout) section.findViewById(R.id.swNews)).isRefreshing());
        // pulling to refresh starts again from the first page
        pull(section.findViewById(R.id.swNews));
        // Three rows again means the list was replaced by the first page, not appended to.
        waitFor(() -> list.getAdapter().getItemCount() == 3);

        // the first page failing shows the error text
        Intent start = runSplash();
        // Constant.getAllNews is static, so it is set before the second home screen is built, and
        // the first page it fetches fails.
        Constant.getAllNews = service.getBaseUrl() + "missing?page=";
        View failed = newsSection(Robolectric.buildActivity(MatchActivity.class, start).setup().get());
        TextView message = failed.findViewById(R.id.tvMessage);
        waitFor(() -> message.length() > 0);
        assertEquals(View.VISIBLE, message.getVisibility());

        // an unknown story shows the error text
        NewsDetailsAct story = launch(NewsDetailsAct.class,
                new Intent().putExtra("newsId", "999").putExtra("newsThumb", ""));
        // The story launched with id 999 and an empty thumb ends in the same visible error text as
        // the failed feed.
        TextView storyMessage = story.findViewById(R.id.tvMessage);
        waitFor(() -> storyMessage.length() > 0);
        assertEquals(View.VISIBLE, storyMessage.getVisibility());
    }
}
