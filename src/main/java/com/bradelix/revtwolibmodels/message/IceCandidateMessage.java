/*
 * Gson payload for one outgoing ICE candidate. The constructor sets all three fields once, and
 * with no getters the values leave the object only through serialization under the annotated keys.
 */
package com.bradelix.revtwolibmodels.message;

import com.google.gson.annotations.SerializedName;

/**
 * An ICE candidate sent to the caller over PubNub, read there as a PubnubCallerMessage.
 */
public class IceCandidateMessage {

    @SerializedName("candidate")
    private String candidate;
    @SerializedName("sdpMLineIndex")
    private int sdpMLineIndex;
    @SerializedName("type")
    private String type;

    public IceCandidateMessage(String candidate, int sdpMLineIndex, String type) {
        this.candidate = candidate;
        this.sdpMLineIndex = sdpMLineIndex;
        this.type = type;
    }
}
