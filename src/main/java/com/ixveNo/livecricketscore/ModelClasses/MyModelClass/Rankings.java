/*
 * Stores three nested blocks typed Batting, Bowling and Allround with plain accessors and no
 * logic; each starts null. The fields have package access, so same-package code can bypass the
 * accessors. PlayerInfoModel holds one as its rankings field.
 */
package com.ixveNo.livecricketscore.ModelClasses.MyModelClass;

import java.io.Serializable;

/**
 * Ranking categories: batting, bowling and all-round.
 */
public class Rankings implements Serializable {

     Batting batting;
     Bowling bowling;
     Allround allround;



    public Batting getBatting() {
        return batting;
    }

    public void setBatting(Batting batting) {
        this.batting = batting;
    }

    public Bowling getBowling() {
        return bowling;
    }

    public void setBowling(Bowling bowling) {
        this.bowling = bowling;
    }

    public Allround getAllround() {
        return allround;
    }

    public void setAllround(Allround allround) {
        this.allround = allround;
    }

}
