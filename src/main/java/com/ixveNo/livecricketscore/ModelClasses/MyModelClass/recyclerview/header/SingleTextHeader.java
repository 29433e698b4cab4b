/*
 * Plain holder of a single title string, written by the setter and read back by the getter.
 */
package com.ixveNo.livecricketscore.ModelClasses.MyModelClass.recyclerview.header;

public class SingleTextHeader {
    String title;


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
