/*
 * Holds one row of a team ranking behind read-only getters. Nothing in the class sets the fields.
 * Every value, rank, rating, points and match count included, is a String, unlike the int fields
 * of PlayerCurrentRanks, so comparing ranks needs parsing first.
 */
package com.ixveNo.livecricketscore.ModelClasses.MyModelClass;

import java.io.Serializable;

/**
 * One row of a team ranking; every value is text as received.
 */
public class TeamCurrentRanks implements Serializable {
    private String id;
    private String name;
    private String matches;
    private String currentRank;
    private String currentRating;
    private String currentPoints;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMatches() {
        return matches;
    }

    public String getCurrentRank() {
        return currentRank;
    }

    public String getCurrentRating() {
        return currentRating;
    }

    public String getCurrentPoints() {
        return currentPoints;
    }
}
