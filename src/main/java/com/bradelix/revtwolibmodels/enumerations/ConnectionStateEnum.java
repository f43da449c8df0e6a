/*
 * A plain enum with no values of its own; states compare by identity.
 */
package com.bradelix.revtwolibmodels.enumerations;

/**
 * States of an incoming call in CallReceiverService.
 */
public enum ConnectionStateEnum {
    CONNECTION_IDLE,
    CONNECTION_STARTING,
    CONNECTION_RUNNING
}
