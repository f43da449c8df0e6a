/*
 * Outgoing screen-share setup. It is built with the header constructor, then given width and
 * height through the setters before serialization. A size left unset goes out as 0.0.
 */
package com.bradelix.revtwolibmodels.message.datachanelmessage;

import com.google.gson.annotations.SerializedName;

/**
 * Screen share subscription sent by the caller, with the size of its screen.
 */
public class DataChannelScreenShareSetup extends DataChannelMessageBase {
    @SerializedName("width")
    private float width;

    @SerializedName("height")
    private float height;

    public DataChannelScreenShareSetup(int id, String module, String type, int more) {
        super(id, module, type, more);
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setHeight(float height) {
        this.height = height;
    }
}
