package com.ixveNo.livecricketscore.ModelClasses.MyModelClass;

import java.io.Serializable;

/**
 * An umpire of a match. Kept apart from Referee although both hold only a name.
 */
public class Umpire implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
