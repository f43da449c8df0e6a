/*
 * Runs a whole support call between two registrations in one Robolectric process, both sharing one
 * preferences store. setUp registers the owner, starts CallReceiverService for it and opens a
 * ticket, then registers again as the supporter, finds that ticket and presses the chat's call
 * button while a PubNub subscriber blocks delivery, so the owner's registration can be written
 * back in between. Each test first calls ring() to show the owner's incoming screen and wait for
 * CallerManager to target the owner. It then clicks through accept, decline, hang-up, the
 * notification menu or screen sharing. started() and noneStarted() claim activity intents in any
 * order from a shared buffer.
 */
package com.bradelix.revtwolibcore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Vibrator;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradelix.revtwolib.BradeLix;
import com.bradelix.revtwolib.ChatActivity;
import com.bradelix.revtwolibcore.bottommenu.BottomMenuActivity;
import com.bradelix.revtwolibcore.bottommenu.BottomMenuItem;
import com.bradelix.revtwolibdataaccess.PreferencesHelper;
import com.bradelix.revtwolibmodels.message.Candidate;
import com.bradelix.revtwolibmodels.message.PubnubMessage;
import com.bradelix.revtwolibmodels.message.datachanelmessage.DataChannelScreenShare;
import com.bradelix.revtwolibmodels.models.RegistrationModel;
import com.bradelix.revtwolibmodels.responses.CreateTicketResponse;
import com.bradelix.revtwolibmodels.responses.ListTicketsResponse;
import com.bradelix.testing.TestHost;
import com.google.gson.Gson;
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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.webrtc.DataChannel;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Two devices of this process call each other through the stand-ins. Device A owns a ticket
 * and runs CallReceiverService; device B presses the call button in that ticket's chat. Both share the app's
 * preferences, so A's registration is put back once B's call request is signed.
 */
@RunWith(RobolectricTestRunner.class)
public class CallTest {
    /**
     * Supplies the context, the registration and the backend; tearDown stops it after every test.
     */
    private TestHost host;
    private Application app;
    /**
     * Set only by ring(), so it stays null in any test that has not rung yet.
     */
    private ActivityController<IncomingCallActivity> incoming;
    private ActivityController<StartCallActivity> caller;
    /**
     * The owner's device id, which ring() compares with CallerManager's called id and the
     * late-candidate test uses as the PubNub channel.
     */
    private String ownerId;
    /**
     * Intents drained from Robolectric's queue but not yet claimed; started() removes what it
     * returns, and noneStarted() needs this to be empty.
     */
    private final List<Intent> startedActivities = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        host = new TestHost();
        app = (Application) host.context;
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Robolectric's ShadowMediaPlayer rejects data sources it has no media info for, so a
        // default info is returned for every source and any ringtone player can be prepared.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // A non-zero ring volume of 5; the silent-phone test lowers it to 0.
        audioManager().setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        // The ringing test later reads this text back from the incoming screen.
        BradeLix.customizeIncomingCallText("Support is calling", app);

