package com.ixveNo.livecricketscore.ModelClasses.MyModelClass;

import java.io.Serializable;

/**
 * Ground of a match: its name and location, as received.
 */
public class Venue implements Serializable {
    private String name;
    /**
     * Either value is null when its key is absent.
     */
    private String location;

    public String getName() {
        return name;
    }

    public String getLocation() {
        return location;
    }
}
