/*
 * Keeps five values under test, odi, t20, ipl and cl, each typed Object, so any value is accepted
 * and nothing is checked. Readers must test the runtime type before casting, and every field is
 * null until set.
 */
package com.ixveNo.livecricketscore.ModelClasses.MyModelClass;

import java.io.Serializable;

public class Stats  implements Serializable {

    Object test;
    Object odi;
    Object t20;
    Object ipl;
    Object cl;

    public Object getTest() {
        return test;
    }

    public void setTest(Object test) {
        this.test = test;
    }

    public Object getOdi() {
        return odi;
    }

    public void setOdi(Object odi) {
        this.odi = odi;
    }

    public Object getT20() {
        return t20;
    }

    public void setT20(Object t20) {
        this.t20 = t20;
    }

    public Object getIpl() {
        return ipl;
    }

    public void setIpl(Object ipl) {
        this.ipl = ipl;
    }

    public Object getCl() {
        return cl;
    }

    public void setCl(Object cl) {
        this.cl = cl;
    }
}
