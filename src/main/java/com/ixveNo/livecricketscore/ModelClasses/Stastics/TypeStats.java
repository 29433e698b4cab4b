/*
 * Groups PlayerStats lists by match format (Odi, T20 and Test) under a header and a feed header.
 * Each list starts as an empty ArrayList, so callers can iterate before any setter runs. The
 * setters store the passed list reference itself rather than copying it, so later changes to that
 * list show through the getters.
 */
package com.ixveNo.livecricketscore.ModelClasses.Stastics;

import java.util.ArrayList;
import java.util.List;

public class TypeStats {

    private String feedHeader;
    private String header;
    private List<PlayerStats> Odi = new ArrayList<PlayerStats>();
    private List<PlayerStats> T20 = new ArrayList<PlayerStats>();
    private List<PlayerStats> Test = new ArrayList<PlayerStats>();


    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getFeedHeader() {
        return feedHeader;
    }

    public void setFeedHeader(String feedHeader) {
        this.feedHeader = feedHeader;
    }

    public List<PlayerStats> getT20() {
        return T20;
    }

    public void setT20(List<PlayerStats> T20) {
        this.T20 = T20;
    }

    public List<PlayerStats> getTest() {
        return Test;
    }

    public void setTest(List<PlayerStats> Test) {
        this.Test = Test;
    }

    public List<PlayerStats> getOdi() {
        return Odi;
    }

    public void setOdi(List<PlayerStats> Odi) {
        this.Odi = Odi;
    }

}
