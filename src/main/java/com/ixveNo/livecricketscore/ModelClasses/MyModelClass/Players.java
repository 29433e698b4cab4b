package com.ixveNo.livecricketscore.ModelClasses.MyModelClass;

import java.io.Serializable;

/**
 * One player of a squad: id, full name and role.
 */
public class Players implements Serializable {
    private String id;
    /**
     * The full name in one field; there is no separate last name.
     */
    private String f_name;
    private String role;

    public String getId() {
        return id;
    }

    public String getF_name() {
        return f_name;
    }

    public String getRole() {
        return role;
    }
}
