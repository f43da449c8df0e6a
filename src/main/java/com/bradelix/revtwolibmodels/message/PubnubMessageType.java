package com.bradelix.revtwolibmodels.message;

/**
 * Static type names for Pubnub connection messages. MESSAGE is the short string "msg", not
 * "message", so compare against the constant and not its field name.
 */
public class PubnubMessageType {
    /**
     * Connection start message
     */
    public static final String START = "start";

    /**
     * Connection busy message
     */
    public static final String BUSY = "busy";

    /**
     * Connection waiting message
     */
    public static final String WAITING = "waiting";
    /**
     * Connection close message
     */
    public static final String CLOSE = "close";

    /**
     * Connection text message
     */
    public static final String MESSAGE = "msg";

    /**
     * Connection end message
     */
    public static final String END = "end";

    /**
     * Connection declined message
     */
    public static final String DECLINED = "declined";

    /**
     * Connection answer message
     */
    public static final String ANSWER = "answer";

    /**
     * Connection ICE message
     */
    public static final String ICE = "ice";




}
