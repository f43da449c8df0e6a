/*
 * getValue gives the number, e.g. OPEN gives 1, while name() gives the upper-case status text.
 */
package com.bradelix.revtwolibmodels.enumerations;

/**
 * Ticket states. The names match the server's status text upper-cased; the values match a
 * ticket's numeric status.
 */
public enum TicketStatusEnum {
    CLOSED(0),
    OPEN(1);

    private final int value;

    TicketStatusEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
