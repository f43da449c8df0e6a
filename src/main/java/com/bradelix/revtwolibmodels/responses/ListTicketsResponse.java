/*
 * Gson-mapped list of tickets with a more flag and a chat token, added to ResponseBase's status.
 */
package com.bradelix.revtwolibmodels.responses;

import com.google.gson.annotations.SerializedName;
import com.bradelix.revtwolibmodels.models.Ticket;

import java.util.ArrayList;
import java.util.List;

public class ListTicketsResponse extends ResponseBase {

    @SerializedName("more")
    private Boolean more;
    /**
     * Starts empty, so a reply without a tickets key gives an empty list, but the constructor and
     * setter replace it with the caller's reference, which may be null.
     */
    @SerializedName("tickets")
    private List<Ticket> tickets = new ArrayList<>();
    @SerializedName("chatToken")
    private String chatToken;

    public ListTicketsResponse() {
    }

    public ListTicketsResponse(String status, Boolean more, List<Ticket> tickets, String chatToken) {
        super(status);
        this.more = more;
        this.tickets = tickets;
        this.chatToken = chatToken;
    }

    public Boolean getMore() {
        return more;
    }

    public void setMore(Boolean more) {
        this.more = more;
    }

    /**
     * Hands back the live list, not a copy.
     */
    public List<Ticket> getTickets() {
        return tickets;
    }

    public void setTickets(List<Ticket> tickets) {
        this.tickets = tickets;
    }

    public String getChatToken() {
        return chatToken;
    }

    public void setChatToken(String chatToken) {
        this.chatToken = chatToken;
    }
}
