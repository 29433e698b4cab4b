/*
 * A plain mutable pair of strings with no checks. Either field stays null until its setter runs.
 */
package com.ixveNo.livecricketscore.ModelClasses.MyModelClass.recyclerview;

/**
 * Row model holding a title and a sub-title.
 */
public class TwoTextView {
    private String title;
    private String subTitle;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
}
