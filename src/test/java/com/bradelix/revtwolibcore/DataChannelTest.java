/*
 * Drives the device side of a WebRTC data channel end to end, with the test acting as the
 * supporter. Setup builds a CallReceiverService and uses one dynamic proxy as the supporter's
 * observers, then runs an offer and answer until the channel opens. Each test sends JSON requests
 * written with single quotes, and the proxy parses every reply it receives and queues it in
 * replies. exchange ends each batch with a keepalive and collects replies until that keepalive
 * comes back, so a batch is known to be complete without fixed sleeps.
 */
package com.bradelix.revtwolibcore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Looper;
import android.widget.ImageView;

import com.bradelix.revtwolib.BradeLix;
import com.bradelix.testing.TestHost;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.webrtc.DataChannel;
import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The supporter's requests over the stand-in data channel, answered by this device. */
@RunWith(RobolectricTestRunner.class)
public class DataChannelTest {
    /**
     * The proxy's onMessage callback fills this on a WebRTC thread and next drains it on the test
     * thread, so a blocking queue hands replies across threads in arrival order.
     */
    private final BlockingQueue<JsonObject> replies = new LinkedBlockingQueue<>();
    private TestHost host;
    private DataChannel channel;
    private CallReceiverService service;

    /** The called side joins as CallReceiverService does; the supporter offers the data channel. */
    @Before
    public void connect() throws Exception {
        host = new TestHost().register(false);
        // create then startCommand(0, 1) runs onCreate and one onStartCommand with flags 0 and
        // start id 1, as the platform does when the service is started.
        service = Robolectric.buildService(CallReceiverService.class).create().startCommand(0, 1).get();
        // A one-element array lets the lambda, which can only capture effectively final locals,
        // hand the created offer back to this method.
        final SessionDescription[] offer = new SessionDescription[1];
        // One proxy serves as peer observer, SDP observer and data-channel observer at once. Every
        // callback it does not name returns null, which fits because those callbacks return void.
        Object supporterSide = Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{PeerConnection.Observer.class, SdpObserver.class, DataChannel.Observer.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onCreateSuccess")) {
                        offer[0] = (SessionDescription) args[0];
                    } else if (method.getName().equals("onMessage")) {
                        // Copying from position to limit reads exactly the message's bytes,
                        // whether or not the buffer is backed by an array.
                        ByteBuffer data = ((DataChannel.Buffer) args[0]).data;
                        byte[] bytes = new byte[data.remaining()];
                        data.get(bytes);
                        // Every reply must be a JSON object. Otherwise getAsJsonObject throws
                        // inside the callback, the reply is never queued, and next later fails
                        // with "no reply".
                        replies.add(JsonParser.parseString(new String(bytes, "UTF-8")).getAsJsonObject());
                    }
                    return null;
                });
        PeerConnectionFactory factory = new PeerConnectionFactory();
        PeerConnection supporter = factory.createPeerConnection(null, new MediaConstraints(), (PeerConnection.Observer) supporterSide);
        // The channel is created before the offer, so the offer describes it and the answering
        // side receives it through its own observer.
        channel = supporter.createDataChannel("data", new DataChannel.Init());
        channel.registerObserver((DataChannel.Observer) supporterSide);
        supporter.createOffer((SdpObserver) supporterSide, new MediaConstraints());
        // createOffer reports asynchronously through onCreateSuccess, so the test waits until the
        // proxy has stored the offer.
        TestHost.await(() -> offer[0] != null);
        supporter.setLocalDescription((SdpObserver) supporterSide, offer[0]);

        CallReceiverObserver observer = new CallReceiverObserver(service);
        // The device side uses the service's own observer, and the peer connection is handed to
        // the service the way the called side joins.
        service.setPeerConnection(factory.createPeerConnection(null, new MediaConstraints(), observer));
        service.getPeerConnection().setRemoteDescription(observer, offer[0]);
        // A local description on the device side means its answer exists, and the supporter
        // applies it next.
        TestHost.await(() -> service.getPeerConnection().getLocalDescription() != null);
        supporter.setRemoteDescription((SdpObserver) supporterSide, service.getPeerConnection().getLocalDescription());
        // Setup finishes only when both ends see the channel: OPEN for the supporter and a data
        // channel stored in the service. This way no test sends before the device can answer.
        TestHost.await(() -> channel.state() == DataChannel.State.OPEN && service.getDataChannel() != null);
    }

    @After
    public void tearDown() {
        // Unsubscribing the service's PubNub client first keeps its callbacks from running after
        // the host is stopped.
        service.getPubnub().unsubscribeAll();
        host.stop();
    }

    private void send(String request) {
        // Single quotes become double quotes so requests can be written inside Java strings. A
        // request's values therefore cannot contain an apostrophe. Each request goes as a text
        // frame, since the binary flag is false.
        channel.send(new DataChannel.Buffer(ByteBuffer.wrap(request.replace('\'', '"').getBytes()), false));
    }

    private JsonObject next() throws InterruptedException {
        // Each wait is capped at ten seconds, so a missing reply fails the test with "no reply"
        // instead of hanging.
        JsonObject reply = replies.poll(10, TimeUnit.SECONDS);
        assertNotNull("no reply", reply);
        return reply;
    }

    /** Sends the requests and a keepalive; returns what came back before the keepalive's reply. */
    private List<JsonObject> exchange(String... requests) throws InterruptedException {
        for (String request : requests) {
            send(request);
        }
        // The loop relies on the device answering in request order, so everything the earlier
        // requests produce arrives before the keepalive's reply. With no requests, exchange just
        // returns whatever the device pushed since the last batch.
        send("{'id':99,'module':'keepalive'}");
        List<JsonObject> got = new ArrayList<>();
        // Stops at the first reply whose module is keepalive and drops that reply. A reply without
        // a module field throws here.
        for (JsonObject reply = next(); !reply.get("module").getAsString().equals("keepalive"); reply = next()) {
            got.add(reply);
        }
        return got;
    }

    /**
     * Writes content into the app's files directory. With null content it only builds the File,
     * which lets tests check for a file or read one the device wrote.
     */
    private File file(String name, byte[] content) throws IOException {
        File file = new File(host.context.getFilesDir(), name);
        if (content != null) {
            FileOutputStream out = new FileOutputStream(file);
            out.write(content);
            out.close();
        }
        return file;
    }

    /**
     * The INTEGER PRIMARY KEY gives the four rows ids 1 to 4 in insertion order, and the paging
     * test relies on these ids. CREATE TABLE has no IF NOT EXISTS, so each test may call this only
     * once.
     */
    private void createShopDatabase() {
        SQLiteDatabase db = host.context.openOrCreateDatabase("shop.db", Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE items(id INTEGER PRIMARY KEY, name TEXT)");
        for (String name : new String[]{"a", "b", "c", "d"}) {
            db.execSQL("INSERT INTO items(name) VALUES(?)", new Object[]{name});
        }
        db.close();
    }

    /**
     * Joins one text per array element with commas. With a field it takes that field's string;
     * without one it takes the element's JSON text, so strings keep their quotes, as in ["1","a"]
     * for a row.
     */
    private static String texts(JsonObject reply, String array, String field) {
        List<String> texts = new ArrayList<>();
        for (JsonElement element : reply.getAsJsonArray(array)) {
            texts.add(field == null ? element.toString() : element.getAsJsonObject().get(field).getAsString());
        }
        return String.join(",", texts);
    }

    /**
     * An absent flag counts as 0, because a reply may leave out first or last instead of sending
     * 0.
     */
    private static int flag(JsonObject reply, String name) {
        return reply.has(name) ? reply.get(name).getAsInt() : 0;
    }

    @Test
    public void supporterReadsSystemInfoLogsFilesAndDatabases() throws Exception {
        // Android keeps the battery state as a sticky broadcast
        host.context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 50)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        JsonObject info = exchange("{'id':1,'module':'system','type':'info'}").get(0);
        assertEquals(1, info.get("id").getAsInt());
        assertEquals(Build.MODEL, info.getAsJsonObject("data").get("DeviceModel").getAsString());
        // Level 45 on scale 50 comes back as 90, so the device reports a percentage: 45 * 100 / 50
        // = 90.
        assertEquals(90, info.getAsJsonObject("data").get("BatteryLevel").getAsInt());
        assertEquals("Yes", info.getAsJsonObject("data").get("Charging").getAsString());

        // A subscription at level 3 forwards only entries at level 3 or above. The Error entry is
        // forwarded and the Debug entry is not, and the push carries the subscription's id 2.
        exchange("{'id':2,'module':'log','type':'subscribe','level':3}");
        BradeLix.Error("disk full", host.context);
        BradeLix.Debug("cache hit", host.context);
        List<JsonObject> logs = exchange();
        assertEquals(1, logs.size());
        assertEquals(2, logs.get(0).get("id").getAsInt());
        assertEquals("disk full", texts(logs.get(0), "log", "text"));
        // After unsubscribe, a new error produces no push, so the following flush comes back
        // empty.
        exchange("{'id':2,'module':'log','type':'unsubscribe'}");
        BradeLix.Error("not forwarded", host.context);
        assertTrue(exchange().isEmpty());

        file("notes.txt", "hello".getBytes());
        // The path files names the directory that file() writes into, so the listing holds only
        // notes.txt with its size of 5 bytes.
        JsonObject dir = exchange("{'id':3,'module':'files','type':'dir','path':'files'}").get(0);
        assertEquals("notes.txt", texts(dir, "data", "name"));
        assertEquals(5, dir.getAsJsonArray("data").get(0).getAsJsonObject().get("size").getAsInt());
        JsonObject chunk = exchange("{'id':4,'module':'files','type':'get','path':'files/notes.txt'}").get(0);
        // File contents come back base64 encoded in data, and five bytes fit in a single chunk.
        assertEquals("hello", new String(Base64.getDecoder().decode(chunk.get("data").getAsString())));

        createShopDatabase();
        JsonObject tables = exchange("{'id':5,'module':'sqlite','type':'tables','database':'shop.db'}").get(0);
        // Table names arrive as a plain array of JSON strings, so texts is called without a field
        // and the quotes are stripped.
        assertEquals("items", texts(tables, "tables", null).replace("\"", ""));
    }

    @Test
    public void logHistoryPagesBackFromTheNewestAtTheLevel() throws Exception {
        // Builds eight entries with errors and debug entries interleaved. Level 4 keeps only the
        // four errors, e1 to e4.
        for (int i = 1; i <= 4; i++) {
            BradeLix.Error("e" + i, host.context);
            BradeLix.Debug("d" + i, host.context);
        }
        // before 0 starts at the newest entry, so a count of 2 gives e4 and e3, and moredata 1
        // says older matches remain.
        JsonObject page = exchange("{'id':6,'module':'log','type':'history','level':4,'before':0,'count':2}").get(0);
        assertEquals("e4,e3", texts(page, "log", "text"));
        assertEquals(1, page.get("moredata").getAsInt());
        // The first page's startid is sent as before, which gives the next older page, e2 and e1.
        // moredata is then 0 because nothing older matches.
        page = exchange("{'id':6,'module':'log','type':'history','level':4,'before':" + page.get("startid") + ",'count':2}").get(0);
        assertEquals("e2,e1", texts(page, "log", "text"));
        assertEquals(0, page.get("moredata").getAsInt());
    }

    @Test
    public void tableRowsPageByOffsetAndCount() throws Exception {
        createShopDatabase();
        String request = "{'id':7,'module':'sqlite','type':'table','database':'shop.db','table':'items','count':2,'offset':";
        // Offset 0 with count 2 gives rows 1 and 2. Every cell comes as a string, including the
        // integer id, and columns follow the table's order.
        JsonObject page = exchange(request + "0}").get(0);
        assertEquals("\"id\",\"name\"", texts(page, "columns", null));
        assertEquals("[\"1\",\"a\"],[\"2\",\"b\"]", texts(page, "data", null));
        assertEquals(1, page.get("moredata").getAsInt());
        // Offset 2 gives the last two rows, and moredata 0 marks the end of the table.
        page = exchange(request + "2}").get(0);
        assertEquals("[\"3\",\"c\"],[\"4\",\"d\"]", texts(page, "data", null));
        assertEquals(0, page.get("moredata").getAsInt());
    }

    @Test
    public void filesTravelInChunksBothWaysAndCancelDropsATransfer() throws Exception {
        // 49152 bytes are exactly two chunks of 32768 base64 characters
        byte[] content = new byte[49152];
        // A seeded Random makes the content the same on every run.
        new Random(1).nextBytes(content);
        file("big.bin", content);
        List<JsonObject> chunks = exchange("{'id':8,'module':'files','type':'get','path':'files/big.bin'}");
        assertEquals(2, chunks.size());
        for (int i = 0; i < 2; i++) {
            // All chunks of one transfer share the same object value. sequence counts from 1,
            // every chunk repeats totalpackets, and only the ends carry first and last.
            assertEquals(chunks.get(0).get("object"), chunks.get(i).get("object"));
            assertEquals(i + 1, chunks.get(i).get("sequence").getAsInt());
            assertEquals(2, chunks.get(i).get("totalpackets").getAsInt());
            assertEquals(i == 0 ? 1 : 0, flag(chunks.get(i), "first"));
            assertEquals(i == 1 ? 1 : 0, flag(chunks.get(i), "last"));
        }
        String first = chunks.get(0).get("data").getAsString();
        String second = chunks.get(1).get("data").getAsString();
        // The chunks split the base64 text rather than the bytes, so decoding the joined text
        // gives back the original content.
        assertArrayEquals(content, Base64.getDecoder().decode(first + second));

        String send = "{'id':9,'module':'files','type':'send','path':'files/copy.bin',";
        // An upload uses the same chunk shape, and each chunk is acknowledged with its sequence.
        // The target file does not exist until the last chunk arrives.
        assertEquals(1, exchange(send + "'sequence':1,'first':1,'data':'" + first + "'}").get(0).get("sequence").getAsInt());
        assertFalse(file("copy.bin", null).exists());
        exchange(send + "'sequence':2,'last':1,'data':'" + second + "'}");
        assertArrayEquals(content, Files.readAllBytes(file("copy.bin", null).toPath()));

        send = "{'id':10,'module':'files','type':'send','path':'files/dropped.bin',";
        // A cancel with the transfer's id 10 drops the pending upload. Only the first chunk is
        // acknowledged, the chunk after the cancel gets no reply, and no file is written.
        List<JsonObject> acks = exchange(send + "'sequence':1,'first':1,'data':'" + first + "'}",
                "{'id':10,'module':'files','type':'cancel'}", send + "'sequence':2,'last':1,'data':'" + second + "'}");
        assertEquals(1, acks.size());
        assertFalse(file("dropped.bin", null).exists());
    }

    @Test
    public void screenFramesOfARegisteredActivityComeInChunks() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Random opaque colours resist PNG compression. The 160 by 160 frame holds 76800 colour
        // bytes, far more than one chunk of 32768 base64 characters can carry, so the frame must
        // be split.
        Bitmap noise = Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888);
        Random random = new Random(2);
        for (int x = 0; x < 160; x++) {
            for (int y = 0; y < 160; y++) {
                noise.setPixel(x, y, 0xff000000 | random.nextInt(0xffffff));
            }
        }
        ImageView image = new ImageView(activity);
        image.setImageBitmap(noise);
        activity.setContentView(image);
        // Runs the pending main-looper tasks so the image view is laid out before any capture.
        shadowOf(Looper.getMainLooper()).idle();
        BradeLix.registerActivityForScreenshare(activity);
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = activity.getComponentName();
        // Making the activity the top of the running task lets the device match it against the
        // registered activities as the one in front.
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));

        send("{'id':11,'module':'screen','type':'subscribe','height':400,'width':300}");
        List<JsonObject> chunks = new ArrayList<>();
        StringBuilder picture = new StringBuilder();
        // Screen frames are pushed without a keepalive barrier, so the loop reads replies until it
        // gets a chunk flagged last.
        do {
            chunks.add(next());
            picture.append(chunks.get(chunks.size() - 1).get("picture").getAsString());
        } while (flag(chunks.get(chunks.size() - 1), "last") == 0);
        // Clearing the registered activities stops new frames. The exchange that follows then
        // discards any frame still on its way before the keepalive.
        ScreenShareActivities.getInstance().getActivities().clear();
        exchange("{'id':11,'module':'screen','type':'unsubscribe'}");

        assertTrue(chunks.size() > 1);
        assertEquals(chunks.size(), chunks.get(0).get("totalpackets").getAsInt());
        for (int i = 0; i < chunks.size(); i++) {
            assertEquals(11, chunks.get(i).get("id").getAsInt());
            assertEquals(chunks.get(0).get("object"), chunks.get(i).get("object"));
            assertEquals(i == 0 ? 1 : 0, flag(chunks.get(i), "first"));
            // Every chunk except the last has exactly 32768 characters, and the last holds the
            // rest. For example, 3 chunks and 70000 characters give a last chunk of 70000 - 65536
            // = 4464.
            assertEquals(i < chunks.size() - 1 ? 32768 : picture.length() - 32768 * i,
                    chunks.get(i).get("picture").getAsString().length());
        }
        // Bytes 1 to 3 of any PNG file spell PNG as part of its fixed signature.
        assertEquals("PNG", new String(Base64.getDecoder().decode(picture.toString()), 1, 3));
    }

    @Test
    public void otherRequestsAreUnsupportedAndAMissingFileGetsNothing() throws Exception {
        // An unknown module and an unknown type each get a reply with type unsupported, echoing
        // the module and the id. A get for a missing file gets no reply at all, so only two
        // replies come before the keepalive.
        List<JsonObject> got = exchange("{'id':12,'module':'cli','type':'run'}", "{'id':13,'module':'log','type':'tail'}",
                "{'id':14,'module':'files','type':'get','path':'files/none.txt'}");
        assertEquals(2, got.size());
        assertEquals("cli unsupported 12", got.get(0).get("module").getAsString() + " " + got.get(0).get("type").getAsString()
                + " " + got.get(0).get("id").getAsInt());
        assertEquals("log unsupported", got.get(1).get("module").getAsString() + " " + got.get(1).get("type").getAsString());
    }
}
