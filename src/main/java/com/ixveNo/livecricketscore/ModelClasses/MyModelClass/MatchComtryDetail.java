/*
 * Holds a detailed match snapshot. It has String fields for ids, cache settings, rates, target and
 * last wicket, nested header, venue, over summary and team objects, and lists of batsmen, bowlers
 * and commentary lines. Every field has accessors, and all but team1 and team2 are public, so
 * callers can bypass the setters. The three list setters rebuild their argument through a Gson
 * JSON round trip, and setComm_lines also turns an untyped List of Object into Commentary
 * elements. No list has a default, so each is null until set.
 */
package com.ixveNo.livecricketscore.ModelClasses.MyModelClass;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

public class MatchComtryDetail implements Serializable {
    /**
     * Public fields can be written directly, which skips the Gson rebuild the list setters do.
     * Assigning batsman directly stores the caller's own list.
     */
    public String match_id;
    public String series_id;
    public String series_name;
    public String data_path;
    public String burst_cache_id;
    public String burst_cache;
    public String burst_cache_time;
    /**
     * Cache and refresh settings are raw strings. Nothing here parses them into numbers or times.
     */
    public String pulltoRefreshStopRate;
    public String range;
    /**
     * crr, rrr, prtshp, proj_scr and target are stored as given. None is worked out from the
     * others here.
     */
    public String crr;
    public String rrr;
    public String prtshp;
    public String proj_scr;
    public String target;
    public String alerts;
    public String last_wkt;
    public String last_wkt_name;
    public String last_wkt_score;
    public String team1_name;
    public String team2_name;
    public Header header;
    public Venue venue;
    public Over_summary over_summary;
    public Bat_team bat_team;
    public Bow_team bow_team;
    public List<BatsMan> batsman;
    public List<Bowler> bowler;
    /**
     * team1 and team2 are package-private, unlike the fields around them. Code outside this
     * package reaches them only through getTeam1, getTeam2 and their setters.
     */
    Team1 team1;
    Team2 team2;
    public List<Commentary> comm_lines;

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

    public String getProj_scr() {
        return proj_scr;
    }

    public void setProj_scr(String proj_scr) {
        this.proj_scr = proj_scr;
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

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public String getPulltoRefreshStopRate() {
        return pulltoRefreshStopRate;
    }

    public void setPulltoRefreshStopRate(String pulltoRefreshStopRate) {
        this.pulltoRefreshStopRate = pulltoRefreshStopRate;
    }

    public String getBurst_cache_id() {
        return burst_cache_id;
    }

    public void setBurst_cache_id(String burst_cache_id) {
        this.burst_cache_id = burst_cache_id;
    }

    public String getBurst_cache() {
        return burst_cache;
    }

    public void setBurst_cache(String burst_cache) {
        this.burst_cache = burst_cache;
    }

    public String getBurst_cache_time() {
        return burst_cache_time;
    }

    public void setBurst_cache_time(String burst_cache_time) {
        this.burst_cache_time = burst_cache_time;
    }

    public String getCrr() {
        return crr;
    }

    public void setCrr(String crr) {
        this.crr = crr;
    }

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header header) {
        this.header = header;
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

    public Bow_team getBow_team() {
        return bow_team;
    }

    public void setBow_team(Bow_team bow_team) {
        this.bow_team = bow_team;
    }

    public List<BatsMan> getBatsman() {
        return batsman;
    }

    /**
     * The list passes through Gson as a JSON tree and comes back typed as BatsMan. A null
     * argument yields null.
     */
    public void setBatsman(List<BatsMan> batsman) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<BatsMan>>() {
        }.getType();
        // Gson builds the elements as new BatsMan objects too, so changing a BatsMan after this
        // call doesn't change the stored copy.
        this.batsman = gson.fromJson(gson.toJsonTree(batsman), type);
    }

    public List<Bowler> getBowler() {
        return bowler;
    }

    public void setBowler(List<Bowler> bowler) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<Bowler>>() {
        }.getType();
        // Builds a fresh ArrayList of new Bowler objects from the argument's JSON form, so later
        // edits to the caller's list or its elements don't show here. A null argument gives null.
        this.bowler = gson.fromJson(gson.toJsonTree(bowler), type);
    }

    public List<Commentary> getComm_lines() {
        return comm_lines;
    }

    /**
     * Takes List<Object> but stores List<Commentary>. Each element is written to JSON and read
     * back as a Commentary, so elements may be maps keyed by Commentary's field names; Gson drops
     * keys that match no field. Because List<Commentary> isn't a List<Object>, getComm_lines()
     * can't be passed back here without widening it.
     */
    public void setComm_lines(List<Object> comm_lines) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<Commentary>>() {
        }.getType();
        this.comm_lines = gson.fromJson(gson.toJsonTree(comm_lines), type);
    }

    public String getRrr() {
        return rrr;
    }

    public void setRrr(String rrr) {
        this.rrr = rrr;
    }

    public String getTeam1_name() {
        return team1_name;
    }

    public void setTeam1_name(String team1_name) {
        this.team1_name = team1_name;
    }

    public String getTeam2_name() {
        return team2_name;
    }

    public void setTeam2_name(String team2_name) {
        this.team2_name = team2_name;
    }

    public Team1 getTeam1() {
        return team1;
    }

    public void setTeam1(Team1 team1) {
        this.team1 = team1;
    }

    public Team2 getTeam2() {
        return team2;
    }

    public void setTeam2(Team2 team2) {
        this.team2 = team2;
    }

    public String getSeries_name() {
        return series_name;
    }

    public void setSeries_name(String series_name) {
        this.series_name = series_name;
    }
}
