/*
 * Checks the launcher path through SplashActivity, which fetches config from the service named by
 * the cricket.service property and fills Constant before MatchActivity opens. A full start must
 * leave every endpoint string in Constant under the service's base URL and reach five home
 * matches. The splash starts MatchActivity three seconds after the config arrives. If it is
 * stopped when that time comes, the start waits until it resumes. An unreachable service and a
 * blank key each end in the same toast and a finished splash with nothing started.
 */
package com.ixveNo.livecricketscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.ixveNo.livecricketscore.Activity.MatchActivity;
import com.ixveNo.livecricketscore.Splash.SplashActivity;
import com.ixveNo.livecricketscore.Utility.Constant;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import cricketservice.CricketDataService;

/**
 * The start: the launcher reads the remote config into Constant and opens the home screen.
 */
public class StartTest extends AppTest {

    @Test
    public void launcherReachesHomeMatches() throws Exception {
        MatchActivity home = startApp();
        int endpoints = 0;
        // Public fields of Constant that are static Strings named get… or searchPlayer are taken
        // as endpoints; each must start with the base URL.
        for (Field field : Constant.class.getFields())
            if (field.getType() == String.class && Modifier.isStatic(field.getModifiers())
                    && (field.getName().startsWith("get") || field.getName().equals("searchPlayer"))) {
                assertTrue(field.getName(), ((String) field.get(null)).startsWith(service.getBaseUrl()));
                endpoints++;
            }
        // Exactly 20 such endpoints, so one that was added or left unfilled changes the count.
        assertEquals(20, endpoints);
        RecyclerView list = rows(home.findViewById(R.id.rvMiniScore));
        System.out.println("Home screen: " + texts(list));
        assertEquals(5, list.getAdapter().getItemCount());
    }

    @Test
    public void matchActivityOpensThreeSecondsAfterTheConfig() {
        // Clearing getHomeLink lets the wait below see the value this splash writes rather than
        // one left by an earlier start.
        Constant.getHomeLink = null;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> Constant.getHomeLink != null);
        // The looper clock is advanced by hand: at 2900 ms after the config nothing has started,
        // and the extra 100 ms reaches the three-second mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MatchActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void launchDueWhileAwayRunsOnReturn() {
        Constant.getHomeLink = null;
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(() -> Constant.getHomeLink != null);
        // Stopping before the delay ends and then idling 4 s past it shows the launch does not
        // fire while the splash is stopped.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        controller.restart().start().resume();
        // Idling after resume runs the launch that came due while the splash was away.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(MatchActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void unreachableServiceToastsAndFinishes() {
        // Starting and stopping a service gives a base URL on a port that no longer answers, so
        // the config fetch fails to connect.
        CricketDataService stopped = CricketDataService.start(0);
        stopped.stop();
        // fetchAndActivate reads this property for the config URL.
        System.setProperty("cricket.service", stopped.getBaseUrl());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(splash::isFinishing);
        assertEquals("Server Not Respond!!!\nPlease Try Again", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void blankKeyToastsAndFinishes() throws Exception {
        HttpServer blank = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The reply is a valid config with an empty MyCricketKey plus a served marker used only by
        // the test.
        blank.createContext("/config", exchange -> {
            byte[] body = "{\"MyCricketKey\": \"\", \"served\": \"yes\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        blank.start();
        System.setProperty("cricket.service", "http://127.0.0.1:" + blank.getAddress().getPort() + "/");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Seeing served as yes proves the config was fetched and activated, so the finish that
        // follows comes from the blank key and not a failed fetch.
        waitFor(() -> splash.mFirebaseRemoteConfig.getString("served").equals("yes"));
        waitFor(splash::isFinishing);
        blank.stop(0);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals("Server Not Respond!!!\nPlease Try Again", ShadowToast.getTextOfLatestToast());
    }
}
