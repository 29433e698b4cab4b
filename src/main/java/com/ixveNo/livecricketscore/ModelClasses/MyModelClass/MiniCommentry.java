/*
 * Holds one snapshot of a match's live score and commentary: identifiers, nested header, venue,
 * over summary, both sides, batsman and bowler lists, commentary lines and loose text and numeric
 * values. It has no logic beyond storage, filled by setters and read by getters. The batsman and
 * bowler setters rebuild the given list through Gson, so a new list is stored, while comm_lines
 * and every other reference is kept exactly as passed. Java serialization of an instance succeeds
 * only if the nested objects it holds at that moment are serializable too.
 */
package com.ixveNo.livecricketscore.ModelClasses.MyModelClass;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MiniCommentry implements Serializable {

    private String match_id;
    private String series_id;
    private String series_name;
    private String data_path;

    /**
     * header, venue, over_summary, bat_team, bowler, comm_lines and bow_team have package access,
     * so code in this package can read or replace them without the setters and the copying they
     * do.
     */
    Header header;
    private String alerts;

    Venue venue;
    Over_summary over_summary;
    Bat_team bat_team;
    /**
     * batsman is public and holds plain Objects, so nothing checks what each entry is; readers
     * must test and cast every element, and any code can assign a list directly, skipping the copy
     * in setBatsman.
     */
    public List<Object> batsman = new ArrayList<>();
    List<Bowler> bowler = new ArrayList<>();

    /**
     * These values are kept as text, not numbers; callers that compute with them must parse them
     * and handle null or non-numeric strings themselves.
     */
    private String crr;
    private String overs_left;
    private String target;
    private String prtshp;
    private String last_wkt;
    private String last_wkt_name;
    private String last_wkt_score;

    List<Commentary> comm_lines = new ArrayList<>();

    private String range;
    /**
     * Unlike the text fields, these are primitives, so on an instance where they were never set
     * they read as 0 or false rather than null.
     */
    private float pulltoRefreshStopRate;
    private float burst_cache_id;
    private boolean burst_cache;
    private float burst_cache_time;

    private String rrr;
    Bow_team bow_team;

    public String getMatch_id() {
        return match_id;
    }

    public void setMatch_id(String match_id) {
        this.match_id = match_id;
    }

    public String getSeries_id() {
        return series_id;
    }

    public void setSeries_id(String series_id) {
        this.series_id = series_id;
    }

    public String getSeries_name() {
        return series_name;
    }

    public void setSeries_name(String series_name) {
        this.series_name = series_name;
    }

    public String getData_path() {
        return data_path;
    }

    public void setData_path(String data_path) {
        this.data_path = data_path;
    }

    public String getAlerts() {
        return alerts;
    }

    public void setAlerts(String alerts) {
        this.alerts = alerts;
    }

    public Venue getVenue() {
        return venue;
    }

    public void setVenue(Venue venue) {
        this.venue = venue;
    }

    public Over_summary getOver_summary() {
        return over_summary;
    }

    public void setOver_summary(Over_summary over_summary) {
        this.over_summary = over_summary;
    }

    public Bat_team getBat_team() {
        return bat_team;
    }

    public void setBat_team(Bat_team bat_team) {
        this.bat_team = bat_team;
    }

    public List<Object> getBatsman() {
        return batsman;
    }

    /**
     * Serializes the argument to a JSON tree and reads it back as List<Object>, so the field gets
     * a fresh list and later edits to the caller's list do not reach it. Because the element type
     * is Object, Gson rebuilds elements in its generic forms (maps, lists, strings, numbers,
     * booleans), so a list of custom objects comes back as a list of maps.
     */
    public void setBatsman(List<Object> batsman) {

        Gson gson = new Gson();
        Type type = new TypeToken<List<Object>>(){}.getType();
        this.batsman = gson.fromJson(gson.toJsonTree(batsman), type);

    }

    public List<Bowler> getBowler() {
        return bowler;
    }

    /**
     * Same JSON round trip as setBatsman but typed as List<Bowler>, so each Bowler is rebuilt from
     * its serialized fields; fields Gson skips when writing, such as transient ones, are not
     * carried into the copy.
     */
    public void setBowler(List<Bowler> bowler) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<Bowler>>(){}.getType();
        this.bowler = gson.fromJson(gson.toJsonTree(bowler), type);

    }

    public String getCrr() {
        return crr;
    }

    public void setCrr(String crr) {
        this.crr = crr;
    }

    public String getOvers_left() {
        return overs_left;
    }

    public void setOvers_left(String overs_left) {
        this.overs_left = overs_left;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getPrtshp() {
        return prtshp;
    }

    public void setPrtshp(String prtshp) {
        this.prtshp = prtshp;
    }

    public String getLast_wkt() {
        return last_wkt;
    }

    public void setLast_wkt(String last_wkt) {
        this.last_wkt = last_wkt;
    }

    public String getLast_wkt_name() {
        return last_wkt_name;
    }

    public void setLast_wkt_name(String last_wkt_name) {
        this.last_wkt_name = last_wkt_name;
    }

    public String getLast_wkt_score() {
        return last_wkt_score;
    }

    public void setLast_wkt_score(String last_wkt_score) {
        this.last_wkt_score = last_wkt_score;
    }

    public List<Commentary> getComm_lines() {
        return comm_lines;
    }

    /**
     * Stores the caller's list itself, without the copy used for batsman and bowler, so the caller
     * and this object share one list.
     */
    public void setComm_lines(List<Commentary> comm_lines) {
        this.comm_lines = comm_lines;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public float getPulltoRefreshStopRate() {
        return pulltoRefreshStopRate;
    }

    public void setPulltoRefreshStopRate(float pulltoRefreshStopRate) {
        this.pulltoRefreshStopRate = pulltoRefreshStopRate;
    }

    public float getBurst_cache_id() {
        return burst_cache_id;
    }

    public void setBurst_cache_id(float burst_cache_id) {
        this.burst_cache_id = burst_cache_id;
    }

    public boolean isBurst_cache() {
        return burst_cache;
    }

    public void setBurst_cache(boolean burst_cache) {
        this.burst_cache = burst_cache;
    }

    public float getBurst_cache_time() {
        return burst_cache_time;
    }

    public void setBurst_cache_time(float burst_cache_time) {
        this.burst_cache_time = burst_cache_time;
    }

    public String getRrr() {
        return rrr;
    }

    public void setRrr(String rrr) {
        this.rrr = rrr;
    }

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public Bow_team getBow_team() {
        return bow_team;
    }

    public void setBow_team(Bow_team bow_team) {
        this.bow_team = bow_team;
    }
}
