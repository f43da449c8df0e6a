package com.bradelix.revtwolibmodels.message;

/**
 * Holds only static string constants, with no instance state and no checks on values.
 */
public class PubnubMessageModule {
    /**
     * Self explanatory. Shouldertap name
     */
    public static final String SHOULDERTAP = "shouldertap";
    /**
     * Self explanatory. connection module name
     */
    public static final String CONNECTION = "connection";
    /**
     * Self explanatory. chat module name
     */
    public static final String CHAT = "chat";
}
