package com.ixveNo.livecricketscore.ModelClasses.MyModelClass;

import java.io.Serializable;

/**
 * First team of a match detail or commentary (not Match's inner Team1). Values are Strings
 * as received; id is handed to the flag URL builder.
 */
public class Team1 implements Serializable {
    private String id;
    /**
     * Values are null when absent. There are no setters, so only deserialization fills them.
     */
    private String name;
    private String s_name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getS_name() {
        return s_name;
    }
}
