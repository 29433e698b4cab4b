package com.ixveNo.livecricketscore.ModelClasses.MyModelClass;

import java.io.Serializable;

/**
 * Extras of an innings: byes, leg byes, wides, no balls and penalties.
 */
public class Extras implements Serializable {
    /**
     * Each value is text and null when its key is absent. Nothing here sums them.
     */
    private String b;
    private String lb;
    private String wd;
    private String nb;
    private String p;

    public String getB() {
        return b;
    }

    public String getLb() {
        return lb;
    }

    public String getWd() {
        return wd;
    }

    public String getNb() {
        return nb;
    }

    public String getP() {
        return p;
    }
}
