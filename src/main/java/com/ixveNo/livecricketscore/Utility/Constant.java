/*
 * Shared static values: status strings compared against match state text, small integer codes for
 * format choices in a pop-up, a refresh interval, and URL bases that start as null and are
 * assigned at run time from remote config. Every field except TOSS is non-final, so any code can
 * reassign it. Common's helpers read the URL bases to build full addresses.
 */
package com.ixveNo.livecricketscore.Utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Constant {

    public static long REFRESH_RATE = 10000;

    public static String INNINGSBREAK = "innings break";
    public static String INPROGRESS = "inprogress";
    public static String UPCOMING = "upcomming";
    public static String ABANDON = "abandon";
    public static String LUNCH = "LUNCH";
    public static String TEA = "tea";
    public static String COMPLETE = "complete";
    public static String PREVIEW = "preview";
    public static String WETOUTFIELD = "wetoutfield";
    public static String RAIN = "rain";
    public static String STUMP = "stump";

    public static String MOM = "mom";

    public static final String TOSS = "toss";

//    for pop up

    public static int TEST = 1;
    public static int ODI = 2;
    public static int T20 = 3;
    public static int TEAMS = 4;

    //    for live url

    public static String getPopularPlayer;
    /**
     * All of these are null until SplashActivity copies them from the MatchLink JSON, where each
     * is stored under a key spelled like its field.
     */
    public static String getHomeLink;

    public static String getTeamFlag;
    public static String getProfileFace;
    public static String getCommentryDetail;
    public static String getMatchDetailByMatch;
    public static String getScoreCard;
    public static String getRanking;
    public static String getSeriesMatches;
    public static String getSeriesTeams;
    public static String getSeriesTeamSquad;
    public static String searchPlayer;

    public static String getPlayerProfile;
    public static String getProfileCover;

    public static String getPlayerProfileFace;
    public static String getNewsLink;

    public static String getMiniCommentry;
    public static String getHighligh;

    public static String getAllNews;


    public static String getNewsById;


    public static boolean isOnline(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // isConnectedOrConnecting also counts a network that is still being set up, so this can
        // return true before data can flow.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }


}
