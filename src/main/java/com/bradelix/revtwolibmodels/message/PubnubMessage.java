/*
 * Gson-mapped PubNub message used in both directions. An outgoing one is built with the
 * two-argument constructor plus setSdp or setCandidate. The no-argument constructor matters for
 * incoming ones: Gson calls it, so the initializer of module runs, and an absent "module" key
 * leaves it "".
 */
package com.bradelix.revtwolibmodels.message;

import com.google.gson.annotations.SerializedName;

/**
 * A PubNub message to or from the called device: module and type name what it is; a chat notice
 * carries text and ticket id, an offer its sdp, an ICE candidate its candidate.
 */
public class PubnubMessage {

    /**
     * "" rather than null, so offers and candidates, which carry no module, still compare.
     */
    @SerializedName("module")
    private String module = "";
    @SerializedName("type")
    private String type;
    @SerializedName("text")
    private String text;
    @SerializedName("ticketid")
    private String ticketId;
    @SerializedName("sdp")
    private String sdp;
    /**
     * Typed as Candidate rather than as a String like the same key in PubnubCallerMessage, so the
     * two message classes cannot share parsing code.
     */
    @SerializedName("candidate")
    private Candidate candidate;

    public PubnubMessage() {}

    /**
     * Passing null here overrides the "" default, so comparisons on getModule then need their own
     * null check.
     */
    public PubnubMessage(String module, String type) {
        this.module = module;
        this.type = type;
    }

    public String getModule() {
        return module;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public String getTicketId() {
        return ticketId;
    }

    public String getSdp() {
        return sdp;
    }

    public void setSdp(String sdp) {
        this.sdp = sdp;
    }

    public Candidate getCandidate() {
        return candidate;
    }

    public void setCandidate(Candidate candidate) {
        this.candidate = candidate;
    }
}
