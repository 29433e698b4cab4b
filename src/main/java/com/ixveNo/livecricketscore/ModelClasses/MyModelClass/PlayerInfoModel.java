/*
 * Gathers a player's details: info, biography, debut and last-played data, match type, order,
 * title and recent-series lists, batting, bowling, keeping and rankings blocks, sponsors and an
 * availability flag. The fields are public yet also have accessors. The three list setters copy
 * their input through Gson, while every other setter stores its argument directly. The rankings
 * field uses the three-part Rankings type, not Ranking.
 */
package com.ixveNo.livecricketscore.ModelClasses.MyModelClass;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PlayerInfoModel  implements Serializable {
    public Info info;
    public String bio;
    /**
     * debut and last_played are typed Object, so they may hold any shape; readers must check the
     * runtime type before casting. last_played is a separate field from lastPlayed, and nothing
     * keeps the two in step.
     */
    public Object debut;
    public LastPlayed lastPlayed;
    public MatchType matchType;
    /**
     * These lists start empty rather than null, but because they are public, code can assign null
     * or another list directly and bypass the copying setters.
     */
    public List<String> order = new ArrayList<String>();
    public List<String> title = new ArrayList<String>();
    public Batting batting;
    public Bowling bowling;
    public Keeping keeping;
    public Rankings rankings;
    public List<String> recentSeries = new ArrayList<String>();
    public Sponsers sponsers;
    /**
     * The field is named isAvailable while its accessors are isAvailable() and setAvailable(), so
     * field-based and property-based name mapping see different names for the same value.
     */
    public boolean isAvailable;
    public Object last_played;



    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public Object getDebut() {
        return debut;
    }

    public void setDebut(Object debut) {
        this.debut = debut;
    }

    public LastPlayed getLastPlayed() {
        return lastPlayed;
    }

    public void setLastPlayed(LastPlayed lastPlayed) {
        this.lastPlayed = lastPlayed;
    }

    public MatchType getMatchType() {
        return matchType;
    }

    public void setMatchType(MatchType matchType) {
        this.matchType = matchType;
    }

    public List<String> getOrder() {
        return order;
    }

    /**
     * Copies through a JSON tree, so the field gets a new list of the same strings and later edits
     * to the caller's list do not reach it; setTitle and setRecentSeries work the same way.
     */
    public void setOrder(List<String> order) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<String>>(){}.getType();
        this.order = gson.fromJson(gson.toJsonTree(order), type);

    }

    public List<String> getTitle() {
        return title;
    }

    public void setTitle(List<String> title) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<String>>(){}.getType();
        this.title = gson.fromJson(gson.toJsonTree(title), type);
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

    public Keeping getKeeping() {
        return keeping;
    }

    public void setKeeping(Keeping keeping) {
        this.keeping = keeping;
    }

    public Rankings getRankings() {
        return rankings;
    }

    public void setRankings(Rankings rankings) {
        this.rankings = rankings;
    }

    public List<String> getRecentSeries() {
        return recentSeries;
    }

    public void setRecentSeries(List<String> recentSeries) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<String>>(){}.getType();
        this.recentSeries = gson.fromJson(gson.toJsonTree(recentSeries), type);

    }

    public Sponsers getSponsers() {
        return sponsers;
    }

    public void setSponsers(Sponsers sponsers) {
        this.sponsers = sponsers;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public void setAvailable(boolean available) {
        isAvailable = available;
    }

    public Object getLast_played() {
        return last_played;
    }

    public void setLast_played(Object last_played) {
        this.last_played = last_played;
    }
}
