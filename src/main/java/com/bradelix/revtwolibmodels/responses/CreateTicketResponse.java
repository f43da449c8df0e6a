/*
 * Gson-mapped reply to ticket creation that adds a chat token, ticket id, uuid and token to
 * ResponseBase's status.
 */
package com.bradelix.revtwolibmodels.responses;

import com.google.gson.annotations.SerializedName;

public class CreateTicketResponse extends ResponseBase {

    @SerializedName("chatToken")
    private String chatToken;
    /**
     * Boxed Long, so a reply without ticketid leaves it null, and unboxing that into a long throws
     * NullPointerException.
     */
    @SerializedName("ticketid")
    private Long ticketid;
    @SerializedName("uuid")
    private String uuid;
    @SerializedName("token")
    private String token;

    public CreateTicketResponse() {}

    /**
     * Passes status up to ResponseBase and sets every field this class declares.
     */
    public CreateTicketResponse(String status, String chatToken, Long ticketid, String uuid, String token) {
        super(status);
        this.chatToken = chatToken;
        this.ticketid = ticketid;
        this.uuid = uuid;
        this.token = token;
    }

    public String getChatToken() {
        return chatToken;
    }

    public void setChatToken(String chatToken) {
        this.chatToken = chatToken;
    }

    public Long getTicketid() {
        return ticketid;
    }

    public void setTicketid(Long ticketid) {
        this.ticketid = ticketid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
