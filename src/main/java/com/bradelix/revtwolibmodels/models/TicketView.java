/*
 * Mutable record of one ticket's local view state. ticketId is fixed at construction, while date
 * and following change only through their setters.
 */
package com.bradelix.revtwolibmodels.models;

/**
 * A row of the local ticketview table: the newest message time seen for a ticket (milliseconds)
 * and whether the user follows it.
 */
public class TicketView {

    private long ticketId;
    private long date;
    private boolean following;

    public TicketView(long ticketId, long date, boolean following) {
        this.ticketId = ticketId;
        this.date = date;
        this.following = following;
    }

    public long getTicketId() {
        return ticketId;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public boolean isFollowing() {
        return following;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }
}
