/*
 * Holds one title string, null until set. Unlike the model classes beside it, it does not
 * implement Serializable.
 */
package com.ixveNo.livecricketscore.ModelClasses.MyModelClass.recyclerview;

public class SingleTextView {
    String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
