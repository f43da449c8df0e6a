/*
 * Turns a server session into WebRTC ICE servers and starts app sessions. getSession is a blocking
 * call: it injects the registration data and preferences, initializes the network client, fetches
 * the session, converts its ICE servers, appends the default STUN server and stores the session's
 * ticket id. startAppSession sends the same device id and signature asynchronously and passes the
 * result or error to a Callback. transformToPeerConnectionIce is the conversion step used by
 * getSession.
 */
package com.bradelix.revtwolibcore;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bradelix.revtwolibdataaccess.PreferencesHelper;
import com.bradelix.revtwolibmodels.callback.Callback;
import com.bradelix.revtwolibmodels.common.Constants;
import com.bradelix.revtwolibmodels.models.IceServer;
import com.bradelix.revtwolibmodels.models.RegistrationModel;
import com.bradelix.revtwolibmodels.models.Session;
import com.bradelix.revtwolibmodels.utils.HashUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.webrtc.PeerConnection;

/**
 * Fetches call sessions from BradeLixNetwork. Each request is signed with getSHA256KeyData over
 * deviceId followed directly by token, keyed by the device's secret key.
 */
public class SessionManager {

    @Inject RegistrationModel registrationModel;
    @Inject PreferencesHelper preferencesHelper;

    public List<PeerConnection.IceServer> getSession(Context context) throws IOException {
        // Injection is repeated on every call, so the fields are filled from the component for the
        // given context before they are read.
        DaggerWrapperCore.getInstance().getCoreComponent(context).inject(this);
        BradeLixNetwork.initialize(context);

        Session session = BradeLixNetwork.getDefaultInstance()
                .getSession(registrationModel.getDeviceId(),
                        HashUtils.getSHA256KeyData(
                                registrationModel.getDeviceId()
                                        + registrationModel.getToken(),
                                registrationModel.getSecretKey()));

        // The default STUN server is appended last, after the session's own servers, with an empty
        // username and password.
        List<PeerConnection.IceServer> iceServers = transformToPeerConnectionIce(session.getIceservers());
        iceServers.add(
                new PeerConnection.IceServer(
                        Constants.DEFAULT_STUN_SERVER_URL,
                        "",
                        ""));

        // The session's ticket id is saved under activeCallTicketId as a side effect of every
        // successful fetch.
        preferencesHelper.putExtra("activeCallTicketId", session.getTicketid());

        return iceServers;
    }

    public void startAppSession(long ticketId,
                                Context context,
                                final Callback<Session> callback) {
        DaggerWrapperCore.getInstance().getCoreComponent(context).inject(this);
        // Unlike getSession, this method does not call initialize itself before using the default
        // network instance.
        BradeLixNetwork.getDefaultInstance().startAppSession(
                registrationModel.getDeviceId(),
                ticketId,
                HashUtils.getSHA256KeyData(registrationModel.getDeviceId()
                        + registrationModel.getToken(),
                        registrationModel.getSecretKey()), new Response.Listener<Session>() {
                    @Override
                    public void onResponse(Session session) {
                        // Success and error both reach the caller only through its Callback;
                        // nothing is returned directly.
                        callback.onSuccess(session);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The cause is forwarded, or the VolleyError itself when it has none.
                        callback.onError(error.getCause() != null ? error.getCause() : error);
                    }
                });
    }

    public List<PeerConnection.IceServer> transformToPeerConnectionIce(List<IceServer> iceServers) {
        // A new mutable list is built so getSession can append to it; an empty input gives an
        // empty list.
        List<PeerConnection.IceServer> iceServerList = new ArrayList<>();
        for (IceServer iceServer : iceServers) {
            // A missing username or credential becomes an empty string, and the URL is passed
            // through unchanged.
            String username = iceServer.getUsername() == null ? "" : iceServer.getUsername();
            String password = iceServer.getCredential() == null ? "" : iceServer.getCredential();
            iceServerList.add(
                    new PeerConnection.IceServer(
                            iceServer.getUrl(),
                            username,
                            password));
        }

        return iceServerList;
    }
}
