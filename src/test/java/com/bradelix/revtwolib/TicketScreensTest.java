/*
 * Robolectric tests of the ticket screens, driven through TestHost and its backend. They cover
 * MyTicketActivity's open and resolved sections, CommunityActivity's per-tag list, and
 * ChatActivity for an own ticket, another user's ticket, an answer prompt and a closed ticket.
 * Helpers turn a RecyclerView into row strings, open chats with the same extras the list screens
 * use, and run the abuse-menu round trip. registerAs switches identity mid-test, so ownership and
 * follower ids depend on the order of registration and ticket creation. Server work is awaited
 * before each assertion.
 */
package com.bradelix.revtwolib;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bradelix.revtwolibcore.CallerManager;
import com.bradelix.revtwolibcore.IssueResolvedActivity;
import com.bradelix.revtwolibcore.StartCallActivity;
import com.bradelix.revtwolibcore.bottommenu.BottomMenuActivity;
import com.bradelix.revtwolibmodels.enumerations.TicketStatusEnum;
import com.bradelix.revtwolibmodels.responses.CreateTicketResponse;
import com.bradelix.testing.TestHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The user's tickets, the community's tickets and a ticket's chat. */
@RunWith(RobolectricTestRunner.class)
public class TicketScreensTest {
    private TestHost host;

    @Before
    public void setUp() throws Exception {
        host = new TestHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** The list's rows as shown: titles, "in:"/"out:" chat texts, "out:image" for a picture. */
    private static List<String> rows(Activity screen, List<View> views) {
        RecyclerView list = screen.findViewById(R.id.list);
        // measure(0, 0) is UNSPECIFIED in both directions, so the list can size to its content.
        // The layout then gives it 1080 by 1920, so only rows fitting that height become children.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = row.findViewById(R.id.tv_title);
            TextView in = row.findViewById(R.id.in_message_text);
            TextView out = row.findViewById(R.id.out_message_text);
            // Title rows win, then incoming and outgoing text. A row with no text is an image:
            // outgoing if it has out_message_image, otherwise counted as incoming.
            texts.add(title != null ? title.getText().toString() : in != null ? "in:" + in.getText()
                    : out != null ? "out:" + out.getText() : row.findViewById(R.id.out_message_image) != null ? "out:image" : "in:image");
            // views stays index-aligned with texts, which row() relies on.
            views.add(row);
        }
        return texts;
    }

    private static List<String> rows(Activity screen) {
        return rows(screen, new ArrayList<View>());
    }

    /**
     * Lays the list out afresh on every call, so positions follow the latest data.
     */
    private static View row(Activity screen, int position) {
        List<View> views = new ArrayList<>();
        rows(screen, views);
        return views.get(position);
    }

    /**
     * Opens a ticket with one tag under whichever identity is registered now, blocking until the
     * reply arrives; community() lists tickets by that tag.
     */
    private long openTicket(String description, String tag) {
        TestHost.Result<CreateTicketResponse> result = new TestHost.Result<>();
        BradeLix.getTicketManager().openTicket(description, new String[]{tag}, null, host.context, result);
        TestHost.await(() -> result.done);
        return result.value.getTicketid();
    }

