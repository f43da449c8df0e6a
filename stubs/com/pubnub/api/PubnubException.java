// Stand-in for the PubNub 3.7 Java client (see Pubnub): subscribe declares it; the in-process relay never fails.
package com.pubnub.api;

public class PubnubException extends Exception {
}
