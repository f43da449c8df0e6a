/*
 * Lets an app open, read, answer, close, rate, flag, continue and list support tickets, and query
 * knowledge-base answers, plus two local list filters and an unread-message count. Most public
 * methods are convenience overloads: each fills in one default and hands off to the next, ending
 * at one full method per operation. The list calls and openTicket save the response's chat token
 * in preferences. The list calls also merge each returned ticket with a locally stored TicketView
 * record, which supplies its new-message and following flags. Failures mostly reach the caller as
 * the Volley error's cause; two operations drop both outcomes.
 */
package com.bradelix.revtwolibcore;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.bradelix.revtwolibcore.util.LibraryUtils;
import com.bradelix.revtwolibcore.util.UriUtils;
import com.bradelix.revtwolibdataaccess.PreferencesHelper;
import com.bradelix.revtwolibdataaccess.TicketViewHelper;
import com.bradelix.revtwolibmodels.callback.Callback;
import com.bradelix.revtwolibmodels.enumerations.TicketStatusEnum;
import com.bradelix.revtwolibmodels.models.RegistrationModel;
import com.bradelix.revtwolibmodels.models.Ticket;
import com.bradelix.revtwolibmodels.models.TicketView;
import com.bradelix.revtwolibmodels.responses.CheckTicketResponse;
import com.bradelix.revtwolibmodels.responses.CloseTicketResponse;
import com.bradelix.revtwolibmodels.responses.CreateTicketResponse;
import com.bradelix.revtwolibmodels.responses.InitializeResponse;
import com.bradelix.revtwolibmodels.responses.KBResponse;
import com.bradelix.revtwolibmodels.responses.ListTicketsResponse;
import com.bradelix.revtwolibmodels.responses.TicketResponse;
import com.bradelix.revtwolibmodels.utils.BooleanUtils;
import com.bradelix.revtwolibmodels.utils.HashUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * Ticket operations against BradeLixNetwork. Each network method injects its fields first. Requests
 * are signed from the injected registration model. Results go to the caller's callback, except
 * where a method discards them.
 */
public class TicketManager implements ITicketManager {

    /**
     * Supplies the stored username and email used as defaults, and receives the chat token from
     * each create or list response.
     */
    @Inject
    PreferencesHelper preferencesHelper;
    /**
     * Holds the device id, token and secret key. Signed calls hash deviceId followed by token,
     * keyed by the secret key; other calls pass the whole model to LibraryUtils.getMac instead.
     */
    @Inject
    RegistrationModel registrationModel;
    /**
     * Local store of TicketView records keyed by ticket id, read and written only by
     * decorateTickets.
     */
    @Inject
    TicketViewHelper ticketViewHelper;

