package com.ixveNo.livecricketscore.ModelClasses.MyModelClass;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

/**
 * Wraps the commentary list. The field starts null, so callers must check it before iterating.
 */
public class HighLights implements Serializable {

    List<Commentary> comm_lines;

    public List<Commentary> getComm_lines() {
        return comm_lines;
    }

    /**
     * Gson builds a new Commentary list from the argument's JSON tree, and null input stores null.
     */
    public void setComm_lines(List<Commentary> comm_lines) {
        this.comm_lines = new Gson().fromJson(
                new Gson().toJsonTree(comm_lines),new TypeToken<List<Commentary>>() {
                }.getType());
    }
}
