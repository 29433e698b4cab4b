/*
 * Groups one object each of Test, Odi, T20, Ipl and Cl with a list of PlayerCurrentRanks. The five
 * single-object setters store the caller's reference, so later changes to that object show through
 * the getters. The list setter instead stores a Gson-built copy.
 */
package com.ixveNo.livecricketscore.ModelClasses.MyModelClass;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Allround implements Serializable {


    Test test;
    Odi odi;
    T20 t20;
    Ipl ipl;

    public Test getTest() {
        return test;
    }

    public void setTest(Test test) {
        this.test = test;
    }

    public Odi getOdi() {
        return odi;
    }

    public void setOdi(Odi odi) {
        this.odi = odi;
    }

    public T20 getT20() {
        return t20;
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

    Cl cl;
    /**
     * Starts as an empty list. The getter returns this stored list itself, so edits a caller makes
     * to it change this object's state.
     */
    List<PlayerCurrentRanks> playerCurrentRanks = new ArrayList<>();

    public List<PlayerCurrentRanks> getPlayerCurrentRanks() {
        return playerCurrentRanks;
    }

    /**
     * Gson copies the argument through a JSON tree into a new list. A null argument stores null.
     */
    public void setPlayerCurrentRanks(List<PlayerCurrentRanks> playerCurrentRanks) {
        this.playerCurrentRanks = new Gson().fromJson(
                new Gson().toJsonTree(playerCurrentRanks),new TypeToken<List<PlayerCurrentRanks>>() {
                }.getType());
    }
}
