// Stand-in for the BradeLix REST backend that BradeLixNetwork calls, which cannot be had: an in-memory server on a
// free loopback port. It registers devices of the products it serves, checks every request's signature, keeps
// tickets, writes chat messages into the Firebase stand-in, signals devices over the PubNub stand-in, and serves
// the knowledge base of kb.json, its pages and uploaded images.
package com.bradelix.backend;

import com.bradelix.revtwolibmodels.enumerations.TicketStatusEnum;
import com.bradelix.revtwolibmodels.utils.HashUtils;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.pubnub.api.Pubnub;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BackendStandIn {
    private static final String TURN_URL = "turn:127.0.0.1:3478";

    private final Map<String, Product> products = new HashMap<>();
    private final Map<String, Device> devices = new HashMap<>();
    /** Tickets by id in creation order: the wire fields (Ticket's names) plus what the backend keeps of them. */
    private final Map<Long, JsonObject> tickets = new LinkedHashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    /** The pending call session of each called device. */
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private final JsonObject kb;
    private final Pubnub pubnub;
    private HttpServer server;
    /** Unique in the process: every backend writes chats into the one Firebase stand-in tree. */
    private static long lastTicketId;

    /** publishKey and subscribeKey are the PubNub keys the served apps use ("pubkey" and "subkey"). */
    public BackendStandIn(String publishKey, String subscribeKey) {
        pubnub = new Pubnub(publishKey, subscribeKey, "", "", true);
        kb = new Gson().fromJson(new InputStreamReader(getClass().getResourceAsStream("kb.json"), StandardCharsets.UTF_8), JsonObject.class);
    }

    public synchronized BackendStandIn addProduct(String productKey, String secretKey, long productId, String firebaseNode) {
        products.put(productKey, new Product(secretKey, productId, firebaseNode));
        return this;
    }

    public BackendStandIn start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** A copy of the ticket as the backend keeps it (null when unknown). */
    public synchronized JsonObject getTicket(long ticketId) {
        return tickets.containsKey(ticketId) ? tickets.get(ticketId).deepCopy() : null;
    }

    /**
     * A support agent answers the ticket with a knowledge-base answer: a chat message linking its page, with the
     * answer id as aid and a new response id as rid, which this returns.
     */
    public synchronized String postAnswer(long ticketId, String answerId) {
        for (JsonElement element : kb.getAsJsonArray("answers")) {
            JsonObject answer = element.getAsJsonObject();
            if (answer.get("id").getAsString().equals(answerId)) {
                String responseId = UUID.randomUUID().toString();
                writeMessage(tickets.get(ticketId), "support", "Support", answer.get("question").getAsString(),
                        getUrl() + "/kb/" + answerId, answerId, responseId);
                return responseId;
            }
        }
        throw new IllegalArgumentException("unknown answer " + answerId);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        try {
            synchronized (this) {
                if (path.startsWith("kb/")) {
                    type = "text/html; charset=utf-8";
                    body = page(path.substring(3));
                } else if (path.startsWith("images/")) {
                    type = "image/jpeg";
                    body = images.get(path.substring(7));
                    if (body == null) {
                        throw new Refusal(404, "unknown image");
                    }
                } else {
                    body = answer(path, form(exchange.getRequestBody())).toString().getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (RuntimeException refusal) {
            code = refusal instanceof Refusal ? ((Refusal) refusal).code : 400;
            type = "application/json; charset=utf-8";
            JsonObject error = new JsonObject();
            error.addProperty("status", "error");
            error.addProperty("message", refusal.getMessage());
            body = error.toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject answer(String method, Map<String, String> form) {
        JsonObject answer = new JsonObject();
        if (method.equals("register")) {
            Product product = products.get(form.get("productKey"));
            String deviceId = form.get("deviceId");
            if (product == null) {
                throw new Refusal(403, "unknown product key");
            }
            if (!HashUtils.getSHA256KeyData(form.get("productKey") + deviceId, product.secretKey).equals(form.get("signature"))) {
                throw new Refusal(403, "wrong signature");
            }
            Device device = new Device(deviceId, UUID.randomUUID().toString(), product);
            devices.put(deviceId, device);
            answer.addProperty("token", device.token);
            answer.addProperty("product_id", product.id);
            answer.addProperty("firebase_path", product.node);
            answer.addProperty("avatar_base", getUrl() + "/avatars/");
            return answer;
        }
        Device device = devices.get(form.get("deviceId"));
        if (device == null) {
            throw new Refusal(403, "unknown device");
        }
        if (!HashUtils.getSHA256KeyData(device.id + device.token, device.product.secretKey).equals(form.get("signature"))) {
            throw new Refusal(403, "wrong signature");
        }
        switch (method) {
            case "createTicket":
                return createTicket(device, form);
            case "getTicket":
                answer.add("ticket", wire(ticket(device, form), device));
                return answer;
            case "closeTicket":
                ticket(device, form).addProperty("status", TicketStatusEnum.CLOSED.getValue());
                return answer;
            case "checkTicket":
                int status = ticket(device, form).get("status").getAsInt();
                answer.addProperty("ticket", (status == TicketStatusEnum.OPEN.getValue() ? TicketStatusEnum.OPEN : TicketStatusEnum.CLOSED).name().toLowerCase());
                return answer;
            case "answersQuestion":
                JsonObject answered = ticket(device, form);
                answered.addProperty("answer_id", form.get("aId"));
                answered.addProperty("response_id", form.get("rId"));
                answered.addProperty("status", TicketStatusEnum.CLOSED.getValue());
                return answer;
            case "continueTicket":
                JsonObject continued = ticket(device, form);
                list(continued, "continued").add(form.get("message"));
                continued.addProperty("status", TicketStatusEnum.OPEN.getValue());
                return answer;
            case "submitRating":
                ticket(device, form).addProperty("rating", Integer.parseInt(required(form, "rating")));
                return answer;
            case "flagContent":
                JsonObject flagged = ticket(device, form);
                String chatId = form.containsKey("chatId") ? form.get("chatId") : "";
                if (chatId.isEmpty()) {
                    flagged.addProperty("flagged", true);
                } else {
                    list(flagged, "flagged_messages").add(chatId);
                    chat(flagged).child(chatId).child("status").setValue("flagged");
                }
                return answer;
            case "subscribeChat":
                JsonArray followers = list(ticket(device, form), "followers");
                followers.remove(new JsonPrimitive(device.id));
                if ("1".equals(form.get("follow"))) {
                    followers.add(device.id);
                }
                return answer;
            case "pushAppChat":
                writeMessage(ticket(device, form), device.id, form.get("userName"), required(form, "text"), null, null, null);
                return answer;
            case "uploadImage":
                String name = UUID.randomUUID() + ".jpg";
                images.put(name, Base64.getDecoder().decode(required(form, "image")));
                answer.addProperty("url", getUrl() + "/images/" + name);
                return answer;
            case "getCommunityTickets":
            case "getMyTickets":
            case "getUserTickets":
                return listTickets(method, device, form);
            case "getKBAnswers":
                return kbAnswers(form);
            case "startAppSession":
                return startAppSession(device, form);
            case "getSession":
                if (!sessions.containsKey(device.id)) {
                    throw new Refusal(404, "no call session for this device");
                }
                return sessions.get(device.id).deepCopy();
            default:
                throw new Refusal(404, "unknown request " + method);
        }
    }

    private JsonObject createTicket(Device device, Map<String, String> form) {
        long now = System.currentTimeMillis();
        JsonObject ticket = new JsonObject();
        ticket.addProperty("id", ++lastTicketId);
        ticket.addProperty("status", TicketStatusEnum.OPEN.getValue());
        ticket.addProperty("description", required(form, "description"));
        ticket.addProperty("created_ts", now);
        ticket.addProperty("last_updated", now);
        ticket.addProperty("device", device.id);
        ticket.addProperty("user_name", form.get("name"));
        ticket.addProperty("email", form.get("email"));
        ticket.addProperty("phone", form.get("phone"));
        ticket.addProperty("lang", form.get("lang"));
        ticket.addProperty("lat", form.containsKey("lat") ? Double.valueOf(form.get("lat")) : null);
        ticket.addProperty("lng", form.containsKey("lng") ? Double.valueOf(form.get("lng")) : null);
        JsonArray tags = list(ticket, "tags");
        for (String tag : form.containsKey("tags") ? form.get("tags").split(",") : new String[0]) {
            if (!tag.trim().isEmpty()) {
                tags.add(tag.trim());
            }
        }
        // The data was percent-encoded JSON before the form encoding.
        ticket.add("data", new Gson().fromJson(decode(form.get("data")), JsonElement.class));
        tickets.put(lastTicketId, ticket);
        JsonObject answer = new JsonObject();
        answer.addProperty("ticketid", lastTicketId);
        answer.addProperty("chatToken", device.id);
        return answer;
    }

    /**
     * Community: the product's open, unflagged tickets matching tags (any of them), place (within distance km),
     * and search text, paged by limit and offset. Mine: the device's own tickets, and the ones it follows when
     * follow is 1. User: the tickets opened with that email. Closed tickets only when closed is 1. Newest first.
     */
    private JsonObject listTickets(String method, Device device, Map<String, String> form) {
        List<JsonObject> found = new ArrayList<>();
        List<JsonObject> all = new ArrayList<>(tickets.values());
        Collections.reverse(all);
        String search = form.get("search");
        for (JsonObject ticket : all) {
            if (devices.get(ticket.get("device").getAsString()).product != device.product) {
                continue;
            }
            boolean open = ticket.get("status").getAsInt() == TicketStatusEnum.OPEN.getValue();
            boolean mine = ticket.get("device").getAsString().equals(device.id);
            boolean match;
            if (method.equals("getCommunityTickets")) {
                match = open && !ticket.has("flagged") && hasTag(ticket, form.get("tags")) && near(ticket, form)
                        && (search == null || ticket.get("description").getAsString().toLowerCase().contains(search.toLowerCase()));
            } else if (method.equals("getMyTickets")) {
                match = (mine || "1".equals(form.get("follow")) && list(ticket, "followers").contains(new JsonPrimitive(device.id)))
                        && (open || "1".equals(form.get("closed")));
            } else {
                match = !ticket.get("email").isJsonNull() && ticket.get("email").getAsString().equalsIgnoreCase(form.get("email"))
                        && (open || "1".equals(form.get("closed")));
            }
            if (match) {
                found.add(ticket);
            }
        }
        int offset = form.containsKey("offset") ? Integer.parseInt(form.get("offset")) : 0;
        int end = form.containsKey("limit") ? Math.min(found.size(), offset + Integer.parseInt(form.get("limit"))) : found.size();
        JsonArray page = new JsonArray();
        for (JsonObject ticket : found.subList(Math.min(offset, end), end)) {
            page.add(wire(ticket, device));
        }
        JsonObject answer = new JsonObject();
        answer.add("tickets", page);
        answer.addProperty("more", end < found.size());
        answer.addProperty("chatToken", device.id);
        return answer;
    }

    private static boolean hasTag(JsonObject ticket, String tags) {
        if (tags == null || tags.isEmpty()) {
            return true;
        }
        for (String tag : tags.split(",")) {
            if (ticket.getAsJsonArray("tags").contains(new JsonPrimitive(tag.trim()))) {
                return true;
            }
        }
        return false;
    }

    /** Great-circle distance in km from the asked place, when a place and distance are asked. */
    private static boolean near(JsonObject ticket, Map<String, String> form) {
        if (!form.containsKey("lat") || !form.containsKey("lng") || !form.containsKey("distance")) {
            return true;
        }
        if (ticket.get("lat").isJsonNull() || ticket.get("lng").isJsonNull()) {
            return false;
        }
        double lat1 = Math.toRadians(Double.parseDouble(form.get("lat")));
        double lat2 = Math.toRadians(ticket.get("lat").getAsDouble());
        double dLng = Math.toRadians(ticket.get("lng").getAsDouble() - Double.parseDouble(form.get("lng")));
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(a)) <= Double.parseDouble(form.get("distance"));
    }

    /**
     * The answers in the asked category (any when none), in the asked language, whose question or text holds the
     * search text; at the top level also the categories of those answers.
     */
    private JsonObject kbAnswers(Map<String, String> form) {
        String search = decode(form.get("search"));
        search = search == null ? "" : search.toLowerCase();
        String lang = form.get("lang");
        JsonArray answers = new JsonArray();
        List<Integer> categoryIds = new ArrayList<>();
        for (JsonElement element : kb.getAsJsonArray("answers")) {
            JsonObject entry = element.getAsJsonObject();
            int category = entry.get("category").getAsInt();
            if ((!form.containsKey("tagId") || Integer.parseInt(form.get("tagId")) == category)
                    && (lang == null || lang.startsWith(entry.get("language").getAsString()))
                    && (entry.get("question").getAsString() + " " + entry.get("body").getAsString()).toLowerCase().contains(search)) {
                JsonObject answer = new JsonObject();
                answer.add("id", entry.get("id"));
                answer.add("question", entry.get("question"));
                answer.addProperty("url", getUrl() + "/kb/" + entry.get("id").getAsString());
                answers.add(answer);
                categoryIds.add(category);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("answers", answers);
        if (!form.containsKey("tagId")) {
            JsonArray categories = new JsonArray();
            for (JsonElement category : kb.getAsJsonArray("categories")) {
                if (categoryIds.contains(category.getAsJsonObject().get("id").getAsInt())) {
                    categories.add(category);
                }
            }
            answer.add("categories", categories);
        }
        return answer;
    }

    private byte[] page(String answerId) {
        for (JsonElement element : kb.getAsJsonArray("answers")) {
            JsonObject answer = element.getAsJsonObject();
            if (answer.get("id").getAsString().equals(answerId)) {
                return ("<html><head><title>" + answer.get("question").getAsString() + "</title></head><body><h1>"
                        + answer.get("question").getAsString() + "</h1><p>" + answer.get("body").getAsString()
                        + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
            }
        }
        throw new Refusal(404, "unknown answer " + answerId);
    }

    /**
     * Calls the ticket's owner: its device gets "shouldertap"/"start" on its channel and then fetches the
     * session (getSession); the caller gets the owner's device id, the ICE servers and the session token.
     */
    private JsonObject startAppSession(Device caller, Map<String, String> form) {
        JsonObject ticket = ticket(caller, form);
        Device called = devices.get(ticket.get("device").getAsString());
        String token = UUID.randomUUID().toString();
        // TURN REST credentials: an expiry time and the session, signed with the product's secret.
        JsonObject iceServer = new JsonObject();
        iceServer.addProperty("url", TURN_URL);
        iceServer.addProperty("username", (System.currentTimeMillis() / 1000 + 86400) + ":" + token);
        iceServer.addProperty("credential", HashUtils.getSHA256KeyData(iceServer.get("username").getAsString(), called.product.secretKey));
        JsonObject session = new JsonObject();
        session.addProperty("uuid", called.id);
        session.add("ticketid", ticket.get("id"));
        session.addProperty("token", token);
        session.add("iceservers", new JsonArray());
        session.getAsJsonArray("iceservers").add(iceServer);
        sessions.put(called.id, session);
        JsonObject tap = new JsonObject();
        tap.addProperty("module", "shouldertap");
        tap.addProperty("type", "start");
        tap.addProperty("ticketid", ticket.get("id").getAsString());
        publish(called.id, tap);
        return session.deepCopy();
    }

    /** Adds a chat message to the ticket's Firebase node; the owner hears of others' messages over PubNub. */
    private void writeMessage(JsonObject ticket, String uuid, String userName, String text, String url, String aid, String rid) {
        long now = System.currentTimeMillis();
        DatabaseReference reference = chat(ticket).push();
        Map<String, Object> message = new HashMap<>();
        message.put("uuid", uuid);
        message.put("user_name", userName);
        message.put("text", text);
        message.put("timestamp", now);
        message.put("url", url);
        message.put("aid", aid);
        message.put("rid", rid);
        reference.setValue(message);
        ticket.addProperty("last_updated", now);
        if (!ticket.get("device").getAsString().equals(uuid)) {
            JsonObject notice = new JsonObject();
            notice.addProperty("module", "chat");
            notice.addProperty("type", "msg");
            notice.addProperty("text", text);
            notice.addProperty("ticketid", ticket.get("id").getAsString());
            publish(ticket.get("device").getAsString(), notice);
        }
    }

    private void publish(String channel, JsonObject message) {
        try {
            pubnub.publish(channel, new JSONObject(message.toString()), false, null);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private DatabaseReference chat(JsonObject ticket) {
        Product product = devices.get(ticket.get("device").getAsString()).product;
        return FirebaseDatabase.getInstance().getReference().child(product.node).child("products")
                .child(product.id + "").child("tickets").child(ticket.get("id").getAsString());
    }

    /** The ticket's fields as the Ticket model reads them; myticket is 1 for the asking device's own. */
    private static JsonObject wire(JsonObject ticket, Device asking) {
        JsonObject wire = new JsonObject();
        for (String name : new String[]{"id", "status", "description", "created_ts", "last_updated"}) {
            wire.add(name, ticket.get(name));
        }
        wire.addProperty("myticket", ticket.get("device").getAsString().equals(asking.id) ? 1 : 0);
        return wire;
    }

    /** The asked ticket, when it belongs to the asking device's product. */
    private JsonObject ticket(Device device, Map<String, String> form) {
        JsonObject ticket = tickets.get(Long.parseLong(required(form, "ticketId")));
        if (ticket == null || devices.get(ticket.get("device").getAsString()).product != device.product) {
            throw new Refusal(404, "unknown ticket " + form.get("ticketId"));
        }
        return ticket;
    }

    private static JsonArray list(JsonObject ticket, String name) {
        if (!ticket.has(name)) {
            ticket.add(name, new JsonArray());
        }
        return ticket.getAsJsonArray(name);
    }

    private static String required(Map<String, String> form, String name) {
        if (!form.containsKey(name)) {
            throw new Refusal(400, "missing " + name);
        }
        return form.get(name);
    }

    private static Map<String, String> form(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            body.write(buffer, 0, n);
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(body.toByteArray(), StandardCharsets.UTF_8).split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(decode(pair.substring(0, equals)), decode(pair.substring(equals + 1)));
            }
        }
        return form;
    }

    private static String decode(String text) {
        try {
            return text == null ? null : URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static class Product {
        final String secretKey;
        final long id;
        final String node;

        Product(String secretKey, long id, String node) {
            this.secretKey = secretKey;
            this.id = id;
            this.node = node;
        }
    }

    private static class Device {
        final String id;
        final String token;
        final Product product;

        Device(String id, String token, Product product) {
            this.id = id;
            this.token = token;
            this.product = product;
        }
    }
}
