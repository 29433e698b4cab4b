/*
 * Checks the static helpers the screens call, one concern per test: DConverter's date format and
 * time-ago labels, Common's request URLs and innings ordinals, the online checks in Constant and
 * Glob, Glob's permission request, and PreferencesUtils' saved strings. Each test builds its own
 * activity or context through Robolectric. The date test pins the default zone and puts it back
 * afterwards. The URL test runs the splash first, and every URL it expects is the data service's
 * base URL plus a route.
 */
package com.ixveNo.livecricketscore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixveNo.livecricketscore.Classes.DConverter;
import com.ixveNo.livecricketscore.Utility.Common;
import com.ixveNo.livecricketscore.Utility.Constant;
import com.ixveNo.livecricketscore.Utility.Glob;
import com.ixveNo.livecricketscore.Utility.PreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.TimeZone;

/**
 * The helpers the screens rest on: dates and time-ago labels, request URLs and innings ordinals,
 * the network and permission checks, and saved strings.
 */
public class HelpersTest extends AppTest {

    /**
     * Millisecond spans that the time-ago cases subtract from the current time. MIN is a long, so
     * DAY (86,400,000) and 40 * DAY (3,456,000,000, past the int range) are computed in long
     * arithmetic and do not overflow.
     */
    static final long MIN = 60 * 1000L, HOUR = 60 * MIN, DAY = 24 * HOUR;

