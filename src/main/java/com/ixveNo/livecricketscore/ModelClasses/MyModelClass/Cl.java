/*
 * Holds 32 private String values with a plain getter and setter for each, and no other logic.
 * Allround, Batting, Bowling and Debut each keep one Cl by reference. The class declares no
 * serialVersionUID, so Java derives one from its shape. Adding, removing or renaming a field
 * therefore stops older serialized instances from being read back.
 */
package com.ixveNo.livecricketscore.ModelClasses.MyModelClass;

import java.io.Serializable;

public class Cl  implements Serializable {

    /**
     * Every value is text, including counts and rates, so a caller needing a number must parse it.
     * For example, Integer.parseInt on a runs value of "120" gives 120, while a null value makes
     * it throw NumberFormatException.
     */
    private String  date, against,at,match_id,matches,innings,runs,avg,sr,no,highest,balls,
            s4s,s6s,s0s,s50s,s100s,s200s,s300s,s400s,wickets,maidens,eco,bbi,bbm,s4w,s5w,
            s10w,current,deviation,trend,best;


    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAgainst() {
        return against;
    }

    public void setAgainst(String against) {
        this.against = against;
    }

    public String getAt() {
        return at;
    }

    public void setAt(String at) {
        this.at = at;
    }

    /**
     * The id is kept as text, so comparisons must use equals rather than ==.
     */
    public String getMatch_id() {
        return match_id;
    }

    public void setMatch_id(String match_id) {
        this.match_id = match_id;
    }

    public String getMatches() {
        return matches;
    }

    public void setMatches(String matches) {
        this.matches = matches;
    }

    public String getInnings() {
        return innings;
    }

    public void setInnings(String innings) {
        this.innings = innings;
    }

    public String getRuns() {
        return runs;
    }

    public void setRuns(String runs) {
        this.runs = runs;
    }

    /**
     * Returns the stored text unchanged. Double.parseDouble("45.5") gives 45.5, but a null here
     * makes that call throw NullPointerException.
     */
    public String getAvg() {
        return avg;
    }

    public void setAvg(String avg) {
        this.avg = avg;
    }

    public String getSr() {
        return sr;
    }

    public void setSr(String sr) {
        this.sr = sr;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getHighest() {
        return highest;
    }

    public void setHighest(String highest) {
        this.highest = highest;
    }

    public String getBalls() {
        return balls;
    }

    public void setBalls(String balls) {
        this.balls = balls;
    }

    /**
     * The s-prefixed values, from s4s to s400s and from s4w to s10w, are plain strings like the
     * rest; nothing checks that they hold digits.
     */
    public String getS4s() {
        return s4s;
    }

    public void setS4s(String s4s) {
        this.s4s = s4s;
    }

    public String getS6s() {
        return s6s;
    }

    public void setS6s(String s6s) {
        this.s6s = s6s;
    }

    public String getS0s() {
        return s0s;
    }

    public void setS0s(String s0s) {
        this.s0s = s0s;
    }

    public String getS50s() {
        return s50s;
    }

    public void setS50s(String s50s) {
        this.s50s = s50s;
    }

    public String getS100s() {
        return s100s;
    }

    public void setS100s(String s100s) {
        this.s100s = s100s;
    }

    public String getS200s() {
        return s200s;
    }

    public void setS200s(String s200s) {
        this.s200s = s200s;
    }

    public String getS300s() {
        return s300s;
    }

    public void setS300s(String s300s) {
        this.s300s = s300s;
    }

    public String getS400s() {
        return s400s;
    }

    public void setS400s(String s400s) {
        this.s400s = s400s;
    }

    public String getWickets() {
        return wickets;
    }

    public void setWickets(String wickets) {
        this.wickets = wickets;
    }

    public String getMaidens() {
        return maidens;
    }

    public void setMaidens(String maidens) {
        this.maidens = maidens;
    }

    public String getEco() {
        return eco;
    }

    /**
     * Accepts any text, including null or an empty string, with no validation.
     */
    public void setEco(String eco) {
        this.eco = eco;
    }

    public String getBbi() {
        return bbi;
    }

    public void setBbi(String bbi) {
        this.bbi = bbi;
    }

    public String getBbm() {
        return bbm;
    }

    public void setBbm(String bbm) {
        this.bbm = bbm;
    }

    public String getS4w() {
        return s4w;
    }

    public void setS4w(String s4w) {
        this.s4w = s4w;
    }

    public String getS5w() {
        return s5w;
    }

    public void setS5w(String s5w) {
        this.s5w = s5w;
    }

    public String getS10w() {
        return s10w;
    }

    public void setS10w(String s10w) {
        this.s10w = s10w;
    }

    /**
     * current, deviation and trend are separate strings; nothing here computes one from another,
     * so each must be set on its own.
     */
    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public String getDeviation() {
        return deviation;
    }

    public void setDeviation(String deviation) {
        this.deviation = deviation;
    }

    public String getTrend() {
        return trend;
    }

    public void setTrend(String trend) {
        this.trend = trend;
    }

    public String getBest() {
        return best;
    }

    /**
     * Plain assignment like every other setter here; the value is not trimmed or checked.
     */
    public void setBest(String best) {
        this.best = best;
    }
}
