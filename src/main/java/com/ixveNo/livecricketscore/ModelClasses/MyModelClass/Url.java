/*
 * Wraps one match string in a Serializable holder with a plain getter and setter. The string stays
 * null until it is set.
 */
package com.ixveNo.livecricketscore.ModelClasses.MyModelClass;

import java.io.Serializable;

public class Url implements Serializable {
    String match;

    public String getMatch() {
        return match;
    }

    public void setMatch(String match) {
        this.match = match;
    }
}