        RegistrationModel owner = registerAs("owner");
        // Registering recorded a startService intent that Robolectric does not run by itself, so
        // the test pops that intent and creates and starts the service with startId 1.
        Robolectric.buildService(CallReceiverService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        TestHost.Result<CreateTicketResponse> ticket = new TestHost.Result<>();
        BradeLix.getTicketManager().openTicket("My screen stays blank", null, null, app, ticket);
        TestHost.await(() -> ticket.done);

        // B finds A's ticket among the community's and opens its chat
        registerAs("supporter");
        TestHost.Result<ListTicketsResponse> community = new TestHost.Result<>();
        BradeLix.getTicketManager().listTickets(app, community);
        TestHost.await(() -> community.done);
        // The owner's ticket must come first in the supporter's list; the (long) cast selects the
        // long overload of assertEquals.
        assertEquals((long) ticket.value.getTicketid(), community.value.getTickets().get(0).getId());
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent(app, ChatActivity.class)
                .putExtra(ChatActivity.TICKET_ID, community.value.getTickets().get(0).getId())).setup().get();
        // A and B share one set of preferences here: the PubNub relay is held until A's registration is back
        CountDownLatch held = new CountDownLatch(1);
        // A separate client on the same keys, whose callback blocks on held until the owner's
        // registration is stored again.
        Pubnub hold = new Pubnub(TestHost.PUBKEY, TestHost.SUBKEY, "", "", true);
        hold.subscribe("hold", new Callback() {
            @Override
            public void successCallback(String channel, Object message) {
                try {
                    held.await();
                } catch (InterruptedException e) {
                    // The callback cannot throw a checked exception, so an interruption is
                    // rethrown unchecked.
                    throw new IllegalStateException(e);
                }
            }
        });
        // Publishing this empty message sets off the blocking callback before the call button is
        // pressed.
        hold.publish("hold", new JSONObject(), false, null);
        chat.findViewById(com.bradelix.revtwolib.R.id.callButton).performClick();
        // Writes the owner's registration back, so the request that arrives once held is released
        // is handled as device A.
        new PreferencesHelper(app).putRegistrationModel(owner);
        held.countDown();
        hold.unsubscribeAll();
        // The supporter's call screen, started by the call button on the chat.
        caller = Robolectric.buildActivity(StartCallActivity.class, started(StartCallActivity.class)).setup();
        ownerId = owner.getDeviceId();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void ownerAcceptsAndSupporterSharesItsScreenThenHangsUp() throws Exception {
        ring();
        assertEquals("Support is calling", text(incoming.get(), R.id.incoming_call_text));
        assertTrue(audio().isRinging());
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());

        incoming.get().findViewById(R.id.btnAcceptCall).performClick();
        // Accepting closes the incoming screen, stops the ring and posts the ongoing-call
        // notification with id 1.
        assertTrue(incoming.get().isFinishing());
        assertFalse(audio().isRinging());
        assertNotNull(shadowOf(notifications()).getNotification(1));
        // Waits until the supporter's screen shows the connected-call tip, meaning the accept has
        // reached B.
        TestHost.await(() -> app.getString(R.string.caller_tip_text).equals(text(caller.get(), R.id.caller_tip_text)));
        // Reading the starting state first lets the checks hold either way; for example, off
        // before one click means on after it.
        boolean speaker = audioManager().isSpeakerphoneOn();
        caller.get().findViewById(R.id.speaker).performClick();
        assertEquals(!speaker, caller.get().findViewById(R.id.speaker).isActivated());
        assertEquals(!speaker, audioManager().isSpeakerphoneOn());
        // The microphone starts unmuted, so one click must both activate the button and mute the
        // AudioManager.
        caller.get().findViewById(R.id.mute).performClick();
        assertTrue(caller.get().findViewById(R.id.mute).isActivated());
        assertTrue(audioManager().isMicrophoneMute());

        // A shows a screen registered for sharing; B asks for it and sees its frames
        Activity screen = Robolectric.buildActivity(Activity.class).setup().visible().get();
        BradeLix.registerActivityForScreenshare(screen);
        // The shadow ActivityManager reports no tasks unless told to; here the top task is the
        // registered screen's class.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, Activity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        caller.get().findViewById(R.id.share_screen).performClick();
        ActivityController<ScreenShareActivity> share =
                Robolectric.buildActivity(ScreenShareActivity.class, started(ScreenShareActivity.class)).setup();
        // Waits until the first frame arrives and is drawn into the image view.
        TestHost.await(() -> ((ImageView) share.get().findViewById(R.id.image)).getDrawable() != null);
        // The same button on the share screen stops sharing and closes it.
        share.get().findViewById(R.id.share_screen).performClick();
        assertTrue(share.get().isFinishing());

