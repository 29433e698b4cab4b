package com.ixveNo.livecricketscore.ModelClasses.MyModelClass;

import java.io.Serializable;

/**
 * One row of a player ranking. id, rank and rating are numbers; trend is "up", "down" or
 * anything else for no change.
 */
public class PlayerCurrentRanks implements Serializable {
    /**
     * The int fields read 0 when their key is absent, where the String fields read null.
     */
    private int id;
    private String name;
    private String country;
    private int currentRank;
    private int currentRating;
    /**
     * A null trend falls under "anything else" and shows no change.
     */
    private String trend;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCountry() {
        return country;
    }

    public int getCurrentRank() {
        return currentRank;
    }

    public int getCurrentRating() {
        return currentRating;
    }

    public String getTrend() {
        return trend;
    }
}
