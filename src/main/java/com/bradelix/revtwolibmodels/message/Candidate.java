/*
 * An immutable value object for one ICE candidate. Gson maps index to sdpMLineIndex and mid to
 * sdpMid, so the Java names differ from the JSON names.
 */
package com.bradelix.revtwolibmodels.message;

import com.google.gson.annotations.SerializedName;

/**
 * An ICE candidate under the names WebRTC's own JSON form uses.
 */
public class Candidate {

    @SerializedName("candidate")
    private String candidate;
    /**
     * The index of the media line in the SDP that the candidate belongs to.
     */
    @SerializedName("sdpMLineIndex")
    private int index;
    @SerializedName("sdpMid")
    private String mid;

    public Candidate(String candidate, int index, String mid) {
        this.candidate = candidate;
        this.index = index;
        this.mid = mid;
    }

    public String getCandidate() {
        return candidate;
    }

    public int getIndex() {
        return index;
    }

    public String getMid() {
        return mid;
    }
}
