/*
 * Header shared by data channel messages in both directions. Incoming messages are filled by Gson
 * through the no-argument constructor. Outgoing ones are built with the four-argument constructor.
 * Only id and more can change afterwards, through their setters.
 */
package com.bradelix.revtwolibmodels.message.datachanelmessage;

import com.google.gson.annotations.SerializedName;

/**
 * Header of every data channel message: the request id, its module and type, and a "more" flag.
 */
public class DataChannelMessageBase {
    @SerializedName("id")
    private int id;

    @SerializedName("module")
    private String module;

    @SerializedName("type")
    private String type;

    /**
     * An int rather than a boolean, so it is written and read as a number; it is 0 when absent.
     */
    @SerializedName("more")
    private int more;

    public DataChannelMessageBase() {
    }

    public DataChannelMessageBase(int id, String module, String type, int more) {
        this.id = id;
        this.module = module;
        this.type = type;
        this.more = more;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getModule() {
        return module;
    }

    public String getType() {
        return type;
    }

    public int getMore() {
        return more;
    }

    public void setMore(int more) {
        this.more = more;
    }
}
