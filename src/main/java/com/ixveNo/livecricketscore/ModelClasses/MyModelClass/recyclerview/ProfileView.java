/*
 * A plain mutable holder with one getter and one setter per field and no checks, so any value may
 * be null until set. It carries the same id, name, nationality and coverImageName values that Info
 * exposes read-only, but here they can be set.
 */
package com.ixveNo.livecricketscore.ModelClasses.MyModelClass.recyclerview;

/**
 * Row model for the profile cover: player id, name, nationality and cover image name.
 */
public class ProfileView {
    private String id;
    private String name;
    private String nationality;
    private String coverImageName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getCoverImageName() {
        return coverImageName;
    }

    public void setCoverImageName(String coverImageName) {
        this.coverImageName = coverImageName;
    }
}
