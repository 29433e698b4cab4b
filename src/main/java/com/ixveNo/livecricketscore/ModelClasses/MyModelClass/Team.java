/*
 * Groups three format objects, Test, Odi and T20, behind plain accessors. Each one stays null
 * until its setter is called.
 */
package com.ixveNo.livecricketscore.ModelClasses.MyModelClass;

import java.io.Serializable;

public class Team implements Serializable {
    Test TEST;
    Odi ODI;
    T20 T20;

    public Test getTEST() {
        return TEST;
    }

    public void setTEST(Test TEST) {
        this.TEST = TEST;
    }

    public Odi getODI() {
        return ODI;
    }

    public void setODI(Odi ODI) {
        this.ODI = ODI;
    }

    public T20 getT20() {
        return T20;
    }

    public void setT20(T20 t20) {
        T20 = t20;
    }
}
