package com.ixveNo.livecricketscore.ModelClasses.MyModelClass;

import java.io.Serializable;

/**
 * One batsman's line. The callers fill it with the setters from the raw JSON row (keys "4s" and
 * "6s" go to fours and sixs); runs and balls stay text.
 */
public class BatsMan implements Serializable {
    /**
     * Every value stays text and any field not set stays null. Runs and balls must be parsed
     * before they are summed or compared.
     */
    private String id;
    private String name;
    private String strike;
    private String out_desc;
    private String r;
    private String b;
    private String fours;
    private String sixs;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStrike() {
        return strike;
    }

    public void setStrike(String strike) {
        this.strike = strike;
    }

    public String getOut_desc() {
        return out_desc;
    }

    public void setOut_desc(String out_desc) {
        this.out_desc = out_desc;
    }

    public String getR() {
        return r;
    }

    public void setR(String r) {
        this.r = r;
    }

    public String getB() {
        return b;
    }

    public void setB(String b) {
        this.b = b;
    }

    public String getFours() {
        return fours;
    }

    public void setFours(String fours) {
        this.fours = fours;
    }

    /**
     * The spelling sixs carries into the getter and setter names.
     */
    public String getSixs() {
        return sixs;
    }

    public void setSixs(String sixs) {
        this.sixs = sixs;
    }
}
