/*
 * Each level carries an explicit number from 1 for trace to 4 for error, separate from its
 * ordinal, which starts at 0.
 */
package com.bradelix.revtwolibmodels.enumerations;

/**
 * Log levels. A higher value is more severe; a level threshold keeps entries at or above it.
 */
public enum LogEntryEnum {
    LOGENTRY_TRACE(1),
    LOGENTRY_DEBUG(2),
    LOGENTRY_WARNING(3),
    LOGENTRY_ERROR(4);

    private final int value;

    LogEntryEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
