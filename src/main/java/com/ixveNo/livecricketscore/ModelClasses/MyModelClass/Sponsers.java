/*
 * Holds a single public text field, links, with a getter and setter; because it is public it can
 * also be read or set directly.
 */
package com.ixveNo.livecricketscore.ModelClasses.MyModelClass;

import java.io.Serializable;

public class Sponsers  implements Serializable {

    public String links;

    /**
     *
     * @return
     * The links
     */
    public String getLinks() {
        return links;
    }

    /**
     *
     * @param links
     * The links
     */
    public void setLinks(String links) {
        this.links = links;
    }

}
