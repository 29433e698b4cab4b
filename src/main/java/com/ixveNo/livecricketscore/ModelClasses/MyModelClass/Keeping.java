/*
 * Holds two string lists, title and header, for one Serializable object. Both start empty, and
 * only the setters replace them, by copying the argument through a Gson JSON round trip. The
 * getters return the live list, so edits through them change this object.
 */
package com.ixveNo.livecricketscore.ModelClasses.MyModelClass;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Keeping implements Serializable {
    List<String> title;
    List<String> header;

    public Keeping() {
        this.title = new ArrayList<String>();
        this.header = new ArrayList<String>();
    }

    public List<String> getTitle() {
        return title;
    }

    public void setTitle(List<String> title) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<String>>() {
        }.getType();
        // Gson rebuilds the argument as a new ArrayList, so later edits to the caller's list don't
        // reach this field, and the field stays Serializable. A null argument gives null.
        this.title = gson.fromJson(gson.toJsonTree(title), type);
    }

    public List<String> getHeader() {
        return header;
    }

    public void setHeader(List<String> header) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<String>>() {
        }.getType();
        // Same copy for header. After setHeader(null), getHeader returns null instead of the empty
        // default.
        this.header = gson.fromJson(gson.toJsonTree(header), type);
    }
}
