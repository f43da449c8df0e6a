/*
 * Gson-mapped reply that adds a called device id, ticket id, token, ICE server list and STUN
 * string to the status kept by ResponseBase. Gson fills it through the no-arg constructor and the
 * SerializedName keys.
 */
package com.bradelix.revtwolibmodels.models;

import com.google.gson.annotations.SerializedName;
import com.bradelix.revtwolibmodels.responses.ResponseBase;

import java.util.ArrayList;
import java.util.List;

public class Session extends ResponseBase {

    /**
     * The JSON key is uuid even though the field is named calledDeviceId, and the constructor
     * below never sets it.
     */
    @SerializedName("uuid")
    private String calledDeviceId;
    @SerializedName("ticketid")
    private Long ticketid;
    @SerializedName("token")
    private String token;
    @SerializedName("iceservers")
    private List<IceServer> iceservers = new ArrayList<>();
    @SerializedName("stun")
    private String stun;

    public Session() {}

    public Session(String status, Long ticketid, String token, List<IceServer> iceservers, String stun) {
        super(status);
        this.ticketid = ticketid;
        this.token = token;
        this.iceservers = iceservers;
        this.stun = stun;
    }

    public Long getTicketid() {
        return ticketid;
    }

    public void setTicketid(Long ticketid) {
        this.ticketid = ticketid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Returns the stored list itself, so changes by the caller alter this session.
     */
    public List<IceServer> getIceservers() {
        return iceservers;
    }

    public void setIceservers(List<IceServer> iceservers) {
        this.iceservers = iceservers;
    }

    public String getStun() {
        return stun;
    }

    public void setStun(String stun) {
        this.stun = stun;
    }

    public String getCalledDeviceId() {
        return calledDeviceId;
    }

    public void setCalledDeviceId(String calledDeviceId) {
        this.calledDeviceId = calledDeviceId;
    }
}
