package com.ixveNo.livecricketscore.ModelClasses.MyModelClass;

import java.io.Serializable;

/**
 * Held by PlayerInfoModel; no member is read.
 */
public class MatchType implements Serializable {
}
