/*
 * Groups five separately settable references. None has a default, so each getter returns null
 * until its setter runs, and each setter stores the given object as is.
 */
package com.ixveNo.livecricketscore.ModelClasses.MyModelClass;

import java.io.Serializable;

public class LastPlayed implements Serializable {
    /**
     * When serializing, ObjectOutputStream.writeObject throws NotSerializableException if a
     * non-null field holds an object whose class isn't Serializable.
     */
    Test test;
    Odi odi;
    T20 t20;
    Ipl ipl;
    Cl cl;

    public Test getTest() { return test; }

    public void setTest(Test test) { this.test = test; }

    public Odi getOdi() { return odi; }

    public void setOdi(Odi odi) { this.odi = odi; }

    public T20 getT20() { return t20; }

    public void setT20(T20 t20) { this.t20 = t20; }

    public Ipl getIpl() { return ipl; }

    public void setIpl(Ipl ipl) { this.ipl = ipl; }

    public Cl getCl() { return cl; }

    public void setCl(Cl cl) { this.cl = cl; }
}
