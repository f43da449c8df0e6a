/*
 * Contract for starting a call linked to a ticket, given its id.
 */
package com.bradelix.revtwolibcore;

public interface ICallerManager {

    void connect(long ticketId);
}
