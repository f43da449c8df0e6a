/*
 * Gson fills status from ResponseBase and ticket from the reply; ticket is null when the key is
 * missing.
 */
package com.bradelix.revtwolibmodels.responses;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped reply to checkTicket. "ticket" holds the ticket's status text, e.g. "open".
 */
public class CheckTicketResponse extends ResponseBase {

    @SerializedName("ticket")
    private String ticket;

    public String getTicket() {
        return ticket;
    }
}
