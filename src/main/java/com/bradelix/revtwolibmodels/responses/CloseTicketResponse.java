package com.bradelix.revtwolibmodels.responses;

/**
 * Gson-mapped reply to closeTicket; only its status is sent.
 */
public class CloseTicketResponse extends ResponseBase {
}
