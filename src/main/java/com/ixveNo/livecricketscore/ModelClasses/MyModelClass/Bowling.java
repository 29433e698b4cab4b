/*
 * Holds two string lists, a Stats object, one object each of Test, Odi, T20, Ipl and Cl, and a
 * PlayerCurrentRanks list. Plain setters keep the caller's reference, while the three list setters
 * store Gson copies, so edits to a passed list after the call do not reach this object.
 */
package com.ixveNo.livecricketscore.ModelClasses.MyModelClass;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Same layout as Batting.
 */
public class Bowling implements Serializable {
    /**
     * Both string lists start empty, and their getters return the stored lists themselves rather
     * than copies.
     */
    List<String> title = new ArrayList<>();
    List<String> header = new ArrayList<>();
    Stats stats;
    Test test;

    public Stats getStats() {
        return stats;
    }

    /**
     * Stores the reference as given; null is accepted and leaves getStats returning null.
     */
    public void setStats(Stats stats) {
        this.stats = stats;

    }
    Odi odi;
    T20 t20;
    Ipl ipl;
    Cl cl;
    public List<String> getTitle() {
        return title;
    }

    /**
     * Gson copies the argument through a JSON tree into a new list. A null argument makes the
     * field null.
     */
    public void setTitle(List<String> title) {
        Gson gson=new Gson();
        java.lang.reflect.Type type = new TypeToken<List<String>>(){}.getType();
        this.title = gson.fromJson(gson.toJsonTree(title), type);
    }

    public List<String> getHeader() {
        return header;
    }

    /**
     * Builds a new list from the argument's JSON tree; passing null replaces the empty default
     * with null, so getHeader can then return null.
     */
    public void setHeader(List<String> header) {
        Gson gson=new Gson();
        java.lang.reflect.Type type = new TypeToken<List<String>>(){}.getType();
        this.header = gson.fromJson(gson.toJsonTree(header), type);
    }

    public Test getTest() {
        return test;
    }

    public Odi getOdi() {
        return odi;
    }

    public T20 getT20() {
        return t20;
    }

    public void setTest(Test test) {
        this.test = test;
    }

    public void setOdi(Odi odi) {
        this.odi = odi;
    }

    public void setT20(T20 t20) {
        this.t20 = t20;
    }

    public Ipl getIpl() {
        return ipl;
    }

    public void setIpl(Ipl ipl) {
        this.ipl = ipl;
    }

    public Cl getCl() {
        return cl;
    }

    public void setCl(Cl cl) {
        this.cl = cl;
    }

    /**
     * Empty until setPlayerCurrentRanks runs. Gson creates new element objects, so the stored
     * elements are never the caller's instances.
     */
    List<PlayerCurrentRanks> playerCurrentRanks = new ArrayList<>();

    public List<PlayerCurrentRanks> getPlayerCurrentRanks() {
        return playerCurrentRanks;
    }

    /**
     * Gson copies the argument through a JSON tree and maps each element by field name; a JSON
     * null gives a null field.
     */
    public void setPlayerCurrentRanks(List<PlayerCurrentRanks> playerCurrentRanks) {
        this.playerCurrentRanks = new Gson().fromJson(
                new Gson().toJsonTree(playerCurrentRanks),new TypeToken<List<PlayerCurrentRanks>>() {
                }.getType());
    }
}