    /**
     * Full form that every other openTicket overload reaches, passing null for whatever it omits.
     */
    @Override
    public void openTicket(String description, String name, String email, String phoneNumber, String[] tags, Double lat, Double lng, HashMap<String,Object> data, final Context context,
                           final Callback<CreateTicketResponse> callback) {
        // Must run before preferencesHelper and registrationModel are read below, or on a fresh
        // instance they are still unset.
        DaggerWrapperCore.getInstance()
                .getCoreComponent(context)
                .inject(this);
        String strTags = null;
        // A null tags array is sent as null; otherwise the tags are joined with commas, e.g.
        // {"wifi","slow"} becomes "wifi,slow".
        if(tags != null) {
            strTags = TextUtils.join(",", tags);
        }
        // TextUtils.isEmpty counts both null and "" as empty, so either case falls back to the
        // stored value.
        name = TextUtils.isEmpty(name) ? preferencesHelper.getUsername() : name;
        email = TextUtils.isEmpty(email) ? preferencesHelper.getEmail() : email;
        // A null map is replaced so the Context entry can still be added. A caller's own map is
        // changed in place and keeps that entry afterwards.
        if(data == null) {
            data = new HashMap<String, Object>();
        }
        // Overwrites any "Context" key the caller already put in the map.
        data.put("Context", SystemInfoManager.getSystemInfo(context));
        // The whole map, system info included, travels as one JSON string that is RFC 3986 encoded
        // before sending.
        String baseData = new Gson().toJson(data);
        String sData = UriUtils.encodeToRFC3986(baseData);

        CustomizationManager customizationManager = new CustomizationManager();
        // A customized language takes priority; only when none is set is the device language code
        // used.
        String lang = customizationManager.getLanguage();
        if(lang == null) {
            lang = SystemInfoManager.getLanguageCode();
        }

        // The seventh argument signs the request with HashUtils.getSHA256KeyData over deviceId
        // followed by token, keyed by the secret key. getTicket, closeTicket, checkTicket,
        // flagTicket, continueTicket and the list calls build the same value.
        BradeLixNetwork.getDefaultInstance().createTicket(registrationModel.getDeviceId(), registrationModel.getToken(), description,
                name, email, phoneNumber, HashUtils.getSHA256KeyData(registrationModel.getDeviceId() + registrationModel.getToken(), registrationModel.getSecretKey()),
                strTags, lat, lng, lang, sData, new Response.Listener<CreateTicketResponse>() {
                    @Override
                    public void onResponse(final CreateTicketResponse response) {
                        // Saved before the callback, so code run from onSuccess already sees the
                        // new chat token.
                        preferencesHelper.putExtra("chatToken", response.getChatToken());
                        callback.onSuccess(response);
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The cause of the Volley error is passed on, or the error itself when it
                        // carries no cause.
                        callback.onError(error.getCause() != null ? error.getCause() : error);
                    }
                });
    }

    /**
     * Sends lng as null.
     */
    @Override
    public void openTicket(String description,  String name, String email, String phoneNumber, String[] tags, Double lat, HashMap<String,Object> data, Context context,
                           Callback<CreateTicketResponse> callback) {
        openTicket(description, name, email, phoneNumber, tags, lat, null, data, context, callback);
    }

    /**
     * Sends lat as null; the next overload in the chain also sets lng to null.
     */
    @Override
    public void openTicket(String description, String name, String email, String phoneNumber, String[] tags, HashMap<String,Object> data, Context context, Callback<CreateTicketResponse> callback) {
        openTicket(description, name, email, phoneNumber, tags,  null, data, context, callback);
    }

    /**
     * Sends no tags.
     */
    @Override
    public void openTicket(String description, String name, String email, String phoneNumber, HashMap<String,Object> data, Context context, Callback<CreateTicketResponse> callback) {
        openTicket(description, name, email, phoneNumber, null, data, context, callback);
    }

    /**
     * Passes null name, email and phone. The full overload replaces name and email with the stored
     * username and email; the phone number stays null.
     */
    @Override
    public void openTicket(String description, String[] tags, HashMap<String,Object> data, Context context, Callback<CreateTicketResponse> callback) {
        openTicket(description, null, null, null, tags, data, context, callback);
    }

