package com.ixveNo.livecricketscore.ModelClasses.MyModelClass;

import java.io.Serializable;
import java.util.List;

/**
 * Scorecard of a match: its state and status text and one Innings per innings played.
 */
public class ScoreCard implements Serializable {
    private String state;
    private String status;
    /**
     * Null, not empty, when the key is absent. This is the same Innings type the team classes
     * hold.
     */
    private List<Innings> innings;

    public String getState() {
        return state;
    }

    public String getStatus() {
        return status;
    }

    public List<Innings> getInnings() {
        return innings;
    }
}