        // back on the call screen, hanging up ends A's call, which asks whether the open ticket is resolved
        StartCallActivity back = Robolectric.buildActivity(StartCallActivity.class, started(StartCallActivity.class)).setup().get();
        assertEquals(app.getString(R.string.caller_tip_text), text(back, R.id.caller_tip_text));
        back.findViewById(R.id.end_call).performClick();
        // Claims A's IssueResolvedActivity intent and takes it out of the buffer, so it cannot
        // count as a second prompt below.
        started(IssueResolvedActivity.class);
        assertTrue(back.isFinishing());
        // the hang-up reaches A twice (the "close" message and the link's CLOSED state); it ends the call once
        Thread.sleep(500);
        TestHost.await(() -> true);
        assertTrue(noneStarted());
        assertNull(shadowOf(notifications()).getNotification(1));
        assertFalse(audioManager().isMicrophoneMute());
    }

    @Test
    public void endCallFromTheActiveCallNotificationsMenuEndsBothSides() {
        ring();
        incoming.get().findViewById(R.id.btnAcceptCall).performClick();
        TestHost.await(() -> app.getString(R.string.caller_tip_text).equals(text(caller.get(), R.id.caller_tip_text)));
        // The ongoing-call notification's content intent opens the bottom menu, and getSavedIntent
        // unwraps its PendingIntent.
        Intent menu = shadowOf(shadowOf(notifications()).getNotification(1).contentIntent).getSavedIntent();
        BottomMenuActivity bottomMenu = Robolectric.buildActivity(BottomMenuActivity.class, menu).setup().get();
        // Only the option name END_CALL_OPTION and position 1 matter here; the rest of the item is
        // display data.
        bottomMenu.onItemClick(new BottomMenuItem(BottomMenuActivity.END_CALL_OPTION, 0, "#FF0000", 40), 1);
        assertTrue(bottomMenu.isFinishing());
        assertNull(shadowOf(notifications()).getNotification(1));
        TestHost.await(() -> caller.get().isFinishing());
    }

    @Test
    public void declineEndsTheCallersScreen() throws Exception {
        ring();
        // Declining must close the supporter's screen as well as A's ringing and notification.
        incoming.get().findViewById(R.id.btnDeclineCall).performClick();
        TestHost.await(() -> caller.get().isFinishing());
        assertFalse(audio().isRinging());
        assertNull(shadowOf(notifications()).getNotification(1));

        // A late ICE candidate, with no call left, is dropped without failing the message callback
        List<Throwable> failures = new CopyOnWriteArrayList<>();
        // Exceptions thrown on PubNub callback threads reach the default handler, so it is swapped
        // for one that collects them and is restored in finally.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, failure) -> failures.add(failure));
        try {
            PubnubMessage late = new PubnubMessage();
            late.setCandidate(new Candidate("candidate:1 1 udp 1 127.0.0.1 9 typ host", 0, "audio"));
            // Sent on the owner's channel through the service's own PubNub client, as a peer would
            // send it.
            new MessageManager<PubnubMessage>().sendMessage(late, CallReceiverService.INSTANCE.getPubnub(), ownerId);
            // The marker is published after the candidate, so its arrival within 10 seconds shows
            // the relay has moved past the candidate; the 200 ms sleep then gives the owner's
            // callback time to fail if it would.
            CountDownLatch after = new CountDownLatch(1);
            Pubnub marker = new Pubnub(TestHost.PUBKEY, TestHost.SUBKEY, "", "", true);
            marker.subscribe("after", new Callback() {
                @Override
                public void successCallback(String channel, Object message) {
                    after.countDown();
                }
            });
            marker.publish("after", new JSONObject(), false, null);
            assertTrue(after.await(10, TimeUnit.SECONDS));
            marker.unsubscribeAll();
            Thread.sleep(200);
            assertTrue(failures.toString(), failures.isEmpty());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }

    @Test
    public void screenFramesAreJoinedFromTheirFirstChunkOn() {
        List<byte[]> frames = new ArrayList<>();
        // Frames are collected straight from the CallerManager singleton, with no call running.
        CallerManager.getInstance().setScreenShareListener((image, orientation) -> frames.add(image));
        CallerObserver observer = new CallerObserver(app);
        // a chunk of an earlier frame arrives before any chunk marked first
        observer.onMessage(chunk("AAEC", null, 5, null));
        // Sequence 7 is marked first and sequence 8 last, so the single joined frame holds only
        // the bytes of those two chunks.
        observer.onMessage(chunk("AwQF", 1, 7, null));
        observer.onMessage(chunk("BgcI", null, 8, 1));
        // Removed so the singleton does not keep this listener for later tests.
        CallerManager.getInstance().removeScreenShareListener();
        assertEquals(1, frames.size());
        assertArrayEquals(new byte[]{3, 4, 5, 6, 7, 8}, frames.get(0));
    }

    /**
     * Builds a data-channel buffer from a DataChannelScreenShare serialized by Gson, with the
     * binary flag false; a null first or last leaves that mark unset.
     */
    private static DataChannel.Buffer chunk(String base64, Integer first, long sequence, Integer last) {
        DataChannelScreenShare chunk = new DataChannelScreenShare(3, "screen", "subscribe", 0);
        chunk.setChunk(base64);
        chunk.setFirst(first);
        chunk.setSequence(sequence);
        chunk.setLast(last);
        return new DataChannel.Buffer(ByteBuffer.wrap(new Gson().toJson(chunk).getBytes()), false);
    }

    @Test
    public void silentPhoneStillRingsAndHangingUpMeanwhileLeavesAMissedCallAndNoPrompt() {
        // With ring volume 0 the phone must still ring, as the next assertion checks.
        audioManager().setStreamVolume(AudioManager.STREAM_RING, 0, 0);
        ring();
        assertTrue(audio().isRinging());
        // The supporter hangs up before A answers: A's incoming screen must close, a missed-call
        // notification with id 2 must appear, vibration must stop and no other activity may start.
        caller.get().findViewById(R.id.end_call).performClick();
        TestHost.await(() -> incoming.get().isFinishing() && shadowOf(notifications()).getNotification(2) != null);
        assertEquals(app.getString(R.string.missed_call_from_bradelix_support),
                shadowOf(notifications()).getNotification(2).extras.getString(Notification.EXTRA_TITLE));
        assertFalse(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        assertTrue(noneStarted());
    }

    /** Shows A's incoming-call screen, once B listens for A's answers. */
    private void ring() {
        // Builds A's incoming screen from its start intent, then waits until B targets the owner
        // and holds a PubNub client, so clicks on either side are heard.
        incoming = Robolectric.buildActivity(IncomingCallActivity.class, started(IncomingCallActivity.class)).setup();
        TestHost.await(() -> ownerId.equals(CallerManager.getInstance().getCalledDeviceId())
                && CallerManager.getInstance().getPubnub() != null);
    }

    /** Registers this device under another Android id and returns its stored registration. */
    private RegistrationModel registerAs(String device) {
        // A fresh ANDROID_ID per call, from the device prefix plus nanoTime, makes each
        // registration a new device even within one setUp.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, device + System.nanoTime());
        host.register(true);
        return new PreferencesHelper(app).getRegistrationModel();
    }

    /** The next started activity of that type; A's and B's activities may start in either order. */
    private Intent started(Class<? extends Activity> type) {
        Intent[] found = new Intent[1];
        TestHost.await(() -> {
            // getNextStartedActivity pops intents, so every pending one is moved into the buffer
            // on each poll before searching.
            for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
                startedActivities.add(intent);
            }
            for (Intent intent : startedActivities) {
                // Takes the earliest buffered intent of the asked type, because the two sides may
                // start activities in either order.
                if (found[0] == null && intent.getComponent().getClassName().equals(type.getName())) {
                    found[0] = intent;
                }
            }
            return found[0] != null;
        });
        // The claimed intent is removed, so a repeated call for the same type finds the next
        // start.
        startedActivities.remove(found[0]);
        return found[0];
    }

    private boolean noneStarted() {
        // True only when no intent is left buffered or queued.
        return startedActivities.isEmpty() && shadowOf(app).getNextStartedActivity() == null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private AudioManager audioManager() {
        return (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
    }

    private static AudioAndVibrationManager audio() {
        // The library's own ring and vibration manager from the Dagger component, whose isRinging
        // the tests check instead of the system AudioManager.
        return DaggerWrapperCore.getInstance().getCommonComponent().audioSettingsManager();
    }
}
