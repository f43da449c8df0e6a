// Stand-in for the PubNub 3.7 Java client (see Pubnub): what a subscriber is called with.
package com.pubnub.api;

public abstract class Callback {
    public void successCallback(String channel, Object message) {
    }
}
