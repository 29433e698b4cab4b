package com.ixveNo.livecricketscore.ModelClasses.MyModelClass;

import java.io.Serializable;

/**
 * Held by MatchDetail; no member is read.
 */
public class Toss implements Serializable {
}
