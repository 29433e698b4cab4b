package com.ixveNo.livecricketscore.ModelClasses.MyModelClass;

import java.io.Serializable;
import java.util.List;

/**
 * The batting team: its innings and its score lines (one per innings). Either list stays
 * null when the key is absent.
 */
public class Bat_team implements Serializable {
    private String id;
    private String name;
    /**
     * There are no setters, so only deserialization fills these. Field names must match the JSON
     * keys.
     */
    private List<Innings> innings;
    private List<String> score;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the list itself, not a copy.
     */
    public List<Innings> getInnings() {
        return innings;
    }

    public List<String> getScore() {
        return score;
    }
}
