package com.ixveNo.livecricketscore.ModelClasses.MyModelClass;

/**
 * A commentary line of MiniCommentry's comm_lines. It is Commentary under another name: the same
 * "comm_lines" rows that MatchComtryDetail and HighLights read as Commentary.
 */
public class CommandLines extends Commentary {
}
