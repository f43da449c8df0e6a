/*
 * Gson maps the nested "ticket" object to a Ticket, whose transient flags start false.
 */
package com.bradelix.revtwolibmodels.responses;

import com.google.gson.annotations.SerializedName;
import com.bradelix.revtwolibmodels.models.Ticket;

/**
 * Gson-mapped reply to getTicket.
 */
public class TicketResponse extends ResponseBase {

    @SerializedName("ticket")
    private Ticket ticket;

    public Ticket getTicket() {
        return ticket;
    }
}
