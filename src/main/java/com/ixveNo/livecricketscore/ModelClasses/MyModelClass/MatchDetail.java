/*
 * Holds a match's detail record. It has id and series strings, nested api, header, venue,
 * official, toss, team and url objects, a list of players and a list of MatchComtryDetail
 * snapshots. Both lists start empty, and their setters rebuild the argument through a Gson JSON
 * round trip, so the stored list is a new ArrayList with new elements. Single objects are stored
 * by reference and start null.
 */
package com.ixveNo.livecricketscore.ModelClasses.MyModelClass;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MatchDetail implements Serializable {
    private String match_id;
    private String series_id;
    private String series_name;
    private String data_path;
    private String alerts;
    /**
     * These object fields are package-private with no defaults. Code outside the package uses the
     * accessors and must handle null.
     */
    Apis apis;
    Header header;
    Venue venue;
    Official official;
    Toss toss;
    Team1 team1;
    Team2 team2;
    Url url;
    /**
     * players and matches are the only fields with defaults. Their getters return the live list,
     * so a caller's edits change this object.
     */
    List<Players> players ;
    List<MatchComtryDetail> matches;

    public MatchDetail() {
        this.players = new ArrayList<Players>();
        this.matches = new ArrayList<MatchComtryDetail>();
    }

    public Url getUrl() {
        return url;
    }

    public void setUrl(Url url) {
        this.url = url;
    }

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

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header header) {
        this.header = header;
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

    public Official getOfficial() {
        return official;
    }

    public void setOfficial(Official official) {
        this.official = official;
    }

    public Toss getToss() {
        return toss;
    }

    public void setToss(Toss toss) {
        this.toss = toss;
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

    public List<Players> getPlayers() {
        return players;
    }

    /**
     * Gson turns the argument into a JSON tree and rebuilds it as a List of Players. A null
     * argument replaces the empty default with null.
     */
    public void setPlayers(List<Players> players) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<Players>>() {}.getType();
        this.players = gson.fromJson(gson.toJsonTree(players), type);
    }

    public Apis getApis() {
        return apis;
    }

    public void setApis(Apis apis) {
        this.apis = apis;
    }

    public List<MatchComtryDetail> getMatches() {
        return matches;
    }

    public void setMatches(List<MatchComtryDetail> matches) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<MatchComtryDetail>>() {}.getType();
        // Each MatchComtryDetail is rebuilt with all its fields, nested lists included. Gson fills
        // fields by reflection, so MatchComtryDetail's own list setters are not called during this
        // copy. A null argument leaves matches null.
        this.matches = gson.fromJson(gson.toJsonTree(matches), type);
    }
}
