/*
 * Serializes any message object to JSON with Gson and sends it either as a publish to a PubNub
 * channel or as a frame on a WebRTC data channel. Both paths print and swallow encoding errors,
 * and a null transport sends nothing.
 */
package com.bradelix.revtwolibcore;

import com.google.gson.Gson;
import com.pubnub.api.Callback;
import com.pubnub.api.Pubnub;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.DataChannel;

public class MessageManager<T> {
    public MessageManager(){

    }

    public void sendMessage(T message, Pubnub pubnub, String channel) {
        try {
            if (pubnub != null)
                pubnub.publish(channel, new JSONObject(new Gson().toJson(message)), false, new Callback() {
                });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void sendMessage(T message, DataChannel dataChannel) {
        try {
            // Serialization runs before the null check. The false flag marks the buffer as text,
            // not binary.
            DataChannel.Buffer buffer = new DataChannel.Buffer(ByteBuffer.wrap(new Gson().toJson(message).getBytes("UTF-8")), false);

            if (dataChannel != null)
                dataChannel.send(buffer);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
