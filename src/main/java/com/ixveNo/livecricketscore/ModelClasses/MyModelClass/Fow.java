package com.ixveNo.livecricketscore.ModelClasses.MyModelClass;

import java.io.Serializable;

/**
 * One fall of wicket: the batsman's id, the score and wicket number, and the over.
 */
public class Fow implements Serializable {
    private String id;
    /**
     * All text as received. Score and over are not parsed here.
     */
    private String score;
    private String wkt_nbr;
    private String over;

    public String getId() {
        return id;
    }

    public String getScore() {
        return score;
    }

    public String getWkt_nbr() {
        return wkt_nbr;
    }

    public String getOver() {
        return over;
    }
}
