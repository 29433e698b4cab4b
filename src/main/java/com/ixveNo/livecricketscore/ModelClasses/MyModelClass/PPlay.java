package com.ixveNo.livecricketscore.ModelClasses.MyModelClass;

import java.io.Serializable;

/**
 * A powerplay of an innings. Held in Innings' list; no member is read.
 */
public class PPlay implements Serializable {
}
