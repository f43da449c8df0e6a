/*
 * Gson target for every kind of message the caller receives. Only the fields of the arriving kind
 * are set; the rest keep their defaults, null for strings and 0 for sdpMLineIndex. The type and
 * module values are what tell the kinds apart, so they decide which getters carry data.
 */
package com.bradelix.revtwolibmodels.message;

import com.google.gson.annotations.SerializedName;

/**
 * A PubNub message the caller reads from "<called device>.answer": connection states, the
 * answer's sdp (SessionDescriptionMessage) and ICE candidates (IceCandidateMessage).
 */
public class PubnubCallerMessage {

    /**
     * "" rather than null, so answers and candidates, which carry no module, still compare.
     */
    @SerializedName("module")
    private String module = "";
    @SerializedName("type")
    private String type;
    @SerializedName("sdp")
    private String sdp;
    @SerializedName("candidate")
    private String candidate;
    /**
     * Reads 0 when the key is absent, which is also a valid index, so it means something only on
     * candidate messages.
     */
    @SerializedName("sdpMLineIndex")
    private int sdpMLineIndex;
    /**
     * The candidate's media stream id.
     */
    @SerializedName("sdpMid")
    private String sdpMid;

    public String getModule() {
        return module;
    }

    public String getType() {
        return type;
    }

    public String getSdp() {
        return sdp;
    }

    public String getCandidate() {
        return candidate;
    }

    public int getSdpMLineIndex() {
        return sdpMLineIndex;
    }

    public String getSdpMid() {
        return sdpMid;
    }
}
