/*
 * Gson fills the annotated fields from a ticket list or a TicketResponse. The two transient flags
 * start false on every parsed instance and change only through their setters.
 */
package com.bradelix.revtwolibmodels.models;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped ticket as the server lists it. hasNewMessages and following are local state that
 * TicketManager fills from the stored TicketView, so they are never serialized.
 */
public class Ticket {

    @SerializedName("id")
    private long id;
    /**
     * Numeric, compared with TicketStatusEnum values.
     */
    @SerializedName("status")
    private int status;
    /**
     * 1 for the asking device's own ticket, 0 otherwise.
     */
    @SerializedName("myticket")
    private int myticket;
    @SerializedName("description")
    private String description;
    /**
     * Milliseconds since the epoch, like lastUpdated and chat message timestamps.
     */
    @SerializedName("created_ts")
    private long createdTs;
    /**
     * Boxed Long, unlike createdTs, so a missing or null "last_updated" stays null. Unboxing that
     * null into a long would throw NullPointerException.
     */
    @SerializedName("last_updated")
    private Long lastUpdated;
    private transient boolean hasNewMessages;
    private transient boolean following;

    public long getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public int getMyticket() {
        return myticket;
    }

    public String getDescription() {
        return description;
    }

    public long getCreatedTs() {
        return createdTs;
    }

    public Long getLastUpdated() {
        return lastUpdated;
    }

    public boolean hasNewMessages() {
        return hasNewMessages;
    }

    public void setHasNewMessages(boolean hasNewMessages) {
        this.hasNewMessages = hasNewMessages;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }
}
