/*
 * Holds a flat set of cricket figures as String fields, plus nested Batting, Bowling and Allround
 * objects and a list of TeamCurrentRanks, each reached through a getter and setter pair. Every
 * field starts null except the rank list, which starts empty. Only setTeamCurrentRanks does more
 * than store its argument: it rebuilds the list through Gson, so this object keeps its own list
 * instead of the caller's. Because the class is Serializable, Java serialization of an instance
 * also writes the nested objects and the list, and Team holds one instance under its T20 field.
 */
package com.ixveNo.livecricketscore.ModelClasses.MyModelClass;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class T20 implements Serializable {
    /**
     * Every String field holds the raw text it was set with. Nothing here parses, trims or checks
     * that text, so "12.5", "" and null all pass through unchanged, and callers must parse and
     * null-check the values themselves.
     */
    private String date;
    private String against;
    private String match_id;
    private String at;
    private String matches;
    private String innings;
    private String runs;
    private String avg;
    private String sr;
    private String no;
    private String highest;
    private String balls;
    /**
     * The S-prefixed fields start with a capital S, unlike s4w, s5w and s10w further down and
     * unlike Test's s4s to s400s. Their setters take a lower-case parameter, so the plain
     * assignment inside each setter reaches the field without needing this.
     */
    private String S4s;
    private String S6s;
    private String S0s;
    private String S50s;
    private String S100s;
    private String S200s;
    private String S300s;
    private String S400s;
    private String wickets;
    private String maidens;
    private String eco;
    private String bbi;
    private String bbm;
    private String s4w;
    private String s5w;
    private String s10w;
    private String current;
    private String deviation;
    private String trend;
    private String best;
    /**
     * The three nested objects start null and are never created here, so getBatting, getBowling
     * and getAllrounder return null until their setters run.
     */
    private Batting batting;
    private Bowling bowling;
    private Allround allrounder;
    /**
     * Starts as an empty list, so getTeamCurrentRanks on a fresh object yields size 0 rather than
     * null. setTeamCurrentRanks replaces this list instance entirely rather than adding to it.
     */
    private List<TeamCurrentRanks> teamCurrentRanks=new ArrayList<>();

    public String getDate() {
        return date;
    }

    public String getAgainst() {
        return against;
    }

    public String getAt() {
        return at;
    }

    public String getMatch_id() {
        return match_id;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setAgainst(String against) {
        this.against = against;
    }

    public void setAt(String at) {
        this.at = at;
    }

    public void setMatch_id(String match_id) {
        this.match_id = match_id;
    }

    public String getMatches() {
        return matches;
    }

    public void setMatches(String matches) {
        this.matches = matches;
    }

    public String getInnings() {
        return innings;
    }

    public void setInnings(String innings) {
        this.innings = innings;
    }

    public String getRuns() {
        return runs;
    }

    public void setRuns(String runs) {
        this.runs = runs;
    }

    public String getAvg() {
        return avg;
    }

    public void setAvg(String avg) {
        this.avg = avg;
    }

    public String getSr() {
        return sr;
    }

    public void setSr(String sr) {
        this.sr = sr;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getHighest() {
        return highest;
    }

    public void setHighest(String highest) {
        this.highest = highest;
    }

    public String getBalls() {
        return balls;
    }

    public void setBalls(String balls) {
        this.balls = balls;
    }

    public String getS4s() {
        return S4s;
    }

    public void setS4s(String s4s) {
        S4s = s4s;
    }

    public String getS6s() {
        return S6s;
    }

    public void setS6s(String s6s) {
        S6s = s6s;
    }

    public String getS0s() {
        return S0s;
    }

    public void setS0s(String s0s) {
        S0s = s0s;
    }

    public String getS50s() {
        return S50s;
    }

    public void setS50s(String s50s) {
        S50s = s50s;
    }

    public String getS100s() {
        return S100s;
    }

    public void setS100s(String s100s) {
        S100s = s100s;
    }

    public String getS200s() {
        return S200s;
    }

    public void setS200s(String s200s) {
        S200s = s200s;
    }

    public String getS300s() {
        return S300s;
    }

    public void setS300s(String s300s) {
        S300s = s300s;
    }

    public String getS400s() {
        return S400s;
    }

    public void setS400s(String s400s) {
        S400s = s400s;
    }

    public String getWickets() {
        return wickets;
    }

    public void setWickets(String wickets) {
        this.wickets = wickets;
    }

    public String getMaidens() {
        return maidens;
    }

    public void setMaidens(String maidens) {
        this.maidens = maidens;
    }

    public String getEco() {
        return eco;
    }

    public void setEco(String eco) {
        this.eco = eco;
    }

    public String getBbi() {
        return bbi;
    }

    public void setBbi(String bbi) {
        this.bbi = bbi;
    }

    public String getBbm() {
        return bbm;
    }

    public void setBbm(String bbm) {
        this.bbm = bbm;
    }

    public String getS4w() {
        return s4w;
    }

    public void setS4w(String s4w) {
        this.s4w = s4w;
    }

    public String getS5w() {
        return s5w;
    }

    public void setS5w(String s5w) {
        this.s5w = s5w;
    }

    public String getS10w() {
        return s10w;
    }

    public void setS10w(String s10w) {
        this.s10w = s10w;
    }

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public String getDeviation() {
        return deviation;
    }

    public void setDeviation(String deviation) {
        this.deviation = deviation;
    }

    public String getTrend() {
        return trend;
    }

    public void setTrend(String trend) {
        this.trend = trend;
    }

    public String getBest() {
        return best;
    }

    public void setBest(String best) {
        this.best = best;
    }

    public Batting getBatting() {
        return batting;
    }

    public void setBatting(Batting batting) {
        this.batting = batting;
    }

    public Bowling getBowling() {
        return bowling;
    }

    public void setBowling(Bowling bowling) {
        this.bowling = bowling;
    }

    public Allround getAllrounder() {
        return allrounder;
    }

    public void setAllrounder(Allround allrounder) {
        this.allrounder = allrounder;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding to or removing from the result
     * changes this object's ranks.
     */
    public List<TeamCurrentRanks> getTeamCurrentRanks() {
        return teamCurrentRanks;
    }

    /**
     * Copies the argument by serializing it to a Gson JSON tree and reading it back as
     * List<TeamCurrentRanks>, so the stored list and its elements are new objects. For a two-entry
     * list the result is a new two-entry list, and later edits to the caller's list or its entries
     * do not show up here.
     */
    public void setTeamCurrentRanks(List<TeamCurrentRanks> teamCurrentRanks) {
        // An anonymous TypeToken subclass keeps the element type that erasure would drop. Without
        // it, fromJson would get only the raw List and would not know to build TeamCurrentRanks
        // objects.
        Type listType = new TypeToken<List<TeamCurrentRanks>>() {}.getType();
        // Round-trip through a JSON tree to get properly typed elements
        JsonElement json = new Gson().toJsonTree(teamCurrentRanks);
        // A separate Gson instance is made for each conversion, so the object holds no Gson state
        // between calls.
        this.teamCurrentRanks = new Gson().fromJson(json, listType);
    }
}
