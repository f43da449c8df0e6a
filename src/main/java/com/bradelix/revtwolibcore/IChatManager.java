/*
 * Contract for a ticket's chat. It covers initialising with a Context, connecting and
 * disconnecting by ticket id, and one received-message callback that is unregistered with no
 * argument. It also covers sending text or images, and following or unfollowing with a result
 * callback.
 */
package com.bradelix.revtwolibcore;

import android.content.Context;
import android.view.View;

import com.bradelix.revtwolibmodels.callback.Callback;
import com.bradelix.revtwolibmodels.message.ChatMessage;

import java.io.File;

public interface IChatManager {

    void initialize(Context context);

    void setInUse(boolean value);

    boolean isFollowing();

    void connect(long ticketId);

    void disconnect();

    void registerOnMessageReceivedCallback(Callback<ChatMessage> onMessageReceivedCallback);

    void unRegisterOnMessageReceivedCallback();

    void sendMessage(String text, long ticketId);

    void uploadImage(File image, View view, long ticketId);

    void followUnfollowOnChat(boolean follow, Context context, Callback<Void> callback);
}
