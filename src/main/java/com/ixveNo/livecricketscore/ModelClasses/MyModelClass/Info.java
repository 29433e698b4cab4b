package com.ixveNo.livecricketscore.ModelClasses.MyModelClass;

import java.io.Serializable;
import java.util.List;

/**
 * Personal information of a player profile. Gson fills the fields by name; any absent key stays
 * null.
 */
public class Info implements Serializable {
    private String id;
    private String name;
    private String nationality;
    private String coverImageName;
    /**
     * Kept as text; no date parsing happens here.
     */
    private String doB;
    private String birth_place;
    private String role;
    /**
     * Package access, unlike the other fields. Gson still fills it, and getStyle returns null when
     * the key is absent.
     */
    Style style;
    private List<String> teams;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNationality() {
        return nationality;
    }

    public String getCoverImageName() {
        return coverImageName;
    }

    public String getDoB() {
        return doB;
    }

    public String getBirth_place() {
        return birth_place;
    }

    public String getRole() {
        return role;
    }

    public Style getStyle() {
        return style;
    }

    public List<String> getTeams() {
        return teams;
    }

    /**
     * Batting and bowling style of the player, as received.
     */
    public static class Style implements Serializable {
        private String bat;
        private String bowl;

        public String getBat() {
            return bat;
        }

        public String getBowl() {
            return bowl;
        }
    }
}