    @Override
    /**
     * Gets ticket details given an id for the user.
     *
     * @param ticketId    The ticket's id number.
     * @param context     The app context.
     * @param callback    Callback to invoke on success or failure.
     */
    public void getTicket(long ticketId, Context context, final Callback<TicketResponse> callback) {
        DaggerWrapperCore.getInstance()
                .getCoreComponent(context)
                .inject(this);

        // Signed like openTicket. The response goes to the callback unchanged, and no chat token
        // is stored here.
        BradeLixNetwork.getDefaultInstance().getTicket(registrationModel.getDeviceId(), HashUtils.getSHA256KeyData(registrationModel.getDeviceId() + registrationModel.getToken(), registrationModel.getSecretKey()), ticketId,
                new Response.Listener<TicketResponse>() {
                    @Override
                    public void onResponse(final TicketResponse response) {
                        callback.onSuccess(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onError(error.getCause() != null ? error.getCause() : error);
                    }
                });
    }
    /**
     * Answers a question previously asked.
     * @param ticketId    Id of the ticket.
     * @param aId         Answer id selected.
     * @param rId         Secondary response id.
     * @param context     The app context.
     * @param callback    Callback to invoke on success or failure.
     */
    public void answersQuestion (long ticketId, String aId, String rId, Context context, final Callback<InitializeResponse> callback) {
        DaggerWrapperCore.getInstance()
                .getCoreComponent(context)
                .inject(this);
        // Sends LibraryUtils.getMac(registrationModel) where the signed calls send the key-data
        // hash, and passes aId and rId through as given.
        BradeLixNetwork.getDefaultInstance().answersQuestion(registrationModel.getDeviceId(), LibraryUtils.getMac(registrationModel),ticketId,aId,rId,
                new Response.Listener<InitializeResponse>() {
                    @Override
                    public void onResponse(final InitializeResponse response) {
                        callback.onSuccess(response);
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onError(error.getCause() != null ? error.getCause() : error);
                    }
                });
    }

    @Override
    /**
     * Closes and archives a ticket.
     * @param ticketId    Id of the ticket to close.
     * @param context     The app context.
     * @param callback    Callback to invoke on success or failure.
     */
    public void closeTicket(Long ticketId, Context context, final Callback<Void> callback) {
        DaggerWrapperCore.getInstance()
                .getCoreComponent(context)
                .inject(this);

        BradeLixNetwork.getDefaultInstance().closeTicket(registrationModel.getDeviceId(), ticketId, HashUtils.getSHA256KeyData(registrationModel.getDeviceId() + registrationModel.getToken(), registrationModel.getSecretKey()),
                new Response.Listener<CloseTicketResponse>() {
                    @Override
                    public void onResponse(CloseTicketResponse response) {
                        // The CloseTicketResponse body is discarded; the caller only learns that
                        // the close succeeded, through onSuccess(null).
                        callback.onSuccess(null);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onError(error.getCause() != null ? error.getCause() : error);
                    }
                });
    }

    /**
     * Both listeners below are empty, so neither the success nor the failure of the rating reaches
     * the caller. There is no callback parameter.
     */
    public void submitRating(Long ticketId, int rating, Context context) {
        DaggerWrapperCore.getInstance()
                .getCoreComponent(context)
                .inject(this);
        // Uses LibraryUtils.getMac rather than the key-data hash, as answersQuestion does.
        BradeLixNetwork.getDefaultInstance().submitRating(registrationModel.getDeviceId(), ticketId, LibraryUtils.getMac(registrationModel), rating,
                new Response.Listener() {

                    @Override
                    public void onResponse(Object response) {

                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
    }

    /**
     * Gets knowledge base answers for a given search string.
     *
     * @param context   The app context.
     * @param search    A string to index the answers.
     * @param tag_id    Tag identifier for this group.
     * @param callback  Callback to invoke on success or failure.
     */
    public void getKBAnswers(Context context, String search, Integer tag_id, final Callback<KBResponse> callback) {
        DaggerWrapperCore.getInstance()
                .getCoreComponent(context)
                .inject(this);
        CustomizationManager customizationManager = new CustomizationManager();
        // Same language choice as openTicket: the customized language first, then the device
        // language code.
        String lang = customizationManager.getLanguage();
        if(lang == null) {
            lang = SystemInfoManager.getLanguageCode();
        }

        BradeLixNetwork.getDefaultInstance().getKBAnswers(registrationModel.getDeviceId(), LibraryUtils.getMac(registrationModel), search, tag_id, lang,
                new Response.Listener<KBResponse>() {

                    @Override
                    public void onResponse(final KBResponse response) {
                        callback.onSuccess(response);
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Unlike the other methods, the VolleyError itself is passed on, not its
                        // cause.
                        callback.onError(error);
                    }
                });
    }

    /**
     * Determine status of a given ticket
     * @param ticketId
     * @param context
     * @param callback
     */
    @Override
    public void checkTicket(Long ticketId, Context context, final Callback<TicketStatusEnum> callback) {
        DaggerWrapperCore.getInstance()
                .getCoreComponent(context)
                .inject(this);

        BradeLixNetwork.getDefaultInstance().checkTicket(registrationModel.getDeviceId(), ticketId, HashUtils.getSHA256KeyData(registrationModel.getDeviceId() + registrationModel.getToken(), registrationModel.getSecretKey()),
                new Response.Listener<CheckTicketResponse>() {

            @Override
            public void onResponse(CheckTicketResponse response) {
                // The status text is upper-cased and matched against TicketStatusEnum constant
                // names, e.g. "open" becomes OPEN. Enum.valueOf throws IllegalArgumentException
                // for text that matches no constant.
                callback.onSuccess(TicketStatusEnum.valueOf(response.getTicket().toUpperCase()));
            }
        },
        new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onError(error.getCause() != null ? error.getCause() : error);
            }
        });
    }

    /**
     * Full form behind the listTickets chain. The shorter overloads pass null for tags, lat, lng,
     * distance and search, 30 for limit and 0 for offset.
     */
    @Override
    public void listTickets(String[] tags, Double lat, Double lng, Double distance, String search, final int limit, int offset, Context context, final Callback<ListTicketsResponse> callback) {
        DaggerWrapperCore.getInstance()
                .getCoreComponent(context)
                .inject(this);
        String strTags = null;
        if(tags != null) {
            strTags = TextUtils.join(",", tags);
        }
        // Signed like openTicket, with the comma-joined tags or null.
        BradeLixNetwork.getDefaultInstance().getCommunityTickets(registrationModel.getDeviceId(), HashUtils.getSHA256KeyData(registrationModel.getDeviceId() + registrationModel.getToken(), registrationModel.getSecretKey()),
                strTags, lat, lng, distance, search, limit, offset, new Response.Listener<ListTicketsResponse>() {
                    @Override
                    public void onResponse(final ListTicketsResponse tickets) {
                        // The chat token is saved and each ticket is decorated with local view
                        // state before the caller sees the list.
                        preferencesHelper.putExtra("chatToken", tickets.getChatToken());
                        decorateTickets(tickets.getTickets());
                        callback.onSuccess(tickets);
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onError(error.getCause() != null ? error.getCause() : error);
                    }
                });
    }

    @Override
    public void listTickets(String[] tags, Double lat, Double lng, Double distance, String search, int limit, Context context, Callback<ListTicketsResponse> callback) {
        // Starts at offset 0.
        listTickets(tags, lat, lng, distance, search, limit, 0, context, callback);
    }

    @Override
    public void listTickets(String[] tags, Double lat, Double lng, Double distance, String search, Context context, Callback<ListTicketsResponse> callback) {
        // Default page size of 30.
        listTickets(tags, lat, lng, distance, search, 30, context, callback);
    }

    @Override
    public void listTickets(String[] tags, Double lat, Double lng, Double distance, Context context, Callback<ListTicketsResponse> callback) {
        listTickets(tags, lat, lng,  distance, null, context, callback);
    }

    @Override
    public void listTickets(String[] tags, Double lat, Double lng, Context context, Callback<ListTicketsResponse> callback) {
        listTickets(tags, lat, lng,  null,  context, callback);
    }

    @Override
    public void listTickets(String[] tags, Double lat, Context context, Callback<ListTicketsResponse> callback) {
        listTickets(tags, lat, null, context, callback);
    }

    @Override
    public void listTickets(String[] tags, Context context, final Callback<ListTicketsResponse> callback) {
        listTickets(tags, null, context, callback);
    }

    @Override
    public void listTickets(Context context, Callback<ListTicketsResponse> callback) {
        // Walking the chain, this reaches the full form with every filter null, limit 30 and
        // offset 0.
        listTickets(null, context, callback);
    }

    /**
     * Lists tickets associated with my user id.
     * @param searchClosed If TRUE, also searches for closed tickets.
     * @param follow If TRUE, search for following tickets.
     * @param limit    Limit of results.
     * @param offset   Start results at a given offset.
     * @param context  The app context.
     * @param callback Callback to invoke on success or failure.
     */
    @Override
    public void listMyTickets(boolean searchClosed, boolean follow, int limit, int offset, Context context, final Callback<ListTicketsResponse> callback) {
        DaggerWrapperCore.getInstance()
                .getCoreComponent(context)
                .inject(this);
        // Both flags are sent as integers through BooleanUtils.toInt.
        BradeLixNetwork.getDefaultInstance().getMyTickets(registrationModel.getDeviceId(), HashUtils.getSHA256KeyData(registrationModel.getDeviceId() + registrationModel.getToken(), registrationModel.getSecretKey()),
                BooleanUtils.toInt(searchClosed), BooleanUtils.toInt(follow), limit, offset, new Response.Listener<ListTicketsResponse>() {

                    @Override
                    public void onResponse(final ListTicketsResponse tickets) {
                        preferencesHelper.putExtra("chatToken", tickets.getChatToken());
                        // Same post-processing as listTickets: the chat token is stored, then the
                        // tickets are decorated.
                        decorateTickets(tickets.getTickets());
                        callback.onSuccess(tickets);
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onError(error.getCause() != null ? error.getCause() : error);
                    }
                });
    }

    /**
     * Lists tickets associated with my user id.
     * @param searchClosed If TRUE, also searches for closed tickets.
     * @param follow If TRUE, search for following tickets.
     * @param limit    Limit of results.
     * @param context  The app context.
     * @param callback Callback to invoke on success or failure.
     */
    @Override
    public void listMyTickets(boolean searchClosed, boolean follow, int limit, Context context, final Callback<ListTicketsResponse> callback) {
        // Starts at offset 0.
        listMyTickets(searchClosed, follow, limit, 0, context, callback);
    }

    /**
     * Lists tickets associated with my user id.
     * @param searchClosed If TRUE, also searches for closed tickets.
     * @param follow If TRUE, search for following tickets.
     * @param context  The app context.
     * @param callback Callback to invoke on success or failure.
     */
    @Override
    public void listMyTickets(boolean searchClosed, boolean follow, Context context, final Callback<ListTicketsResponse> callback) {
        // Default page size of 30.
        listMyTickets(searchClosed, follow, 30, context, callback);
    }

    /**
     * Lists tickets associated with my user id.
     * @param searchClosed If TRUE, also searches for closed tickets.
     * @param context  The app context.
     * @param callback Callback to invoke on success or failure.
     */
    @Override
    public void listMyTickets(boolean searchClosed, Context context, final Callback<ListTicketsResponse> callback) {
        // Does not include followed tickets.
        listMyTickets(searchClosed, false, context, callback);
    }

    /**
     * Lists tickets associated with my user email.
     * @param searchClosed If TRUE, also searches for closed tickets.
     * @param context  The app context.
     * @param callback Callback to invoke on success or failure.
     */
    @Override
    public void listUserTickets(boolean searchClosed, Context context, final Callback<ListTicketsResponse> callback) {
        DaggerWrapperCore.getInstance()
                .getCoreComponent(context)
                .inject(this);

        // Tickets are chosen by the email stored in preferences; the caller cannot pass a
        // different address.
        String userEmail = preferencesHelper.getEmail();
        BradeLixNetwork.getDefaultInstance().getUserTickets(registrationModel.getDeviceId(), HashUtils.getSHA256KeyData(registrationModel.getDeviceId() + registrationModel.getToken(), registrationModel.getSecretKey()),
                userEmail, BooleanUtils.toInt(searchClosed), new Response.Listener<ListTicketsResponse>() {

                    @Override
                    public void onResponse(final ListTicketsResponse tickets) {
                        // Same chat-token and decoration handling as the other list calls.
                        preferencesHelper.putExtra("chatToken", tickets.getChatToken());
                        decorateTickets(tickets.getTickets());
                        callback.onSuccess(tickets);
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onError(error.getCause() != null ? error.getCause() : error);
                    }
                });
    }

    /**
     * Lists tickets associated with my user id.
     * @param context  The app context.
     * @param callback Callback to invoke on success or failure.
     */
    @Override
    public void listMyTickets(Context context, final Callback<ListTicketsResponse> callback) {
        // Ends at the full form with searchClosed false, follow false, limit 30 and offset 0.
        listMyTickets(false, context, callback);
    }

    @Override
    public void flagTicket(long ticketId, String chatId, Context context, final Callback<Void> callback) {
        DaggerWrapperCore.getInstance().getCoreComponent(context).inject(this);
        // A null chatId is sent as an empty string.
        BradeLixNetwork.getDefaultInstance().flagContent(registrationModel.getDeviceId(), HashUtils.getSHA256KeyData(registrationModel.getDeviceId() + registrationModel.getToken(), registrationModel.getSecretKey()), ticketId, chatId == null ? "" : chatId,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object o) {
                        // The response object is ignored; success is reported as onSuccess(null).
                        callback.onSuccess(null);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onError(error.getCause() != null ? error.getCause() : error);
                    }
                });
    }

