/*
 * Groups three Umpire references and one Referee reference and only stores them. The fields have
 * package access and start null, so same-package code may read them directly and must expect any
 * of the four to be absent.
 */
package com.ixveNo.livecricketscore.ModelClasses.MyModelClass;

import java.io.Serializable;

public class Official implements Serializable {

     Umpire umpire1;
     Umpire umpire2;
     Umpire umpire3;
     Referee referee;

    public Umpire getUmpire1() {
        return umpire1;
    }

    public void setUmpire1(Umpire umpire1) {
        this.umpire1 = umpire1;
    }

    public Umpire getUmpire2() {
        return umpire2;
    }

    public void setUmpire2(Umpire umpire2) {
        this.umpire2 = umpire2;
    }

    public Umpire getUmpire3() {
        return umpire3;
    }

    public void setUmpire3(Umpire umpire3) {
        this.umpire3 = umpire3;
    }

    public Referee getReferee() {
        return referee;
    }

    public void setReferee(Referee referee) {
        this.referee = referee;
    }
}
