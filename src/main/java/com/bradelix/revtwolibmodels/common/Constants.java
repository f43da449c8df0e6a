/*
 * Holds library-wide constants, here one STUN server URL.
 */
package com.bradelix.revtwolibmodels.common;

public class Constants {
    /**
     * Appended after a session's own ICE servers.
     */
    public static final String DEFAULT_STUN_SERVER_URL = "stun:stun.l.google.com:19302";
}
