/*
 * Ordinals follow declaration order, from WAITING at 0 to ENDED at 3.
 */
package com.bradelix.revtwolibmodels.enumerations;

/**
 * States of an outgoing call. Their names are broadcast as "caller_manager_message".
 */
public enum CallerStateEnum {
    WAITING,
    CONNECTING,
    CONNECTED,
    ENDED
}
