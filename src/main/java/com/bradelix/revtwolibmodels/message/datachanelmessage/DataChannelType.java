package com.bradelix.revtwolibmodels.message.datachanelmessage;

/**
 * Type names for data channel messages. FILES and LOG have the same string values as
 * DataChannelModule.FILES and DataChannelModule.LOG.
 */
public class DataChannelType {
    public static final String INFO = "info";
    public static final String REPLY = "reply";
    public static final String UNSUPPORTED = "unsupported";
    public static final String SUBSCRIBE = "subscribe";
    public static final String UNSUBSCRIBE = "unsubscribe";
    public static final String SIZE = "size";
    public static final String FILES = "files";
    public static final String CANCEL = "cancel";
    public static final String SEND = "send";
    public static final String GET = "get";
    public static final String TABLES = "tables";
    public static final String TABLE = "table";
    public static final String HISTORY = "history";
    public static final String DIR = "dir";
    public static final String LOG = "log";
}
