/*
 * Holds text values, an Extras object and four lists. Scalar setters and setExtras store what they
 * are given. Each list setter instead replaces its list with a Gson copy built from a JSON tree,
 * so later edits to the caller's list do not reach this object. Getters return the stored objects
 * themselves, not copies.
 */
package com.ixveNo.livecricketscore.ModelClasses.MyModelClass;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Innings  implements Serializable {


    /**
     * ovr and overs are separate fields with separate accessors; setting one leaves the other
     * unchanged.
     */
    private String ovr, next_batsman, next_batsman_label;
    /**
     * overs, id, score and wkts are public, so code can assign them directly and bypass their
     * setters.
     */
    public String overs;
    public String id,score,wkts;


    private String  innings_id,bat_team_id,bat_team_name,bowl_team_id;
    /**
     * Stored by reference through setExtras; stays null until that setter runs.
     */
    Extras extras;
    /**
     * After setBatsmen, Gson's Object mapping returns JSON objects as maps and numbers as Double.
     * For example, an element holding an int 5 in a field runs comes back as a map whose entry
     * runs maps to 5.0.
     */
    List<Object> batsmen = new ArrayList<>();
    /**
     * bowlers, fow and pplay start as empty lists, so a getter called before its setter returns an
     * empty list, not null.
     */
    List<Bowler> bowlers = new ArrayList<>();
    List<Fow> fow = new ArrayList<>();
    List<PPlay> pplay = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getWkts() {
        return wkts;
    }

    public void setWkts(String wkts) {
        this.wkts = wkts;
    }

    public String getOvers() {
        return overs;
    }

    public void setOvers(String overs) {
        this.overs = overs;
    }

    public String getInnings_id() {
        return innings_id;
    }

    public void setInnings_id(String innings_id) {
        this.innings_id = innings_id;
    }

    public String getBat_team_id() {
        return bat_team_id;
    }

    public void setBat_team_id(String bat_team_id) {
        this.bat_team_id = bat_team_id;
    }

    public String getBat_team_name() {
        return bat_team_name;
    }

    public void setBat_team_name(String bat_team_name) {
        this.bat_team_name = bat_team_name;
    }

    public String getBowl_team_id() {
        return bowl_team_id;
    }

    public void setBowl_team_id(String bowl_team_id) {
        this.bowl_team_id = bowl_team_id;
    }

    public String getOvr() {
        return ovr;
    }

    public void setOvr(String ovr) {
        this.ovr = ovr;
    }

    public String getNext_batsman() {
        return next_batsman;
    }

    public void setNext_batsman(String next_batsman) {
        this.next_batsman = next_batsman;
    }

    public String getNext_batsman_label() {
        return next_batsman_label;
    }

    public void setNext_batsman_label(String next_batsman_label) {
        this.next_batsman_label = next_batsman_label;
    }

    public Extras getExtras() {
        return extras;
    }

    public void setExtras(Extras extras) {
        this.extras = extras;
    }

    public List<Object> getBatsmen() {
        return batsmen;
    }

    /**
     * Gson copies the argument through a JSON tree. Elements come back as generic Gson objects,
     * and null input stores null.
     */
    public void setBatsmen(List<Object> batsmen) {
        this.batsmen = new Gson().fromJson(
                new Gson().toJsonTree(batsmen),new TypeToken<List<Object>>() {
                }.getType());
    }

    /**
     * Returns the stored list itself; adding to it changes this Innings directly, with no Gson
     * copy.
     */
    public List<Bowler> getBowlers() {
        return bowlers;
    }

    /**
     * Gson copies the argument through a JSON tree. This replaces the empty default list with a
     * new one, or with null for null input.
     */
    public void setBowlers(List<Bowler> bowlers) {
        this.bowlers = new Gson().fromJson(
                new Gson().toJsonTree(bowlers),new TypeToken<List<Bowler>>() {
                }.getType());
    }

    public List<Fow> getFow() {
        return fow;
    }

    /**
     * Same conversion: a new list from the argument's JSON tree, and null leaves the field null.
     */
    public void setFow(List<Fow> fow) {
        this.fow = new Gson().fromJson(
                new Gson().toJsonTree(fow),new TypeToken<List<Fow>>() {
                }.getType());
    }

    /**
     * Like the other list getters, this may return null once setPplay has been given null.
     */
    public List<PPlay> getPplay() {
        return pplay;
    }

    /**
     * Same conversion: Gson builds a new PPlay list from the argument's JSON tree.
     */
    public void setPplay(List<PPlay> pplay) {
        this.pplay = new Gson().fromJson(
                new Gson().toJsonTree(pplay),new TypeToken<List<PPlay>>() {
                }.getType());
    }
}
