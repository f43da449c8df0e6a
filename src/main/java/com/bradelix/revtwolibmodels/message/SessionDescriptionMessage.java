/*
 * Outgoing Gson payload. Both fields are set only by the constructor and, with no getters, are
 * read only through serialization under "sdp" and "type".
 */
package com.bradelix.revtwolibmodels.message;

import com.google.gson.annotations.SerializedName;

/**
 * A session description sent over PubNub, its type in lower case, e.g. "answer".
 */
public class SessionDescriptionMessage {

    @SerializedName("sdp")
    private String sdp;
    @SerializedName("type")
    private String type;

    public SessionDescriptionMessage(String sdp, String type) {
        this.sdp = sdp;
        this.type = type;
    }
}
