/*
 * Base receiver that unpacks a notification intent and passes its fields to
 * onNotificationReceived, which subclasses implement.
 */
package com.bradelix.revtwolibcore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class NotificationBroadcastReceiver extends BroadcastReceiver {

    public static final String PARAM_MESSAGE = "message";
    public static final String PARAM_TICKET_ID = "ticketId";
    public static final String PARAM_IN_FOREGROUND = "inForeground";
    public static final String PARAM_UNREAD_MESSAGES = "unreadMessages";

    @Override
    public void onReceive(Context context, Intent intent) {
        String message = intent.getStringExtra(PARAM_MESSAGE);
        String ticketId = intent.getStringExtra(PARAM_TICKET_ID);
        // Missing extras fall back to not in foreground and one unread message; message and
        // ticketId are null when absent. The ticket id is read as a String, so an extra stored as
        // a number under that key reads as null.
        boolean inForeground = intent.getBooleanExtra(PARAM_IN_FOREGROUND, false);
        int unreadMessages = intent.getIntExtra(PARAM_UNREAD_MESSAGES, 1);
        onNotificationReceived(context, ticketId, message, unreadMessages, inForeground);
    }

    protected abstract void onNotificationReceived (Context context, String ticketId, String message, int unreadMessages, boolean inForeground);
}