    private static CommunityActivity community(String tag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityActivity.class).putExtra(CommunityActivity.TAGS, new String[]{tag});
        CommunityActivity screen = Robolectric.buildActivity(CommunityActivity.class, intent).setup().get();
        // The progress bar turning GONE marks the end of the load; rows read before then may be
        // empty.
        TestHost.await(() -> screen.progressBar.getVisibility() == View.GONE);
        return screen;
    }

    /** The chat of one's own ticket, opened as MyTicketActivity opens it. */
    private static ActivityController<ChatActivity> ownChat(long ticketId, boolean open, String description) {
        // MY_TICKET true and the given TICKET_OPEN pick the owner's variant of the chat. setup()
        // runs through resume, and the controller is returned so callers can pause or destroy it.
        return Robolectric.buildActivity(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra(ChatActivity.TICKET_ID, ticketId).putExtra(ChatActivity.MY_TICKET, true)
                .putExtra(ChatActivity.TICKET_OPEN, open).putExtra(ChatActivity.DESCRIPTION, description)).setup();
    }

    /** Reports a chat row or the ticket: the abuse menu opens and answers "abuse" (RESULT_OK); the chat closes. */
    private static void reportThrough(ChatActivity chat, View control) {
        control.performClick();
        // The click must start the bottom menu for a result with ABUSE_DIALOG set; feeding
        // RESULT_OK back acts as choosing abuse.
        ShadowActivity.IntentForResult menu = shadowOf(chat).getNextStartedActivityForResult();
        assertTrue(menu.intent.getBooleanExtra(BottomMenuActivity.ABUSE_DIALOG, false));
        shadowOf(chat).receiveResult(menu.intent, Activity.RESULT_OK, null);
        // The chat finishing is the signal that the report went through.
        TestHost.await(chat::isFinishing);
    }

    @Test
    public void myTicketsListsOpenAndResolvedSectionsAsksAndOpensAChat() {
        host.register(false);
        // Custom status strings for the two sections arrive as extras and are checked on the rows
        // below.
        ActivityController<MyTicketActivity> controller = Robolectric.buildActivity(MyTicketActivity.class, new Intent(host.context, MyTicketActivity.class)
                .putExtra(MyTicketActivity.PARAM_SUBMITTED_STRING, "Waiting").putExtra(MyTicketActivity.PARAM_RESOLVED_STRING, "Done")).setup();
        MyTicketActivity screen = controller.get();
        TestHost.await(() -> screen.progressBar.getVisibility() == View.GONE);
        // With no tickets the list is hidden.
        assertEquals(View.GONE, screen.list.getVisibility());

        // A blank input is ignored, and the padded one becomes a trimmed ticket, so only two rows
        // appear: the header and that ticket.
        screen.input.setText("   ");
        screen.btnSubmit.performClick();
        screen.input.setText(" Printer is offline ");
        screen.btnSubmit.performClick();
        TestHost.await(() -> rows(screen).size() == 2);
        assertEquals(asList("Support messages", "Printer is offline"), rows(screen));
        // Clicking the ticket opens its chat as owner and as open.
        row(screen, 1).performClick();
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        long asked = chat.getExtras().getLong(ChatActivity.TICKET_ID);
        assertEquals("Printer is offline", host.backend.getTicket(asked).get("description").getAsString());
        assertTrue(chat.getBooleanExtra(ChatActivity.MY_TICKET, false));
        assertTrue(chat.getBooleanExtra(ChatActivity.TICKET_OPEN, false));

        TestHost.Result<Void> closed = new TestHost.Result<>();
        // Closing the first ticket and opening another on the backend stays invisible until the
        // screen reloads.
        BradeLix.getTicketManager().closeTicket(asked, host.context, closed);
        TestHost.await(() -> closed.done);
        host.openTicket("Scanner jams");
        // pause then resume triggers the reload, which now splits tickets into an open section and
        // a Resolved questions section.
        controller.pause().resume();
        TestHost.await(() -> rows(screen).size() == 4);
        assertEquals(asList("Support messages", "Scanner jams", "Resolved questions", "Printer is offline"), rows(screen));
        // Open rows show the submitted-status extra, and resolved rows show the resolved one.
        assertEquals("Waiting", ((TextView) row(screen, 1).findViewById(R.id.status)).getText().toString());
        assertEquals("Done", ((TextView) row(screen, 3).findViewById(R.id.status)).getText().toString());
        row(screen, 3).performClick();
        chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(asked, chat.getExtras().getLong(ChatActivity.TICKET_ID));
        // A resolved ticket's chat opens with TICKET_OPEN false.
        assertFalse(chat.getBooleanExtra(ChatActivity.TICKET_OPEN, true));

        // Rows set anew replace the shown ones
        screen.ticketAdapter.setItems(new ArrayList<Object>(asList("Only")));
        // setItems replaced the rows rather than appending, and a plain string item renders as a
        // title row.
        assertEquals(asList("Only"), rows(screen));
    }

    @Test
    public void communityListsOthersTicketsOfTheTagAndOpensTheirChat() {
        // tb-other's two tickets are tagged wifi and power; tb-me's own wifi ticket must not
        // appear in the community list.
        host.registerAs("tb-other", false);
        long wifi = openTicket("Wifi drops", "wifi");
        openTicket("Battery drains", "power");
        host.registerAs("tb-me", false);
        openTicket("My wifi too", "wifi");

        CommunityActivity screen = community("wifi");
        // Only the other user's wifi ticket shows under the community header; own tickets and
        // other tags are left out.
        assertEquals(asList("COMMUNITY SUPPORT MESSAGES", "Wifi drops"), rows(screen));
        row(screen, 1).performClick();
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(wifi, chat.getExtras().getLong(ChatActivity.TICKET_ID));
        // Community chats open as not the user's own and as open.
        assertFalse(chat.getBooleanExtra(ChatActivity.MY_TICKET, true));
        assertTrue(chat.getBooleanExtra(ChatActivity.TICKET_OPEN, false));

        // A tag with no tickets hides the list and shows the empty text.
        CommunityActivity none = community("printers");
        assertEquals(View.GONE, none.list.getVisibility());
        assertEquals("No active community help requests.", none.emptyListText.getText().toString());
    }

    /** Plays the gallery: serves one picture by a content URI, as a picker returns it. */
    public static class Pictures extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Answers one-column projections only: the display name gets photo.png, and any other
         * single column gets the MIME type. A projection with more columns would not match the
         * one-value row and addRow would throw.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{projection[0].equals(OpenableColumns.DISPLAY_NAME) ? "photo.png" : "image/png"});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Every URI reads the same cache file, so rewriting photo.png changes what the next
            // pick returns.
            return ParcelFileDescriptor.open(new File(getContext().getCacheDir(), "photo.png"), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void chatOfOwnTicketSendsTextAndAPickedImageAndClosesTheTicket() throws IOException {
        host.register(false);
        long id = host.openTicket("Screen flickers");
        ChatActivity chat = ownChat(id, true, "Screen flickers").get();
        // On an open own ticket the close button shows, while the call and follow buttons, used on
        // others' tickets, stay hidden.
        assertEquals(View.VISIBLE, chat.closeTicketButton.getVisibility());
        assertEquals(View.GONE, chat.callIcon.getVisibility());
        assertEquals(View.GONE, chat.followButton.getVisibility());

        chat.messageBody.setText("Since the update");
        chat.findViewById(R.id.send).performClick();
        // Two rows: the description shown as the first outgoing message, then the sent text.
        TestHost.await(() -> rows(chat).size() == 2);

        try (FileOutputStream out = new FileOutputStream(new File(host.context.getCacheDir(), "photo.png"))) {
            // This 40 by 30 PNG in the cache is what Pictures serves.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Registers Pictures under the tb.pictures authority that the result URIs use.
        Robolectric.setupContentProvider(Pictures.class, "tb.pictures");
        // The attach flow runs with read storage permission already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        chat.findViewById(R.id.attach).performClick();
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        // The picked URI comes back as the picker's data, as a gallery would return it.
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://tb.pictures/1")));
        TestHost.await(() -> rows(chat).size() == 3);
        assertEquals(asList("out:Screen flickers", "out:Since the update", "out:image"), rows(chat));
        // Another picture of the same name is uploaded, not the first one's copy
        try (FileOutputStream out = new FileOutputStream(new File(host.context.getCacheDir(), "photo.png"))) {
            // A picture of a different size under the same name shows whether the upload reads the
            // current content.
            Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        chat.findViewById(R.id.attach).performClick();
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://tb.pictures/2")));
        TestHost.await(() -> rows(chat).size() == 4);
        // Compares the second picture with the external-cache copy the chat made for uploading.
        assertArrayEquals(Files.readAllBytes(new File(host.context.getCacheDir(), "photo.png").toPath()),
                Files.readAllBytes(new File(host.context.getExternalCacheDir(), "photo.png").toPath()));

        // The host can hide the close button; a message the backend refuses is reported
        ChatActivity other = Robolectric.buildActivity(ChatActivity.class, new Intent(host.context, ChatActivity.class)
                .putExtra(ChatActivity.TICKET_ID, id + 1).putExtra(ChatActivity.MY_TICKET, true).putExtra(ChatActivity.TICKET_OPEN, true)
                .putExtra(ChatActivity.PARAM_DISABLE_CLOSE_TICKET_BUTTON, true)).setup().get();
        // id + 1 was never opened in this test, so the backend refuses the send.
        assertEquals(View.GONE, other.closeTicketButton.getVisibility());
        other.messageBody.setText("Lost?");
        other.findViewById(R.id.send).performClick();
        // The snackbar view exists only once the error is shown, so its appearance is the wait
        // condition.
        TestHost.await(() -> other.findViewById(android.support.design.R.id.snackbar_text) != null);
        assertEquals("Error while sending message...", ((TextView) other.findViewById(android.support.design.R.id.snackbar_text)).getText().toString());

        // Closing finishes the chat and sets the ticket to CLOSED on the backend.
        chat.closeTicketButton.performClick();
        TestHost.await(chat::isFinishing);
        assertEquals(TicketStatusEnum.CLOSED.getValue(), host.backend.getTicket(id).get("status").getAsInt());
    }

    @Test
    public void othersTicketIsFollowedCalledReportedAndFlagged() {
        // registerAs returns the id later matched against followers and the called device.
        String owner = host.registerAs("tb-owner", true);
        long id = openTicket("Router resets", "router");
        // Tagged modem, so it never appears in the router community list.
        long unlisted = openTicket("Modem hums", "modem");
        ActivityController<ChatActivity> ownerController = ownChat(id, true, "Router resets");
        ChatActivity ownerChat = ownerController.get();
        ownerChat.messageBody.setText("Every night");
        ownerChat.findViewById(R.id.send).performClick();
        TestHost.await(() -> rows(ownerChat).size() == 2);
        ownerController.pause().destroy();

        String me = host.registerAs("tb-me", true);
        CommunityActivity community = community("router");
        row(community, 1).performClick();
        // Follow-up and reporting are opt-in extras added to the community's intent; the same
        // intent is reused for the later chats.
        Intent intent = shadowOf(community).getNextStartedActivity()
                .putExtra(ChatActivity.PARAM_ENABLE_FOLLOW_UP, true).putExtra(ChatActivity.PARAM_ENABLE_REPORTING, true);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        TestHost.await(() -> rows(chat).size() == 2);
        // Both of the owner's messages arrive as incoming for this user, the description first.
        assertEquals(asList("in:Router resets", "in:Every night"), rows(chat));
        // A plain message keeps its smooth text; avatars show only when the host enables them
        assertTrue((((TextView) row(chat, 1).findViewById(R.id.in_message_text)).getPaintFlags() & Paint.ANTI_ALIAS_FLAG) != 0);
        assertEquals(View.GONE, row(chat, 1).findViewById(R.id.avatar).getVisibility());
        assertEquals(View.GONE, chat.closeTicketButton.getVisibility());
        // Others may still write in an open ticket: the message box is visible and the close
        // button hidden.
        assertEquals(View.VISIBLE, chat.messageBox.getVisibility());

        chat.followButton.performClick();
        // isFollowing turns true only after the backend call, hence the wait.
        TestHost.await(() -> chat.chatManager.isFollowing());
        assertTrue(String.valueOf(host.backend.getTicket(id).get("followers")).contains(me));
        // After an unfollowed ticket's chat, the followed one's icon still shows its own state
        ownChat(host.openTicket("Mine"), true, "Mine");
        // Building the own chat just before is enough to load a different ticket; its controller
        // is discarded.
        ChatActivity followed = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        // Robolectric's shadow exposes which drawable resource the icon was created from.
        assertEquals(R.drawable.ic_favorite_on, shadowOf(followed.followButton.getBackground()).getCreatedFromResId());
        // Unfollowing removes the user from the backend's followers.
        followed.followButton.performClick();
        TestHost.await(() -> !followed.chatManager.isFollowing());
        assertFalse(String.valueOf(host.backend.getTicket(id).get("followers")).contains(me));
        // A ticket never listed here can be followed too
        ChatActivity unlistedChat = Robolectric.buildActivity(ChatActivity.class, new Intent(host.context, ChatActivity.class)
                .putExtra(ChatActivity.TICKET_ID, unlisted).putExtra(ChatActivity.PARAM_ENABLE_FOLLOW_UP, true)).setup().get();
        // TestHost.call runs the callback-style method and returns its result; a null error means
        // the follow succeeded without the ticket coming from any list.
        assertNull(TestHost.<Void>call(r -> unlistedChat.chatManager.followUnfollowOnChat(true, host.context, r)).error);
        assertTrue(String.valueOf(host.backend.getTicket(unlisted).get("followers")).contains(me));

        // Calling needs microphone permission, so it is granted before the click.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        chat.callIcon.performClick();
        assertEquals(StartCallActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        // The call targets the ticket owner's device. CallerManager is a singleton, so
        // disconnecting keeps the call from reaching later steps and tests.
        TestHost.await(() -> owner.equals(CallerManager.getInstance().getCalledDeviceId()));
        CallerManager.getInstance().disconnect();

        // Reporting one message flags only that message, and the ticket's flagged key stays unset.
        reportThrough(chat, row(chat, 1).findViewById(R.id.in_message_text));
        assertEquals(1, host.backend.getTicket(id).getAsJsonArray("flagged_messages").size());
        assertNull(host.backend.getTicket(id).get("flagged"));

        // A fresh chat with avatars enabled shows the reported message as Content blocked, with an
        // avatar beside it.
        ChatActivity again = Robolectric.buildActivity(ChatActivity.class, intent.putExtra(ChatActivity.PARAM_ENABLE_AVATAR, true)).setup().get();
        TestHost.await(() -> rows(again).size() == 2);
        assertEquals("in:Content blocked", rows(again).get(1));
        assertEquals(View.VISIBLE, row(again, 1).findViewById(R.id.avatar).getVisibility());
        // The flag button reports the whole ticket, which sets flagged to true.
        reportThrough(again, again.findViewById(R.id.flagButton));
        assertTrue(host.backend.getTicket(id).get("flagged").getAsBoolean());
    }

    @Test
    public void foundAnAnswerPromptOpensResolvedOrContinuesTheTicket() {
        host.register(false);
        long id = host.openTicket("Cannot log in");
        ChatActivity chat = ownChat(id, true, "Cannot log in").get();
        // The backend posts answer a1 into the open chat and returns the response id, which is
        // later expected as rid.
        String rid = host.backend.postAnswer(id, "a1");
        // foundAnswer is null until the prompt exists, so both conditions are awaited.
        TestHost.await(() -> rows(chat).size() == 2 && chat.foundAnswer != null);
        // The answer arrives as an incoming row carrying a1's question text.
        assertEquals("in:How do I reset my password?", rows(chat).get(1));
        assertEquals(View.VISIBLE, chat.foundAnswer.getVisibility());
        // While the prompt shows, the message box is INVISIBLE rather than GONE, so it keeps its
        // space.
        assertEquals(View.INVISIBLE, chat.messageBox.getVisibility());

        // solved starts IssueResolvedActivity with the answer id, response id and ticket id under
        // plain string keys.
        chat.findViewById(R.id.solved).performClick();
        Intent resolved = shadowOf(chat).getNextStartedActivity();
        assertEquals(IssueResolvedActivity.class.getName(), resolved.getComponent().getClassName());
        assertEquals("a1", resolved.getStringExtra("aid"));
        assertEquals(rid, resolved.getStringExtra("rid"));
        assertEquals(id, resolved.getLongExtra("ticket-id", 0));

        // unsolved brings the message box back at once, while the backend records continued
        // asynchronously.
        chat.findViewById(R.id.unsolved).performClick();
        assertEquals(View.VISIBLE, chat.messageBox.getVisibility());
        TestHost.await(() -> host.backend.getTicket(id).has("continued"));
    }

    @Test
    public void closedOwnTicketOffersNoCloseNoMessageBoxAndNoPrompt() {
        host.register(false);
        long id = host.openTicket("Old question");
        host.backend.postAnswer(id, "a1");
        // TICKET_OPEN false opens the chat as for a resolved ticket.
        ChatActivity chat = ownChat(id, false, "Old question").get();
        TestHost.await(() -> rows(chat).size() == 2);
        assertEquals(View.GONE, chat.closeTicketButton.getVisibility());
        assertEquals(View.GONE, chat.messageBox.getVisibility());
        // Even with an answer posted, a closed ticket never creates the prompt view.
        assertNull(chat.foundAnswer);
    }
}
