/*
 * Holds one object each of Test, Odi, T20, Ipl and Cl. Every setter stores the caller's reference
 * without copying, and each field stays null until its setter runs, so getters can return null.
 */
package com.ixveNo.livecricketscore.ModelClasses.MyModelClass;

import java.io.Serializable;

public class Debut implements Serializable {

    Test test;
    Odi odi;
    T20 t20;
    Ipl ipl;
    Cl cl;

    public Test getTest() {
        return test;
    }

    public Odi getOdi() {
        return odi;
    }

    public T20 getT20() {
        return t20;
    }

    public void setTest(Test test) {
        this.test = test;
    }

    public void setOdi(Odi odi) {
        this.odi = odi;
    }

    public void setT20(T20 t20) {
        this.t20 = t20;
    }

    public Ipl getIpl() {
        return ipl;
    }

    public void setIpl(Ipl ipl) {
        this.ipl = ipl;
    }

    public Cl getCl() {
        return cl;
    }

    public void setCl(Cl cl) {
        this.cl = cl;
    }
}
