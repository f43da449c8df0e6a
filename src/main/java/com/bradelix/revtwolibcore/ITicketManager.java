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

/**
 * Ticket operations. Most methods return void and hand their result to the supplied Callback.
 */
public interface ITicketManager {

    /**
     * Fullest openTicket form. Each shorter overload drops trailing arguments but always keeps
     * metadata, context and callback.
     */
    void openTicket(String title, String description, String phone, String email, String[] attachments, Double latitude, Double longitude, HashMap<String, Object> metadata, Context context, Callback<CreateTicketResponse> callback);

    void openTicket(String title, String description, String phone, String email, String[] attachments, Double latitude, HashMap<String, Object> metadata, Context context, Callback<CreateTicketResponse> callback);

    void openTicket(String title, String description, String phone, String email, String[] attachments, HashMap<String, Object> metadata, Context context, Callback<CreateTicketResponse> callback);

    void openTicket(String title, String description, String phone, String email, HashMap<String, Object> metadata, Context context, Callback<CreateTicketResponse> callback);

    /**
     * This form has no description, phone or email, only a title, attachments and metadata.
     */
    void openTicket(String title, String[] attachments, HashMap<String, Object> metadata, Context context, Callback<CreateTicketResponse> callback);

    /**
     * getTicket takes a primitive long, while closeTicket and checkTicket take a boxed Long that
     * may be null at the type level.
     */
    void getTicket(long tid, Context context, Callback<TicketResponse> callback);

    void closeTicket(Long ticketId, Context context, Callback<Void> callback);

    void checkTicket(Long ticketId, Context context, Callback<TicketStatusEnum> callback);

    /**
     * Fullest listTickets form. Each overload below drops the last remaining argument, from page
     * back to tags.
     */
    void listTickets(String[] tags, Double latitude, Double longitude, Double radius, String query, int size, int page, Context context, Callback<ListTicketsResponse> callback);

    void listTickets(String[] tags, Double latitude, Double longitude, Double radius, String query, int size, Context context, Callback<ListTicketsResponse> callback);

    void listTickets(String[] tags, Double latitude, Double longitude, Double radius, String query, Context context, Callback<ListTicketsResponse> callback);

    void listTickets(String[] tags, Double latitude, Double longitude, Double radius, Context context, Callback<ListTicketsResponse> callback);

    void listTickets(String[] tags, Double latitude, Double longitude, Context context, Callback<ListTicketsResponse> callback);

    void listTickets(String[] tags, Double latitude, Context context, Callback<ListTicketsResponse> callback);

    void listTickets(String[] tags, Context context, Callback<ListTicketsResponse> callback);

    void listTickets(Context context, Callback<ListTicketsResponse> callback);


    void listMyTickets(boolean includeOpen, boolean includeClosed, int size, int page, Context context, Callback<ListTicketsResponse> callback);

    void listMyTickets(boolean includeOpen, boolean includeClosed, int size, Context context, Callback<ListTicketsResponse> callback);

    void listMyTickets(boolean includeOpen, boolean includeClosed, Context context, Callback<ListTicketsResponse> callback);

    void listMyTickets(boolean includeOpen, Context context, Callback<ListTicketsResponse> callback);

    /**
     * Its parameter list matches listMyTickets(boolean, Context, Callback), so it cannot share
     * that name.
     */
    void listUserTickets(boolean includeClosed, Context context, Callback<ListTicketsResponse> callback);

    void listMyTickets(Context context, Callback<ListTicketsResponse> callback);

    void flagTicket(long tid, String reasonCode, final Context context, final Callback<Void> callback);

    /**
     * Context comes first here, unlike the other methods, and no callback is given.
     */
    void continueTicket(Context context, long tid, String text);

    int getUnreadMessages(Context context);

    /**
     * Both filters take only a list and a criterion, with no Context or callback.
     */
    List<Ticket> filterTicketsByStatus(List<Ticket> tickets, TicketStatusEnum status);

    List<Ticket> filterTicketsByMyTicket(List<Ticket> tickets, boolean isMyTicket);
}
