/*
 * Builds request and image URLs by joining a base URL from Constant with an id and a fixed suffix.
 * SplashActivity fills those bases from remote config, so the helpers give usable URLs only after
 * that has run; before then a base is null and the result starts with the text null. None of the
 * URL helpers read their Context parameter. The class also holds a network check and an
 * ordinal-suffix formatter for innings numbers.
 */
package com.ixveNo.livecricketscore.Utility;

import android.content.Context;
import android.net.ConnectivityManager;

import java.net.URLEncoder;

public class Common {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // True whenever any active network exists; unlike Constant.isOnline, it does not also
        // check isConnectedOrConnecting.
        return cm.getActiveNetworkInfo() != null;
    }

    public static String getTeamFlag(Context context, String value) {
        return Constant.getTeamFlag + value + ".jpg";
    }

    public static String getProfileFace(Context context, String value) {
        return Constant.getProfileFace + value + ".jpg";
    }

    public static String getCommentryDetail(Context context, String value) {
        return Constant.getCommentryDetail + value + "/commentary";
    }

    public static String getMatchDetailByMatch(Context context, String value) {
        return Constant.getMatchDetailByMatch + value;
    }

    public static String getScoreCard(Context context, String value) {
        return Constant.getScoreCard + value + "/scorecard";
    }

    public static String getRanking(Context context) {
        // Appending an empty string leaves the base text unchanged.
        return Constant.getRanking + "";
    }

    public static String getSeriesMatches(Context context, String value) {
        return Constant.getSeriesMatches + value + "/matches";
    }

    public static String getSeriesTeams(Context context, String value) {
        return Constant.getSeriesTeams + value + "/teams";
    }

    public static String getSeriesNews(Context context, String value) {
        return Constant.getNewsLink + "series/" + value;
    }

    public static String getSeriesTeamSquad(Context context, String value1, String value2) {
        // value1 goes before /teams and value2 before /squads: value1 5 and value2 9 give base +
        // 5/teams/9/squads.
        return Constant.getSeriesTeamSquad + value1 + "/teams/" + value2 + "/squads";
    }

    public static String getTeamNews(Context context, String value) {
        return Constant.getNewsLink + "team/" + value;
    }

    public static String searchPlayer(Context context, String value) {
        // The one-argument URLEncoder.encode uses the platform default charset and turns spaces
        // into +, so "ab cd" becomes ab+cd.
        return Constant.searchPlayer + URLEncoder.encode(value);
    }

    public static String getPlayerProfile(Context context, String value) {
        return Constant.getPlayerProfile + value;
    }

    public static String getProfileCover(Context context, String value) {
        return Constant.getProfileCover + value;
    }

    public static String getPlayerProfileFace(Context context, String value) {
        return Constant.getPlayerProfileFace + value + ".jpg";
    }

    public static String getMiniCommentry(Context context, String value) {
        return Constant.getMiniCommentry+ value + "/mini-commentary";
    }


    public static String getHighligh(Context context, String value) {
        return Constant.getHighligh +  value + "/highlights";
    }

    public static String getAllNews(Context context,int value) {
        // The int goes directly before a fixed language parameter: value 2 gives base +
        // 2&language=english.
        return Constant.getAllNews +  value + "&language=english";
    }

    public static String getNewsById(Context context,String value) {
        return Constant.getNewsById +  value;
    }


    public static String setInningsFormate(int inningsno) {
        // 11, 12 and 13 take th; every other number uses its last digit. Traced: 1 gives 1st, 2
        // gives 2nd, 3 gives 3rd, 4 gives 4th, 12 gives 12th, 21 gives 21st.
        String s = (inningsno >= 11 && inningsno <= 13) ? "th" : ((inningsno % 10) == 1) ? "st" : ((inningsno % 10) == 2) ? "nd" : ((inningsno % 10) == 3) ? "rd" : "th";
        String inningsId = inningsno + s;
        return inningsId;
    }
}
