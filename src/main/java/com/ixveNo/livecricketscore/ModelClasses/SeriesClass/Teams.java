package com.ixveNo.livecricketscore.ModelClasses.SeriesClass;

import java.io.Serializable;
import java.util.List;

/**
 * The teams of a series. The list stays null when the key is absent.
 */
public class Teams implements Serializable {
    private List<Team> teams;

    public List<Team> getTeams() {
        return teams;
    }

    /**
     * One team of a series: id, name and captain, as received.
     */
    public static class Team implements Serializable {
        private String id;
        private String name;
        /**
         * Null when the key is absent.
         */
        private String captain;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCaptain() {
            return captain;
        }
    }
}
