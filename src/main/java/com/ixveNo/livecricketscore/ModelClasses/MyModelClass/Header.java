package com.ixveNo.livecricketscore.ModelClasses.MyModelClass;

import java.io.Serializable;
import java.util.List;

/**
 * Match header used by MiniCommentry, MatchComtryDetail and MatchDetail. Gson fills the
 * fields by name; mom holds the player-of-the-match ids and momNames their names, index by index.
 */
public class Header implements Serializable {
    private String match_desc;
    /**
     * A parallel list with momNames: the name at index i belongs to the id at index i. Either list
     * may be null when its key is absent.
     */
    private List<Integer> mom;
    private List<String> momNames;
    private String start_time;
    private String state;
    private String status;
    private String timeDiff;

    public String getMatch_desc() {
        return match_desc;
    }

    public List<Integer> getMom() {
        return mom;
    }

    public List<String> getMomNames() {
        return momNames;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getState() {
        return state;
    }

    public String getStatus() {
        return status;
    }

    public String getTimeDiff() {
        return timeDiff;
    }
}
