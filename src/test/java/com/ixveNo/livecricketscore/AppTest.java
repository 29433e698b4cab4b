package com.ixveNo.livecricketscore;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixveNo.livecricketscore.Activity.MatchActivity;
import com.ixveNo.livecricketscore.Splash.SplashActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import cricketservice.CricketDataService;

/**
 * The host the tests share: the data service up, the setting pointing the remote config at it,
 * and Picasso's provider created as the device would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static CricketDataService service;

    @Before
    public void setUpHost() {
        // Started once and kept in a static field, so every test in the run shares the same
        // service.
        if (service == null)
            service = CricketDataService.start(0);
        // Set before each test, once the service exists, so the setting always names its base URL.
        System.setProperty("cricket.service", service.getBaseUrl());
        // Set up per test so Picasso has its context before any screen loads an image.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /**
     * Runs the launcher activity until it opens MatchActivity, so that Constant holds the
     * config's endpoints, and returns the intent it started.
     */
    protected static Intent runSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return waitFor(() -> {
            // Advances 100 ms of looper time, so posts delayed by the splash run as well.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Null until the splash starts its next activity, so waitFor keeps polling.
            return shadowOf(splash).getNextStartedActivity();
        });
    }

    protected static MatchActivity startApp() {
        return Robolectric.buildActivity(MatchActivity.class, runSplash()).setup().get();
    }

    protected static <T extends Activity> T launch(Class<T> activity, Intent intent) {
        // Run only so that Constant holds the endpoints. The intent it returns is dropped in
        // favour of the given one.
        runSplash();
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /**
     * Idles the main looper until poll gives something other than null or false; replies of the
     * data service arrive there.
     */
    protected static <T> T waitFor(Supplier<T> poll) {
        // 1000 rounds with a 10 ms sleep each take at least 10 seconds of real time before the
        // timeout.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = poll.get();
            // Both null and FALSE mean keep waiting, so a Boolean poll returns only on TRUE.
            if (value != null && !Boolean.FALSE.equals(value))
                return value;
            try {
                // The sleep gives the service's threads time to post replies to the main looper.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /**
     * Waits for the list to have rows and lays them all out.
     */
    protected static RecyclerView rows(RecyclerView list) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Exactly 1080 by 20000 so that every row is laid out, not only those that fit a screen.
        // Rows below 20000 px still stay unlaid.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    /** Whether the fragment's refresh runnable waits on its handler. */
    protected static boolean polling(Fragment fragment) throws Exception {
        // Looks only in the fragment's own class, not its superclasses. The fields must stay named
        // handler and runnable.
        Field handler = fragment.getClass().getDeclaredField("handler");
        Field runnable = fragment.getClass().getDeclaredField("runnable");
        handler.setAccessible(true);
        runnable.setAccessible(true);
        // True while the runnable is queued on the handler, that is, while a refresh is pending.
        return ((Handler) handler.get(fragment)).hasCallbacks((Runnable) runnable.get(fragment));
    }

    /** Pulls to refresh: runs the listener that the screen gave the layout, as the gesture does. */
    protected static void pull(SwipeRefreshLayout layout) throws Exception {
        // A private field of SwipeRefreshLayout, read by name. onRefresh is called directly,
        // without the refresh spinner being shown.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /**
     * The texts of the visible text views under view, in layout order.
     */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // isShown needs the view and every ancestor to be visible and attached.
        if (view instanceof TextView && view.isShown())
            texts.add(((TextView) view).getText().toString());
        // Depth-first: a parent's text comes before its children's, in child order.
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++)
                texts.addAll(texts(((android.view.ViewGroup) view).getChildAt(i)));
        return texts;
    }
}
