package com.bradelix.revtwolibmodels.responses;

import com.google.gson.annotations.SerializedName;
import com.bradelix.revtwolibmodels.models.Ticket;

/**
 * Gson-mapped reply to getTicket.
 */
public class TicketResponse extends ResponseBase {

    @SerializedName("ticket")
    private Ticket ticket;

    public TicketResponse() {}

    public TicketResponse(String status, Ticket ticket) {
        super(status);
        this.ticket = ticket;
    }

    public Ticket getTicket() {
        return ticket;
    }
}
