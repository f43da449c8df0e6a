// Stand-in for the PubNub 3.7 Java client: the served client talks only to PubNub's network, so this one relays
// each published message to the subscribers of its channel among the clients of this process that share the
// subscribe key.
package com.pubnub.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class Pubnub {
    private static final CopyOnWriteArrayList<Pubnub> SUBSCRIBED = new CopyOnWriteArrayList<>();
    /** Delivers every message in publish order, on a thread of its own as the real client's subscribe thread. */
    private static final Executor DELIVERY = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "pubnub-relay");
        thread.setDaemon(true);
        return thread;
    });

    private final String subscribeKey;
    private final Map<String, Callback> channels = new ConcurrentHashMap<>();

    public Pubnub(String publishKey, String subscribeKey, String secretKey, String cipherKey, boolean sslOn) {
        // The publish, secret and cipher keys and the SSL flag are ignored, so nothing is signed
        // or encrypted.
        this.subscribeKey = subscribeKey;
    }

    /** The relay has no presence, so the UUID is not kept. */
    public void setUUID(String uuid) {
    }

    public void subscribe(String channel, Callback callback) throws PubnubException {
        channels.put(channel, callback);
        SUBSCRIBED.addIfAbsent(this);
    }

    public void unsubscribeAll() {
        channels.clear();
        SUBSCRIBED.remove(this);
    }

    public void publish(final String channel, JSONObject message, boolean storeInHistory, Callback callback) {
        final String text = message.toString();
        // storeInHistory is ignored, and the publisher's callback is never called, where PubNub
        // reports the publish result to it.
        DELIVERY.execute(() -> {
            for (Pubnub client : SUBSCRIBED) {
                Callback subscriber = client.subscribeKey.equals(subscribeKey) ? client.channels.get(channel) : null;
                if (subscriber != null) {
                    try {
                        subscriber.successCallback(channel, new JSONObject(text));
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        });
    }
}
