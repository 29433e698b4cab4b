package com.ixveNo.livecricketscore.ModelClasses.MyModelClass;

import java.io.Serializable;

/**
 * The match referee. Kept apart from Umpire although both hold only a name.
 */
public class Referee implements Serializable {
    /**
     * Null when the key is absent.
     */
    private String name;

    public String getName() {
        return name;
    }
}
