package com.ixveNo.livecricketscore.ModelClasses.MyModelClass;

import java.io.Serializable;

/**
 * One bowler's figures: overs o, maidens m, runs r and wickets w, all text as received.
 */
public class Bowler implements Serializable {
    private String id;
    private String name;
    /**
     * There are no setters, so o, m, r and w must match the JSON keys exactly. Each value is null
     * when absent.
     */
    private String o;
    private String m;
    private String r;
    private String w;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getO() {
        return o;
    }

    public String getM() {
        return m;
    }

    public String getR() {
        return r;
    }

    public String getW() {
        return w;
    }
}
