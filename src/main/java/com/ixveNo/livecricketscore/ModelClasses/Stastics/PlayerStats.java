package com.ixveNo.livecricketscore.ModelClasses.Stastics;

/**
 * One player's stats row. Gson fills it from a TypeStats list, so the JSON keys are col1 to
 * col6 and "Id" (the capital I is part of the key, as in TypeStats' Odi, T20 and Test).
 */
public class PlayerStats {
    private String col1;
    private String col2;
    private String col3;
    private String col4;
    private String col5;
    private String col6;
    /**
     * Named Id, not id, so that it matches the key "Id". Renaming it to Java style would leave it
     * null.
     */
    private String Id;

    public String getCol1() {
        return col1;
    }

    public void setCol1(String col1) {
        this.col1 = col1;
    }

    public String getCol2() {
        return col2;
    }

    public void setCol2(String col2) {
        this.col2 = col2;
    }

    public String getCol3() {
        return col3;
    }

    public void setCol3(String col3) {
        this.col3 = col3;
    }

    public String getCol4() {
        return col4;
    }

    public void setCol4(String col4) {
        this.col4 = col4;
    }

    public String getCol5() {
        return col5;
    }

    public void setCol5(String col5) {
        this.col5 = col5;
    }

    public String getCol6() {
        return col6;
    }

    public void setCol6(String col6) {
        this.col6 = col6;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        // The parameter shadows the field, so this. is needed.
        this.Id = Id;
    }
}