    /**
     * Returns a new list in input order and leaves the input unchanged. An empty input gives an
     * empty list.
     */
    @Override
    public List<Ticket> filterTicketsByStatus(List<Ticket> tickets, TicketStatusEnum status) {
        List<Ticket> newTickets = new ArrayList<>();
        for(Ticket ticket : tickets) {
            // Compares the ticket's stored status with the enum's getValue(), not with the enum
            // constant itself.
            if(ticket.getStatus() == status.getValue()) {
                newTickets.add(ticket);
            }
        }
        return newTickets;
    }

    /**
     * Keeps the tickets whose myticket flag equals BooleanUtils.toInt(isMyTicket). With false
     * this returns only the tickets that are not the user's, not every ticket.
     */
    @Override
    public List<Ticket> filterTicketsByMyTicket(List<Ticket> tickets, boolean isMyTicket) {
        List<Ticket> newTickets = new ArrayList<>();
        for(Ticket ticket : tickets) {
            if(ticket.getMyticket() == BooleanUtils.toInt(isMyTicket)) {
                newTickets.add(ticket);
            }
        }
        return newTickets;
    }

    /**
     * Like submitRating, both listeners are empty, so the caller cannot tell whether the message
     * was accepted.
     */
    @Override
    public void continueTicket(Context context, long ticketId, String message) {
        DaggerWrapperCore.getInstance()
                .getCoreComponent(context)
                .inject(this);

        BradeLixNetwork.getDefaultInstance().continueTicket(registrationModel.getDeviceId(), HashUtils.getSHA256KeyData(registrationModel.getDeviceId() + registrationModel.getToken(), registrationModel.getSecretKey()), ticketId, message,
                new Response.Listener() {

                    @Override
                    public void onResponse(Object response) {

                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
    }

    /**
     * Runs from the list callbacks, after injection, on the tickets the caller is about to
     * receive, and changes those Ticket objects in place.
     */
    private void decorateTickets(List<Ticket> tickets) {
        for(Ticket ticket : tickets) {
            TicketView ticketView = ticketViewHelper.findById(ticket.getId());
            // A ticket seen for the first time gets a record built from its id and creation time.
            // The third argument is true only when the ticket is the user's own and still open.
            // The record is saved, so later lists reuse it instead of rebuilding it.
            if(ticketView == null) {
                ticketView = new TicketView(ticket.getId(), ticket.getCreatedTs(),
                        BooleanUtils.fromInt(ticket.getMyticket()) && ticket.getStatus() == TicketStatusEnum.OPEN.getValue());
                ticketViewHelper.save(ticketView);
            }
            // A new message means lastUpdated is later than the record's date; e.g. date 1000 and
            // lastUpdated 1500 gives true. A null lastUpdated gives false.
            ticket.setHasNewMessages(ticket.getLastUpdated() != null && ticketView.getDate() < ticket.getLastUpdated());
            // The following flag always comes from the local record, not from the server ticket.
            ticket.setFollowing(ticketView.isFollowing());
        }
    }

    @Override
    public int getUnreadMessages(Context context) {
        HashMap<String, Integer> messages = ChatManager.getUnreadMessages(context);
        // Counts the keys in the map, not the sum of its values: {"a":3,"b":1} gives 2. A null map
        // gives 0.
        return messages !=  null ? messages.size() : 0;
    }
}
