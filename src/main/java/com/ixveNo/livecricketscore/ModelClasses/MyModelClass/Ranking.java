/*
 * Pairs a PlayerRank under the field Player with a Team under the field Team and only stores them.
 * The accessors spell Team's full package name, which names the same class as the field.
 */
package com.ixveNo.livecricketscore.ModelClasses.MyModelClass;

import java.io.Serializable;

public class Ranking  implements Serializable {

    PlayerRank Player;
    Team Team;

    public PlayerRank getPlayer() {
        return Player;
    }

    public void setPlayer(PlayerRank player) {
        Player = player;
    }

    public com.ixveNo.livecricketscore.ModelClasses.MyModelClass.Team getTeam() {
        return Team;
    }

    public void setTeam(com.ixveNo.livecricketscore.ModelClasses.MyModelClass.Team team) {
        Team = team;
    }
}
