package com.ixveNo.livecricketscore.ModelClasses.Players;

/**
 * One player of a popular-players list or a search result.
 */
public class ListPlayer {
    /**
     * All text, with no setters and not Serializable. Fields stay null when their key is absent.
     */
    private String id;
    private String fullName;
    private String teamId;
    private String teamName;

    public String getId() {
        return id;
    }

    public String getFullName() {
        return fullName;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }
}
