package com.ixveNo.livecricketscore.ModelClasses.MyModelClass;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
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
     * The argument must be a JsonElement at run time, or the checked cast throws
     * ClassCastException. Gson builds the Commentary list from it, and null input stores null.
     */
    public void setComm_lines(List<Commentary> comm_lines) {
        this.comm_lines = new Gson().fromJson(
                (JsonElement) comm_lines,new TypeToken<List<Commentary>>() {
                }.getType());
    }
}
