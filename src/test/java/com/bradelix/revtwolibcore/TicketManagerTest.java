/*
 * Exercises the ITicketManager from BradeLix.getTicketManager() against the backend that TestHost
 * runs. It covers each openTicket overload, get, check, close, continue, flag, the list and filter
 * methods, request signing and encoding, error delivery and the local unread counter.
 * TestHost.call turns each asynchronous request into a Result holding a value or an error. ok
 * asserts there is no error and returns the value, while refused asserts there is an error. setUp
 * registers nothing, so each test registers as it needs.
 */
package com.bradelix.revtwolibcore;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bradelix.revtwolib.BradeLix;
import com.bradelix.revtwolibcore.util.UriUtils;
import com.bradelix.revtwolibdataaccess.PreferencesHelper;
import com.bradelix.revtwolibmodels.enumerations.TicketStatusEnum;
import com.bradelix.revtwolibmodels.models.Ticket;
import com.bradelix.revtwolibmodels.responses.CreateTicketResponse;
import com.bradelix.revtwolibmodels.responses.ListTicketsResponse;
import com.bradelix.revtwolibmodels.responses.TicketResponse;
import com.bradelix.revtwolibmodels.utils.HashUtils;
import com.bradelix.testing.TestHost;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Consumer;

/** Tickets through BradeLix.getTicketManager() against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class TicketManagerTest {
    private TestHost host;
    private Context c;
    private ITicketManager tickets;

    @Before
    public void setUp() throws Exception {
        host = new TestHost();
        c = host.context;
        tickets = BradeLix.getTicketManager();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Fails the test on any error and otherwise returns the value the request delivered.
     */
    private static <T> T ok(Consumer<TestHost.Result<T>> request) {
        TestHost.Result<T> result = TestHost.call(request);
        assertNull(result.error);
        return result.value;
    }

    /**
     * Returns the delivered error so tests can compare its message.
     */
    private static <T> Throwable refused(Consumer<TestHost.Result<T>> request) {
        TestHost.Result<T> result = TestHost.call(request);
        assertNotNull(result.error);
        return result.error;
    }

    /**
     * Opens a ticket and returns the id that the backend assigned.
     */
    private static long open(Consumer<TestHost.Result<CreateTicketResponse>> request) {
        return TicketManagerTest.<CreateTicketResponse>ok(request).getTicketid();
    }

    private static List<Long> ids(List<Ticket> list) {
        List<Long> ids = new ArrayList<>();
        for (Ticket ticket : list) {
            ids.add(ticket.getId());
        }
        return ids;
    }

    /**
     * Runs a list request, fails on error and keeps only the ticket ids in the order the backend
     * returned them.
     */
    private List<Long> ids(Consumer<TestHost.Result<ListTicketsResponse>> request) {
        return ids(TicketManagerTest.<ListTicketsResponse>ok(request).getTickets());
    }

    @Test
    public void everyOpenOverloadReachesTheBackendAndTheTicketIsCheckedClosedContinuedAndFlagged() {
        host.register(false);
        HashMap<String, Object> data = new HashMap<>();
        // The note mixes characters that percent-encoding must escape: plus, space, slash, a
        // non-ASCII letter, ampersand, equals and question mark. Any loss in encoding would
        // therefore show.
        data.put("note", "a+b c/é&=?");
        // The overloads differ in which fields they pass. The first passes phone, tags,
        // coordinates and data; noLng leaves out the longitude, noPlace has no coordinates, noTags
        // has only a phone and tagsOnly only tags.
        long full = open(r -> tickets.openTicket("Printer jams", null, null, "555", new String[]{"printer", "office"}, 52.52, 13.4, data, c, r));
        long noLng = open(r -> tickets.openTicket("Screen flickers", null, null, null, new String[]{"screen"}, 48.85, null, c, r));
        long noPlace = open(r -> tickets.openTicket("Printer offline", null, null, null, new String[]{"printer"}, null, c, r));
        long noTags = open(r -> tickets.openTicket("Cannot log in", null, null, "556", null, c, r));
        long tagsOnly = open(r -> tickets.openTicket("Battery drains", new String[]{"power"}, null, c, r));
        JsonObject t = host.backend.getTicket(full);
        assertEquals("555", t.get("phone").getAsString());
        assertEquals("[\"printer\",\"office\"]", t.get("tags").toString());
        assertEquals(13.4, t.get("lng").getAsDouble(), 0);
        // The data arrives intact through its percent-encoding, with the device's system info added.
        assertEquals("a+b c/é&=?", t.getAsJsonObject("data").get("note").getAsString());
        assertTrue(t.getAsJsonObject("data").has("Context"));
        assertEquals(48.85, host.backend.getTicket(noLng).get("lat").getAsDouble(), 0);
        // A left-out longitude is stored as JSON null rather than dropped.
        assertTrue(host.backend.getTicket(noLng).get("lng").isJsonNull());
        assertEquals("Printer offline", host.backend.getTicket(noPlace).get("description").getAsString());
        assertEquals("556", host.backend.getTicket(noTags).get("phone").getAsString());
        assertEquals("[\"power\"]", host.backend.getTicket(tagsOnly).get("tags").toString());

        Ticket got = TicketManagerTest.<TicketResponse>ok(r -> tickets.getTicket(full, c, r)).getTicket();
        assertEquals("Printer jams", got.getDescription());
        // myticket is 1 because the registered user opened this ticket.
        assertEquals(1, got.getMyticket());
        assertEquals(TicketStatusEnum.OPEN, TicketManagerTest.<TicketStatusEnum>ok(r -> tickets.checkTicket(full, c, r)));
        TicketManagerTest.<Void>ok(r -> tickets.closeTicket(full, c, r));
        assertEquals(TicketStatusEnum.CLOSED, TicketManagerTest.<TicketStatusEnum>ok(r -> tickets.checkTicket(full, c, r)));
        // continueTicket takes no callback, so the test waits until the ticket reopens. The text
        // is appended to continued.
        tickets.continueTicket(c, full, "Still jams");
        TestHost.await(() -> host.backend.getTicket(full).get("status").getAsInt() == TicketStatusEnum.OPEN.getValue());
        assertEquals("[\"Still jams\"]", host.backend.getTicket(full).get("continued").toString());

        // A null message id flags the whole ticket. With a message id only that message goes into
        // flagged_messages, and the ticket's flagged field stays unset.
        TicketManagerTest.<Void>ok(r -> tickets.flagTicket(noTags, null, c, r));
        TicketManagerTest.<Void>ok(r -> tickets.flagTicket(tagsOnly, "m1", c, r));
        assertTrue(host.backend.getTicket(noTags).get("flagged").getAsBoolean());
        assertFalse(host.backend.getTicket(tagsOnly).has("flagged"));
        assertEquals("[\"m1\"]", host.backend.getTicket(tagsOnly).get("flagged_messages").toString());
    }

    @Test
    public void listsFilterByTagsPlaceSearchOwnerAndEmailAndPage() throws Exception {
        host.registerAs("bob", false);
        BradeLix.setUser("Bob", "bob@example.com", c);
        long berlin = open(r -> tickets.openTicket("Printer jams", null, null, null, new String[]{"printer"}, 52.52, 13.4, null, c, r));
        long paris = open(r -> tickets.openTicket("Screen flickers", null, null, null, new String[]{"screen"}, 48.85, 2.35, null, c, r));
        host.registerAs("ann", false);
        BradeLix.setUser("Ann", "ann@example.com", c);
        // The second user's tickets come later than the first user's, and one of them is closed
        // right away.
        long mine = open(r -> tickets.openTicket("Printer offline", new String[]{"printer"}, null, c, r));
        long closed = open(r -> tickets.openTicket("Cannot log in", null, null, c, r));
        TicketManagerTest.<Void>ok(r -> tickets.closeTicket(closed, c, r));

        // Lists come newest first, so mine precedes berlin. Both carry the printer tag, and paris
        // does not.
        assertEquals(asList(mine, berlin), ids(r -> tickets.listTickets(new String[]{"printer"}, c, r)));
        // Only berlin lies within the radius of 50 around this point.
        assertEquals(asList(berlin), ids(r -> tickets.listTickets(null, 52.5, 13.4, 50.0, c, r)));
        // The search is case-insensitive, so FLICKER matches "Screen flickers".
        assertEquals(asList(paris), ids(r -> tickets.listTickets(null, null, null, null, "FLICKER", c, r)));
        // The open tickets, newest first, are mine, paris and berlin. Skipping one and taking one
        // gives paris, and more is true because berlin remains.
        ListTicketsResponse page = ok(r -> tickets.listTickets(null, null, null, null, null, 1, 1, c, r));
        assertEquals(asList(paris), ids(page.getTickets()));
        assertTrue(page.getMore());
        // The community list leaves out the closed ticket and marks ownership, which
        // filterTicketsByMyTicket then splits locally.
        List<Ticket> community = TicketManagerTest.<ListTicketsResponse>ok(r -> tickets.listTickets(c, r)).getTickets();
        assertEquals(asList(mine), ids(tickets.filterTicketsByMyTicket(community, true)));
        assertEquals(asList(paris, berlin), ids(tickets.filterTicketsByMyTicket(community, false)));

        // listMyTickets shows only open tickets by default. Passing true adds closed ones, and
        // they are still ordered newest first.
        assertEquals(asList(mine), ids(r -> tickets.listMyTickets(c, r)));
        List<Ticket> all = TicketManagerTest.<ListTicketsResponse>ok(r -> tickets.listMyTickets(true, c, r)).getTickets();
        assertEquals(asList(closed, mine), ids(all));
        assertEquals(asList(mine), ids(r -> tickets.listMyTickets(true, false, 1, 1, c, r)));
        assertEquals(asList(closed), ids(tickets.filterTicketsByStatus(all, TicketStatusEnum.CLOSED)));
        assertEquals(asList(mine), ids(tickets.filterTicketsByStatus(all, TicketStatusEnum.OPEN)));
        // listUserTickets follows the user set by setUser. After switching back to the first user
        // it returns that user's tickets, even though the second registration stays in place.
        assertEquals(asList(mine), ids(r -> tickets.listUserTickets(false, c, r)));
        assertEquals(asList(closed, mine), ids(r -> tickets.listUserTickets(true, c, r)));
        BradeLix.setUser("Bob", "bob@example.com", c);
        assertEquals(asList(paris, berlin), ids(r -> tickets.listUserTickets(false, c, r)));

        // A message after the ticket was first listed marks it as having new messages.
        Thread.sleep(5);
        host.backend.postAnswer(mine, "a1");
        all = TicketManagerTest.<ListTicketsResponse>ok(r -> tickets.listMyTickets(true, c, r)).getTickets();
        // Only mine, the older of the two, received the answer after being listed, so only it has
        // new messages.
        assertEquals(asList(false, true), asList(all.get(0).hasNewMessages(), all.get(1).hasNewMessages()));
    }

    @Test
    public void requestsAreSignedAndEncodedAndRefusalsReachOnError() {
        // RFC 4231, test case 2.
        assertEquals("5bdcc146bf60754e6a042426089575c75a003f089d2739839dec58b964ec3843",
                HashUtils.getSHA256KeyData("what do ya want for nothing?", "Jefe"));
        // The encoder leaves only letters, digits and - . _ ~ unescaped, and writes non-ASCII
        // characters as their percent-encoded UTF-8 bytes, for example é as %C3%A9.
        assertEquals("aZ09-._~%20%21%2A%27%28%29%3B%3A%40%26%3D%2B%24%2C%2F%3F%23%5B%5D%25%C3%A9%E2%82%AC",
                UriUtils.encodeToRFC3986("aZ09-._~ !*'();:@&=+$,/?#[]%é€"));

        host.register(false);
        long id = host.openTicket("Printer jams");
        // An unknown id is refused, and the backend's message reaches the callback's error for
        // both get and check.
        assertEquals("unknown ticket " + (id + 1), TicketManagerTest.<TicketResponse>refused(r -> tickets.getTicket(id + 1, c, r)).getMessage());
        assertEquals("unknown ticket " + (id + 1), TicketManagerTest.<TicketStatusEnum>refused(r -> tickets.checkTicket(id + 1, c, r)).getMessage());
        // Overwriting the stored secretKey makes the request's signature wrong. The backend
        // refuses the request and the flag is not applied.
        new PreferencesHelper(c).putExtra("secretKey", "wrong");
        assertEquals("wrong signature", TicketManagerTest.<Void>refused(r -> tickets.flagTicket(id, null, c, r)).getMessage());
        assertFalse(host.backend.getTicket(id).has("flagged"));
    }

    @Test
    public void unreadCountIsTheNumberOfTicketsWithUnreadMessages() {
        assertEquals(0, tickets.getUnreadMessages(c));
        CallReceiverService.newUnreadMessage(c, "1");
        // newUnreadMessage returns the ticket's new count, so a second message for "1" gives 2.
        assertEquals(2, (int) CallReceiverService.newUnreadMessage(c, "1"));
        CallReceiverService.newUnreadMessage(c, "2");
        // getUnreadMessages counts tickets with unread messages, so two messages on "1" and one on
        // "2" give 2, and resetting "1" leaves 1.
        assertEquals(2, tickets.getUnreadMessages(c));
        CallReceiverService.resetMessageCounter(c, "1");
        assertEquals(1, tickets.getUnreadMessages(c));
    }
}