    @Test
    public void datesAndTimeAgoBands() {
        // The default zone is saved here and restored in the finally block, so later tests do not
        // inherit UTC.
        TimeZone zone = TimeZone.getDefault();
        // The expected labels are written for UTC, so both the formatted date and the day bands
        // depend on this zone.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            assertEquals("Sat, 05 Dec, 09:30 AM", DConverter.FormatDate("EEE, dd MMM, hh:mm a", "1796463000000"));
            // The current time is read once, so every case below is measured from the same
            // instant.
            long now = System.currentTimeMillis();
            assertEquals("just now", DConverter.getTimeAgo(now - 5000));
            // 90 seconds falls in the single-minute band, not "1 minutes ago".
            assertEquals("a minute ago", DConverter.getTimeAgo(now - 90 * 1000));
            // 49 minutes 59 seconds gives 49, not 50, so partial minutes are dropped rather than
            // rounded.
            assertEquals("49 minutes ago", DConverter.getTimeAgo(now - 49 * MIN - 59 * 1000));
            // seconds are taken as seconds
            assertEquals("10 minutes ago", DConverter.getTimeAgo(now / 1000 - 10 * 60 - 5));
            assertEquals("an hour ago", DConverter.getTimeAgo(now - 60 * MIN));
            assertEquals("3 hours ago", DConverter.getTimeAgo(now - 3 * HOUR - MIN));
            // 30 hours is past the hour bands but under two days.
            assertEquals("yesterday", DConverter.getTimeAgo(now - 30 * HOUR));
            // Past yesterday the label is the date itself. Building the expected value with
            // FormatDate keeps it in step with the zone: 5 days back shows day and month, and 40
            // days back adds the year.
            assertEquals(DConverter.FormatDate("dd MMM", String.valueOf(now - 5 * DAY)), DConverter.getTimeAgo(now - 5 * DAY));
            assertEquals(DConverter.FormatDate("dd MMM yyyy", String.valueOf(now - 40 * DAY)), DConverter.getTimeAgo(now - 40 * DAY));
            // A time in the future and a zero time both give null, so callers must expect a null
            // label.
            assertNull(DConverter.getTimeAgo(now + HOUR));
            assertNull(DConverter.getTimeAgo(0));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void urlsReachTheServiceRoutesAndInningsOrdinals() {
        runSplash();
        Context c = RuntimeEnvironment.getApplication();
        String b = service.getBaseUrl();
        assertEquals(b + "images/flags/12.jpg", Common.getTeamFlag(c, "12"));
        assertEquals(b + "images/faces/101.jpg", Common.getProfileFace(c, "101"));
        assertEquals(b + "images/faces/101.jpg", Common.getPlayerProfileFace(c, "101"));
        assertEquals(b + "images/covers/c.jpg", Common.getProfileCover(c, "c.jpg"));
        assertEquals(b + "matches/5002", Common.getMatchDetailByMatch(c, "5002"));
        assertEquals(b + "matches/5002/commentary", Common.getCommentryDetail(c, "5002"));
        assertEquals(b + "matches/5002/scorecard", Common.getScoreCard(c, "5002"));
        assertEquals(b + "matches/5002/mini-commentary", Common.getMiniCommentry(c, "5002"));
        assertEquals(b + "matches/5002/highlights", Common.getHighligh(c, "5002"));
        assertEquals(b + "rankings", Common.getRanking(c));
        assertEquals(b + "series/3001/matches", Common.getSeriesMatches(c, "3001"));
        assertEquals(b + "series/3001/teams", Common.getSeriesTeams(c, "3001"));
        assertEquals(b + "series/3001/teams/11/squads", Common.getSeriesTeamSquad(c, "3001", "11"));
        // The space in the search term becomes "+", so the query is form-encoded.
        assertEquals(b + "players/search?q=ar+ja", Common.searchPlayer(c, "ar ja"));
        assertEquals(b + "players/101", Common.getPlayerProfile(c, "101"));
        // The news route puts the page number and a fixed language in its query string.
        assertEquals(b + "news?page=2&language=english", Common.getAllNews(c, 2));
        assertEquals(b + "news/901", Common.getNewsById(c, "901"));

        // 11, 12 and 13 take "th", while 22 and 101 take "nd" and "st", so the suffix follows the
        // last two digits, not the last one alone.
        String[] ordinals = new String[9];
        int[] numbers = {1, 2, 3, 4, 11, 12, 13, 22, 101};
        for (int i = 0; i < numbers.length; i++)
            ordinals[i] = Common.setInningsFormate(numbers[i]);
        assertArrayEquals(new String[]{"1st", "2nd", "3rd", "4th", "11th", "12th", "13th", "22nd", "101st"}, ordinals);
    }

    @Test
    public void networkChecks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.State[] states = {NetworkInfo.State.CONNECTED, NetworkInfo.State.CONNECTING, NetworkInfo.State.DISCONNECTED};
        NetworkInfo.DetailedState[] details = {NetworkInfo.DetailedState.CONNECTED, NetworkInfo.DetailedState.CONNECTING, NetworkInfo.DetailedState.DISCONNECTED};
        // The three arrays run in parallel: each index pairs a state and a detailed state with the
        // answer both helpers must give.
        boolean[] online = {true, true, false};
        for (int i = 0; i < states.length; i++) {
            // Each case installs a Wi-Fi network in that state as the active network.
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(details[i], ConnectivityManager.TYPE_WIFI, 0, true, states[i]));
            // Both helpers must agree, and CONNECTING already counts as online.
            assertEquals(online[i], Constant.isOnline(activity));
            assertEquals(online[i], Glob.isOnline(activity));
        }
        // With no active network at all, both return false rather than failing.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(Constant.isOnline(activity));
        assertFalse(Glob.isOnline(activity));
    }

    @Test
    public void permissionCheckAsksForWhatIsMissing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Three of the five checked permissions are granted, so two are missing.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The check returns false while any permission is missing, and it requests only the
        // missing ones.
        assertFalse(Glob.checkMultiplePermissions(activity));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The request carries code 124 and lists the two missing permissions in this order.
        assertEquals(124, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE},
                request.requestedPermissions);

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
        // Once every permission is granted, the check returns true.
        assertTrue(Glob.checkMultiplePermissions(activity));
    }

    @Test
    public void savedStrings() {
        Context c = RuntimeEnvironment.getApplication();
        PreferencesUtils prefs = PreferencesUtils.getInstance(c);
        // A key that was never set reads as an empty string, not null.
        assertEquals("", prefs.getPrefString("never-set"));
        prefs.setPrefString("key", "value");
        assertEquals("value", PreferencesUtils.getInstance(c).getPrefString("key"));
        // Values live in the private preferences file named after the app name plus "MyPref", so
        // code that reads that file directly sees the same keys.
        assertEquals("value", c.getSharedPreferences(c.getString(R.string.app_name) + "MyPref",
                Context.MODE_PRIVATE).getString("key", null));
    }
}
