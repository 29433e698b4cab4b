package com.ixveNo.livecricketscore.ModelClasses.MyModelClass;

import java.io.Serializable;

/**
 * Ranking categories. The Object-suffixed accessors map onto the plain batting, bowling and
 * allround fields.
 */
public class Rankings implements Serializable {

     Batting batting;
     Bowling bowling;
     Allround allround;



    public Batting getBattingObject() {
        return batting;
    }

    public void setBattingObject(Batting battingObject) {
        this.batting = battingObject;
    }

    public Bowling getBowlingObject() {
        return bowling;
    }

    public void setBowlingObject(Bowling bowlingObject) {
        this.bowling = bowlingObject;
    }

    public Allround getAllroundObject() {
        return allround;
    }

    public void setAllroundObject(Allround allroundObject) {
        this.allround = allroundObject;
    }

}
