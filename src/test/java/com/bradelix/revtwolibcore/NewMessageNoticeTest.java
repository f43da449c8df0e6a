/*
 * Checks that a support answer in one's ticket, delivered over PubNub to CallReceiverService,
 * becomes a broadcast to the host app and raises that ticket's unread count. Setup registers with
 * true, starts the service that registration queued, and registers HostReceiver, which records
 * each notice as ticket|message|unread|foreground. Opening a ticket's chat resets its count. While
 * a chat is shown and the app is in the foreground, answers produce no notice.
 */
package com.bradelix.revtwolibcore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.bradelix.revtwolib.BradeLix;
import com.bradelix.revtwolib.ChatActivity;
import com.bradelix.testing.TestHost;
import com.pubnub.api.Callback;
import com.pubnub.api.Pubnub;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A support answer written in one's ticket reaches the host as a notice while its chat is not shown. */
@RunWith(RobolectricTestRunner.class)
public class NewMessageNoticeTest {
    private TestHost host;
    private CallReceiverService service;
    /**
     * Synchronized because the receiver adds notices during broadcast delivery while the test
     * thread polls the size.
     */
    private final List<String> notices = Collections.synchronizedList(new ArrayList<String>());

    /** The host app's receiver. */
    public class HostReceiver extends NotificationBroadcastReceiver {
        @Override
        protected void onNotificationReceived(Context context, String ticketId, String message, int unreadMessages, boolean inForeground) {
            notices.add(ticketId + "|" + message + "|" + unreadMessages + "|" + inForeground);
        }
    }

    @Before
    public void setUp() throws Exception {
        host = new TestHost().register(true);
        new ChatManager().setInUse(false); // no chat on screen, whatever an earlier test left
        // Android starts the service that registration asked for.
        Intent start = shadowOf((Application) host.context).getNextStartedService();
        // Building the service from the started intent gives it the extras that registration put
        // there.
        service = Robolectric.buildService(CallReceiverService.class, start).create().startCommand(0, 1).get();
        // Registering as not exported keeps the notice action within this app.
        host.context.registerReceiver(new HostReceiver(), new IntentFilter("com.bradelix.action.NOTIFICATION"), Context.RECEIVER_NOT_EXPORTED);
    }

    @After
    public void tearDown() {
        service.getPubnub().unsubscribeAll();
        host.stop();
    }

    private ActivityController<ChatActivity> openChat(long ticketId) {
        // Opens the chat as the user's own open ticket; setup runs create, start and resume, so
        // the chat counts as shown.
        return Robolectric.buildActivity(ChatActivity.class, new Intent(host.context, ChatActivity.class)
                .putExtra(ChatActivity.TICKET_ID, ticketId).putExtra(ChatActivity.MY_TICKET, true).putExtra(ChatActivity.TICKET_OPEN, true)).setup();
    }

    /** Waits until the PubNub relay has handed over everything published so far (it delivers in order). */
    private static void drainRelay() throws Exception {
        Pubnub marker = new Pubnub(TestHost.PUBKEY, TestHost.SUBKEY, "", "", true);
        final boolean[] seen = new boolean[1];
        // The subscription is made before the publish so the marker cannot be missed, and the
        // empty publish callback ignores the result.
        marker.subscribe("marker", new Callback() {
            @Override
            public void successCallback(String channel, Object message) {
                seen[0] = true;
            }
        });
        marker.publish("marker", new JSONObject(), false, new Callback() {
        });
        TestHost.await(() -> seen[0]);
        // Unsubscribing ends this extra client's subscription once the marker has been seen.
        marker.unsubscribeAll();
    }

    private int unreadTickets() {
        return BradeLix.getTicketManager().getUnreadMessages(host.context);
    }

    @Test
    public void anAnswerRaisesTheUnreadCountAndOpeningTheChatResetsIt() {
        long ticketId = host.openTicket("The app crashes");
        host.backend.postAnswer(ticketId, "a4");
        // One notice with unread 1 and foreground true, since the process counts as being in the
        // foreground at this point.
        TestHost.await(() -> notices.size() == 1);
        assertEquals(ticketId + "|The app crashes on start|1|true", notices.get(0));
        assertEquals(1, unreadTickets());

        // Opening and closing the chat resets this ticket's counter, so no ticket is left unread.
        openChat(ticketId).pause().stop().destroy();
        assertEquals(0, unreadTickets());
    }

    @Test
    public void countsEachTicketApartAndIsQuietOnlyWhileAChatIsShownInTheForeground() throws Exception {
        long first = host.openTicket("The app crashes");
        long second = host.openTicket("Cannot pay");
        host.backend.postAnswer(first, "a4");
        host.backend.postAnswer(second, "a3");
        host.backend.postAnswer(first, "a1");
        // Three answers for two tickets: the counts are kept per ticket, so the first ticket
        // reaches 2. getUnreadMessages still returns 2, the number of tickets, not 3 messages.
        TestHost.await(() -> notices.size() == 3);
        assertEquals(second + "|Which payment methods are accepted?|1|true", notices.get(1));
        assertEquals(first + "|How do I reset my password?|2|true", notices.get(2));
        assertEquals(2, unreadTickets());

        ActivityController<ChatActivity> chat = openChat(first);
        // Opening the first ticket's chat clears only its own count and leaves the second
        // ticket's.
        assertEquals(1, unreadTickets());
        host.backend.postAnswer(second, "a2");
        // drainRelay makes sure the quiet answer is handled while the chat is still shown in the
        // foreground, before the foreground state changes below.
        drainRelay();
        // With the app in the background a notice comes even while the chat is in use; the quiet one counted nothing.
        shadowOf((ActivityManager) host.context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(new ArrayList<>());
        host.backend.postAnswer(second, "a3");
        TestHost.await(() -> notices.size() == 4);
        assertEquals(second + "|Which payment methods are accepted?|2|false", notices.get(3));
        chat.pause().stop().destroy();
    }
}
