/*
 * Gson target for every request that arrives on the data channel. One flat class carries the
 * header inherited from DataChannelMessageBase plus the parameters of all modules, grouped by the
 * comments below, so a single parse serves every module.
 */
package com.bradelix.revtwolibmodels.message.datachanelmessage;

import com.google.gson.annotations.SerializedName;

/**
 * A request from the other peer. Each module reads only the fields it needs; absent ones stay
 * 0 or null.
 */
public class DataChannelInMessage extends DataChannelMessageBase {
    // log history and subscription
    @SerializedName("level")
    private int level;

    /**
     * An explicit 0 and a missing key read the same here and in every other numeric field, so a
     * handler cannot tell "not given" from zero.
     */
    @SerializedName("before")
    private int before;

    @SerializedName("count")
    private int count;

    // sqlite
    @SerializedName("database")
    private String database;

    @SerializedName("table")
    private String table;

    @SerializedName("offset")
    private int offset;

    // files: path under the internal storage path, and the chunks of a file sent to this device
    @SerializedName("path")
    private String path;

    /**
     * A long, unlike the int counters beside it, so values beyond the int range parse without
     * overflow.
     */
    @SerializedName("sequence")
    private long sequence;

    @SerializedName("first")
    private int first;

    @SerializedName("last")
    private int last;

    /**
     * Chunk content travels as a string, because JSON has no raw byte type.
     */
    @SerializedName("data")
    private String data;

    // screen
    @SerializedName("height")
    private float height;

    public int getLevel() {
        return level;
    }

    public int getBefore() {
        return before;
    }

    public int getCount() {
        return count;
    }

    public String getDatabase() {
        return database;
    }

    public String getTable() {
        return table;
    }

    public int getOffset() {
        return offset;
    }

    public String getPath() {
        return path;
    }

    public long getSequence() {
        return sequence;
    }

    public int getFirst() {
        return first;
    }

    public int getLast() {
        return last;
    }

    public String getData() {
        return data;
    }

    public float getHeight() {
        return height;
    }
}
