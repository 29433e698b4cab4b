/*
 * Holds the result of a player list request: a status flag, a message, and two lists of
 * ListPlayer, one under popular and one under responseResults. Both lists start as empty
 * ArrayLists rather than null, so a reader that never had them set gets an empty list. A setter
 * stores the list it is given as is, so passing null replaces the empty default with null.
 */
package com.ixveNo.livecricketscore.ModelClasses.Players;

import java.util.ArrayList;
import java.util.List;

public class ListResult {

    private List<ListPlayer> popular = new ArrayList<ListPlayer>();
    private boolean status;
    private String responseMsg;
    private List<ListPlayer> responseResults = new ArrayList<ListPlayer>();

    public List<ListPlayer> getPopular() {
        return popular;
    }

    public void setPopular(List<ListPlayer> popular) {
        this.popular = popular;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public void setResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }

    public List<ListPlayer> getResponseResults() {
        return responseResults;
    }

    public void setResponseResults(List<ListPlayer> responseResults) {
        this.responseResults = responseResults;
    }

}
