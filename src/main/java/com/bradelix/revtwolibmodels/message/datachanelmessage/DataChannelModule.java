package com.bradelix.revtwolibmodels.message.datachanelmessage;

/**
 * Module names for data channel messages, kept apart from the Pubnub module names.
 */
public class DataChannelModule {
    public static final String SYSTEM = "system";
    public static final String KEEPALIVE = "keepalive";
    public static final String CLI = "cli";
    public static final String SCREEN = "screen";
    public static final String FILES = "files";
    public static final String LOG = "log";
    public static final String SQLITE = "sqlite";
}
