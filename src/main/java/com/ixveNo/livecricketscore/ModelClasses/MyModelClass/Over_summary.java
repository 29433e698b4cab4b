/*
 * Keeps seven text fields describing an over, each with one getter and one setter and no other
 * logic. Numbers arrive as text, so readers parse them themselves, and a field never set is null.
 * MiniCommentry holds one instance as its over_summary.
 */
package com.ixveNo.livecricketscore.ModelClasses.MyModelClass;

import java.io.Serializable;

public class Over_summary implements Serializable {
    private String over;
    private String ball_def ;
    private String rem_over;
    private String runs;
    private String wickets;
    private String fours;
    private String sixes;

    public String getOver() {
        return over;
    }

    public String getBall_def() {
        return ball_def;
    }

    public String getRem_over() {
        return rem_over;
    }

    public String getRuns() {
        return runs;
    }

    public String getWickets() {
        return wickets;
    }

    public String getFours() {
        return fours;
    }

    public String getSixes() {
        return sixes;
    }

    public void setOver(String over) {
        this.over = over;
    }

    public void setBall_def(String ball_def) {
        this.ball_def = ball_def;
    }

    public void setRem_over(String rem_over) {
        this.rem_over = rem_over;
    }

    public void setRuns(String runs) {
        this.runs = runs;
    }

    public void setWickets(String wickets) {
        this.wickets = wickets;
    }

    public void setFours(String fours) {
        this.fours = fours;
    }

    public void setSixes(String sixes) {
        this.sixes = sixes;
    }
}
