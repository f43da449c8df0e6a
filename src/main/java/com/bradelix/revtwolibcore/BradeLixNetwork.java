/*
 * Sends every call to the backend through one Volley request queue, whose requests travel over
 * HttpURLConnection instead of Volley's own HTTP stack. Each public method turns its arguments
 * into pairs of names and values and hands them to send, which queues a GsonRequest. The queue's
 * network layer posts the form body, and any answer other than 200 becomes a ServerError.
 * GsonRequest then either maps the JSON onto the response class or turns the error body into the
 * error message. Volley delivers the listeners' results on the main thread. initialize must run
 * before getDefaultInstance returns anything other than null, and setApiUrl must run before a
 * request is built, because the URL is fixed when the request is created. getSession uses the same
 * network layer and parsing outside the queue, so it blocks its caller.
 */
package com.bradelix.revtwolibcore;

import android.content.Context;
import android.util.Base64;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NoCache;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.bradelix.revtwolibmodels.enumerations.ModeEnum;
import com.bradelix.revtwolibmodels.models.Session;
import com.bradelix.revtwolibmodels.responses.CheckTicketResponse;
import com.bradelix.revtwolibmodels.responses.CloseTicketResponse;
import com.bradelix.revtwolibmodels.responses.CreateTicketResponse;
import com.bradelix.revtwolibmodels.responses.InitializeResponse;
import com.bradelix.revtwolibmodels.responses.KBResponse;
import com.bradelix.revtwolibmodels.responses.ListTicketsResponse;
import com.bradelix.revtwolibmodels.responses.ResponseBase;
import com.bradelix.revtwolibmodels.responses.TicketResponse;
import com.bradelix.revtwolibmodels.responses.UploadImageResponse;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Client of the BradeLix backend. Each request is an HTTP POST to apiUrl + "/" + the method's name
 * with a form-encoded body: one field per parameter, named as the parameter (listeners excepted; null
 * values left out; numbers, booleans and enums as text; uploadImage's image as base64). HTTP 200
 * carries JSON that Gson maps onto the response class. A refusal is a 4xx/5xx with
 * {"status":"error","message":"..."}: the error listener gets a VolleyError whose cause is an
 * IOException with that message (getSession throws it).
 */
public class BradeLixNetwork {

    /**
     * A single Gson instance is shared by all requests and used only for fromJson.
     */
    private static final Gson GSON = new Gson();
    /**
     * Stays null until initialize runs. Every caller of getDefaultInstance depends on that call
     * having happened first.
     */
    private static BradeLixNetwork defaultInstance;
    // No default backend: requests fail until setApiUrl (BradeLix.setDomain) names one.
    private static String apiUrl;

    /**
     * Volley's own HTTP stack needs org.apache.http, which current Android no longer ships, so the
     * queue sends its requests through HttpURLConnection.
     */
    private static final com.android.volley.Network NETWORK = new com.android.volley.Network() {
        @Override
        public NetworkResponse performRequest(Request<?> request) throws VolleyError {
            try {
                // When apiUrl is null, the URL text becomes "null/method" and has no protocol. The
                // resulting MalformedURLException is an IOException, so the request fails as a
                // NoConnectionError.
                HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
                connection.setConnectTimeout(request.getTimeoutMs());
                connection.setReadTimeout(request.getTimeoutMs());
                connection.setDoOutput(true);
                // The content type and body come from Volley's Request, which form-encodes
                // getParams; every request built here has at least one parameter.
                connection.setRequestProperty("Content-Type", request.getBodyContentType());
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(request.getBody());
                }
                int status = connection.getResponseCode();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                // Responses of 400 and above keep their body in the error stream, and that body is
                // read so that the refusal message can be parsed. The in != null check covers a
                // connection that has no stream to read.
                try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                    byte[] buffer = new byte[8192];
                    for (int n; in != null && (n = in.read(buffer)) != -1; ) {
                        body.write(buffer, 0, n);
                    }
                }
                // No response headers are kept, and the false flag marks the response as not taken
                // from a cache.
                NetworkResponse response = new NetworkResponse(status, body.toByteArray(), Collections.<String, String>emptyMap(), false);
                // Only status 200 counts as success. A 201 or 204 also becomes a ServerError even
                // though its body was read.
                if (status != HttpURLConnection.HTTP_OK) {
                    throw new ServerError(response);
                }
                return response;
            } catch (IOException e) {
                // Timeouts, refused connections and bad URLs all end here. These errors carry no
                // networkResponse, so parseNetworkError passes them on unchanged.
                throw new NoConnectionError(e);
            }
        }
    };

    private final RequestQueue requestQueue;

    private BradeLixNetwork() {
        // NoCache keeps every answer fresh. The queue's dispatcher threads start here, once per
        // process, because initialize creates at most one instance.
        requestQueue = new RequestQueue(new NoCache(), NETWORK);
        requestQueue.start();
    }

    /**
     * Makes the request queue on the first call; later calls keep it.
     */
    public static synchronized void initialize(Context context) {
        if (defaultInstance == null) {
            defaultInstance = new BradeLixNetwork();
        }
    }

    public static BradeLixNetwork getDefaultInstance() {
        return defaultInstance;
    }

    public static void setApiUrl(String url) {
        apiUrl = url;
    }

    /**
     * signature is HashUtils.getSHA256KeyData(productKey + deviceId, secretKey).
     */
    public void register(String productKey, String signature, String deviceId, String deviceName, String deviceOS, String deviceModel,
                         long appVersion, String language, ModeEnum mode, boolean enableCalls,
                         Response.Listener<InitializeResponse> listener, Response.ErrorListener errorListener) {
        // An enum is sent as its toString text, and the long and boolean values are sent as their
        // decimal and true/false text.
        send("register", InitializeResponse.class, listener, errorListener, "productKey", productKey, "signature", signature,
                "deviceId", deviceId, "deviceName", deviceName, "deviceOS", deviceOS, "deviceModel", deviceModel,
                "appVersion", appVersion, "language", language, "mode", mode, "enableCalls", enableCalls);
    }

    public void createTicket(String deviceId, String token, String description, String name, String email, String phone, String signature,
                             String tags, Double lat, Double lng, String lang, String data,
                             Response.Listener<CreateTicketResponse> listener, Response.ErrorListener errorListener) {
        // The nullable Double and String arguments are dropped from the form when they are null,
        // so the backend sees those fields as absent rather than empty.
        send("createTicket", CreateTicketResponse.class, listener, errorListener, "deviceId", deviceId, "token", token,
                "description", description, "name", name, "email", email, "phone", phone, "signature", signature,
                "tags", tags, "lat", lat, "lng", lng, "lang", lang, "data", data);
    }

    public void getTicket(String deviceId, String signature, long ticketId,
                          Response.Listener<TicketResponse> listener, Response.ErrorListener errorListener) {
        send("getTicket", TicketResponse.class, listener, errorListener, "deviceId", deviceId, "signature", signature, "ticketId", ticketId);
    }

    public void answersQuestion(String deviceId, String signature, long ticketId, String aId, String rId,
                                Response.Listener<InitializeResponse> listener, Response.ErrorListener errorListener) {
        send("answersQuestion", InitializeResponse.class, listener, errorListener, "deviceId", deviceId, "signature", signature,
                "ticketId", ticketId, "aId", aId, "rId", rId);
    }

    public void closeTicket(String deviceId, Long ticketId, String signature,
                            Response.Listener<CloseTicketResponse> listener, Response.ErrorListener errorListener) {
        send("closeTicket", CloseTicketResponse.class, listener, errorListener, "deviceId", deviceId, "ticketId", ticketId, "signature", signature);
    }

    public void submitRating(String deviceId, Long ticketId, String signature, int rating,
                             Response.Listener<ResponseBase> listener, Response.ErrorListener errorListener) {
        send("submitRating", ResponseBase.class, listener, errorListener, "deviceId", deviceId, "ticketId", ticketId,
                "signature", signature, "rating", rating);
    }

    public void getKBAnswers(String deviceId, String signature, String search, Integer tagId, String lang,
                             Response.Listener<KBResponse> listener, Response.ErrorListener errorListener) {
        send("getKBAnswers", KBResponse.class, listener, errorListener, "deviceId", deviceId, "signature", signature,
                "search", search, "tagId", tagId, "lang", lang);
    }

    public void checkTicket(String deviceId, Long ticketId, String signature,
                            Response.Listener<CheckTicketResponse> listener, Response.ErrorListener errorListener) {
        send("checkTicket", CheckTicketResponse.class, listener, errorListener, "deviceId", deviceId, "ticketId", ticketId, "signature", signature);
    }

    public void getCommunityTickets(String deviceId, String signature, String tags, Double lat, Double lng, Double distance, String search,
                                    int limit, int offset, Response.Listener<ListTicketsResponse> listener, Response.ErrorListener errorListener) {
        send("getCommunityTickets", ListTicketsResponse.class, listener, errorListener, "deviceId", deviceId, "signature", signature,
                "tags", tags, "lat", lat, "lng", lng, "distance", distance, "search", search, "limit", limit, "offset", offset);
    }

    public void getMyTickets(String deviceId, String signature, int closed, int follow, int limit, int offset,
                             Response.Listener<ListTicketsResponse> listener, Response.ErrorListener errorListener) {
        send("getMyTickets", ListTicketsResponse.class, listener, errorListener, "deviceId", deviceId, "signature", signature,
                "closed", closed, "follow", follow, "limit", limit, "offset", offset);
    }

    public void getUserTickets(String deviceId, String signature, String email, int closed,
                               Response.Listener<ListTicketsResponse> listener, Response.ErrorListener errorListener) {
        send("getUserTickets", ListTicketsResponse.class, listener, errorListener, "deviceId", deviceId, "signature", signature,
                "email", email, "closed", closed);
    }

    public void flagContent(String deviceId, String signature, long ticketId, String chatId,
                            Response.Listener<ResponseBase> listener, Response.ErrorListener errorListener) {
        send("flagContent", ResponseBase.class, listener, errorListener, "deviceId", deviceId, "signature", signature,
                "ticketId", ticketId, "chatId", chatId);
    }

    public void continueTicket(String deviceId, String signature, long ticketId, String message,
                               Response.Listener<ResponseBase> listener, Response.ErrorListener errorListener) {
        send("continueTicket", ResponseBase.class, listener, errorListener, "deviceId", deviceId, "signature", signature,
                "ticketId", ticketId, "message", message);
    }

    public void pushAppChat(String deviceId, String text, long ticketId, String userName, String signature,
                            Response.Listener<ResponseBase> listener, Response.ErrorListener errorListener) {
        send("pushAppChat", ResponseBase.class, listener, errorListener, "deviceId", deviceId, "text", text,
                "ticketId", ticketId, "userName", userName, "signature", signature);
    }

    public void uploadImage(String deviceId, String signature, String type, ByteArrayOutputStream image,
                            Response.Listener<UploadImageResponse> listener, Response.ErrorListener errorListener) {
        // NO_WRAP keeps the base64 text on a single line; the whole image is held in memory twice,
        // once as bytes and once as text.
        send("uploadImage", UploadImageResponse.class, listener, errorListener, "deviceId", deviceId, "signature", signature,
                "type", type, "image", Base64.encodeToString(image.toByteArray(), Base64.NO_WRAP));
    }

    public void subscribeChat(String deviceId, String signature, long ticketId, int follow,
                              Response.Listener<ResponseBase> listener, Response.ErrorListener errorListener) {
        send("subscribeChat", ResponseBase.class, listener, errorListener, "deviceId", deviceId, "signature", signature,
                "ticketId", ticketId, "follow", follow);
    }

    public void startAppSession(String deviceId, long ticketId, String signature,
                                Response.Listener<Session> listener, Response.ErrorListener errorListener) {
        send("startAppSession", Session.class, listener, errorListener, "deviceId", deviceId, "ticketId", ticketId, "signature", signature);
    }

    /**
     * Runs on the calling thread, which must not be the main thread.
     */
    public Session getSession(String deviceId, String signature) throws IOException {
        // The null listeners are never called, because this request is run directly and never goes
        // through the queue's delivery.
        GsonRequest<Session> request = new GsonRequest<>("getSession", Session.class, null, null, "deviceId", deviceId, "signature", signature);
        try {
            // Parsing runs here on the calling thread. A JSON error comes back as an error
            // Response, and throwing it sends it to the catch below.
            Response<Session> response = request.parseNetworkResponse(NETWORK.performRequest(request));
            if (response.isSuccess()) {
                return response.result;
            }
            throw response.error;
        } catch (VolleyError error) {
            // Example: a 403 with body {"status":"error","message":"x"} becomes a ServerError.
            // parseNetworkError turns it into a VolleyError caused by IOException("x"), and this
            // line throws a new IOException("x") that wraps that one. A ParseError or
            // NoConnectionError has no response body, so its own cause supplies the message.
            Throwable cause = request.parseNetworkError(error).getCause();
            throw new IOException(cause.getMessage(), cause);
        }
    }

    private <T> void send(String method, Class<T> type, Response.Listener<T> listener, Response.ErrorListener errorListener,
                          Object... namesAndValues) {
        // Adding to the queue returns at once. The network work runs on Volley's threads, and the
        // listener or error listener is called later on the main thread.
        requestQueue.add(new GsonRequest<>(method, type, listener, errorListener, namesAndValues));
    }

    /**
     * A form POST whose JSON answer Gson maps onto type.
     */
    private static class GsonRequest<T> extends Request<T> {
        private final Class<T> type;
        private final Response.Listener<T> listener;
        private final Map<String, String> params = new HashMap<>();

        GsonRequest(String method, Class<T> type, Response.Listener<T> listener, Response.ErrorListener errorListener,
                    Object... namesAndValues) {
            // The URL is built from apiUrl at construction time, so a later setApiUrl call does
            // not redirect requests that are already queued.
            super(Method.POST, apiUrl + "/" + method, errorListener);
            this.type = type;
            this.listener = listener;
            setShouldCache(false);
            // The values after the first four arguments must alternate as name, value, name,
            // value. An odd count ends in an ArrayIndexOutOfBoundsException, and a name that is
            // not a String ends in a ClassCastException. If a name repeats, its last non-null
            // value wins.
            for (int i = 0; i < namesAndValues.length; i += 2) {
                if (namesAndValues[i + 1] != null) {
                    // String.valueOf gives, for example, "7" for a Long, "1.5" for a Double and
                    // "true" for a Boolean.
                    params.put((String) namesAndValues[i], String.valueOf(namesAndValues[i + 1]));
                }
            }
        }

        @Override
        protected Map<String, String> getParams() {
            return params;
        }

        @Override
        protected Response<T> parseNetworkResponse(NetworkResponse response) {
            try {
                // The cache entry is null because caching is off. Fields missing from the JSON
                // keep their Java defaults, and unknown fields are ignored.
                return Response.success(GSON.fromJson(new String(response.data, StandardCharsets.UTF_8), type), null);
            } catch (JsonParseException e) {
                // A body that is not valid JSON, or that does not fit the type, goes to the error
                // listener as a ParseError.
                return Response.error(new ParseError(e));
            }
        }

        @Override
        protected void deliverResponse(T response) {
            listener.onResponse(response);
        }

        /**
         * A server's refusal becomes a VolleyError caused by an IOException with its message; a
         * failure without a response keeps its own cause.
         */
        @Override
        protected VolleyError parseNetworkError(VolleyError error) {
            if (error.networkResponse == null) {
                return error;
            }
            String message = new String(error.networkResponse.data, StandardCharsets.UTF_8);
            try {
                // A body that is valid JSON but has no "message" string also throws JSONException,
                // so the raw body is used as the message.
                message = new JSONObject(message).getString("message");
            } catch (JSONException e) {
                // Not the refusal JSON: the body itself says what failed.
            }
            return new VolleyError(new IOException(message));
        }
    }
}
