/*
 * Declares the ticket operations a caller can run: opening, fetching, closing, checking, flagging
 * and listing tickets, plus two filters over a ticket list the caller already holds. Most methods
 * take an Android Context and report their result through a Callback typed to the response, not
 * through a return value. getUnreadMessages and the two filters return directly, and
 * continueTicket returns nothing. Overloads of openTicket, listTickets and listMyTickets drop
 * trailing arguments, so a caller picks the shortest form that carries what it knows.
 */
package com.bradelix.revtwolibcore;

import android.content.Context;

import com.bradelix.revtwolibmodels.callback.Callback;
import com.bradelix.revtwolibmodels.enumerations.TicketStatusEnum;
import com.bradelix.revtwolibmodels.models.Ticket;
import com.bradelix.revtwolibmodels.responses.CreateTicketResponse;
import com.bradelix.revtwolibmodels.responses.ListTicketsResponse;
import com.bradelix.revtwolibmodels.responses.TicketResponse;

import java.util.HashMap;
import java.util.List;

public interface ITicketManager {

    /**
     * Fullest openTicket form. The coordinates are boxed Doubles, so the type admits null for
     * them. Each later overload drops more: the next drops longitude, the one after drops latitude
     * too, then tags, and the last form keeps only description, tags and metadata.
     */
    void openTicket(String description, String name, String email, String phoneNumber, String[] tags, Double latitude, Double longitude, HashMap<String, Object> metadata, Context context, Callback<CreateTicketResponse> callback);

    void openTicket(String description, String name, String email, String phoneNumber, String[] tags, Double latitude, HashMap<String, Object> metadata, Context context, Callback<CreateTicketResponse> callback);

    void openTicket(String description, String name, String email, String phoneNumber, String[] tags, HashMap<String, Object> metadata, Context context, Callback<CreateTicketResponse> callback);

    void openTicket(String description, String name, String email, String phoneNumber, HashMap<String, Object> metadata, Context context, Callback<CreateTicketResponse> callback);

    /**
     * This form has no name, email or phone number, only a description, tags and metadata.
     */
    void openTicket(String description, String[] tags, HashMap<String, Object> metadata, Context context, Callback<CreateTicketResponse> callback);

    /**
     * Fetches one ticket by tid; the ticket arrives in callback.
     */
    void getTicket(long tid, Context context, Callback<TicketResponse> callback);

    void closeTicket(Long ticketId, Context context, Callback<Void> callback);

    /**
     * Delivers only the ticket's status as a TicketStatusEnum, where getTicket delivers a whole
     * TicketResponse.
     */
    void checkTicket(Long ticketId, Context context, Callback<TicketStatusEnum> callback);

    /**
     * Fullest listTickets form. Each overload below drops the last remaining argument, from offset
     * back to tags.
     */
    void listTickets(String[] tags, Double latitude, Double longitude, Double radius, String query, int limit, int offset, Context context, Callback<ListTicketsResponse> callback);

    void listTickets(String[] tags, Double latitude, Double longitude, Double radius, String query, int limit, Context context, Callback<ListTicketsResponse> callback);

    void listTickets(String[] tags, Double latitude, Double longitude, Double radius, String query, Context context, Callback<ListTicketsResponse> callback);

    void listTickets(String[] tags, Double latitude, Double longitude, Double radius, Context context, Callback<ListTicketsResponse> callback);

    void listTickets(String[] tags, Double latitude, Double longitude, Context context, Callback<ListTicketsResponse> callback);

    void listTickets(String[] tags, Double latitude, Context context, Callback<ListTicketsResponse> callback);

    void listTickets(String[] tags, Context context, Callback<ListTicketsResponse> callback);

    void listTickets(Context context, Callback<ListTicketsResponse> callback);


    /**
     * Fullest listMyTickets form. The shorter forms drop offset, then limit, then follow, and the
     * context-only form drops searchClosed as well.
     */
    void listMyTickets(boolean searchClosed, boolean follow, int limit, int offset, Context context, Callback<ListTicketsResponse> callback);

    void listMyTickets(boolean searchClosed, boolean follow, int limit, Context context, Callback<ListTicketsResponse> callback);

    void listMyTickets(boolean searchClosed, boolean follow, Context context, Callback<ListTicketsResponse> callback);

    void listMyTickets(boolean searchClosed, Context context, Callback<ListTicketsResponse> callback);

    void listUserTickets(boolean includeClosed, Context context, Callback<ListTicketsResponse> callback);

    void listMyTickets(Context context, Callback<ListTicketsResponse> callback);

    void flagTicket(long tid, String chatId, final Context context, final Callback<Void> callback);

    void continueTicket(Context context, long tid, String text);

    /**
     * Returns its count at once rather than through a callback.
     */
    int getUnreadMessages(Context context);

    /**
     * Both filters take a list and return a list, with no Context or callback, so they can run on
     * tickets already fetched by a list call.
     */
    List<Ticket> filterTicketsByStatus(List<Ticket> tickets, TicketStatusEnum status);

    List<Ticket> filterTicketsByMyTicket(List<Ticket> tickets, boolean isMyTicket);
}
