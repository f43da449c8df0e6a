package com.bradelix.revtwolibcore;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.pubnub.api.Pubnub;
import com.pubnub.api.PubnubException;
import com.bradelix.revtwolibmodels.callback.Callback;
import com.bradelix.revtwolibmodels.common.Constants;
import com.bradelix.revtwolibmodels.enumerations.CallerStateEnum;
import com.bradelix.revtwolibmodels.message.PubnubCallerMessage;
import com.bradelix.revtwolibmodels.message.PubnubMessage;
import com.bradelix.revtwolibmodels.message.datachanelmessage.DataChannelMessageBase;
import com.bradelix.revtwolibmodels.message.datachanelmessage.DataChannelScreenShareSetup;
import com.bradelix.revtwolibmodels.models.Session;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;
import org.webrtc.AudioSource;
import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SessionDescription;

/**
 * Singleton for the caller side of a call. It signals over PubNub on the called device's ".answer"
 * channel, then runs a WebRTC peer connection with one local audio track and a data channel used
 * for screen share.
 */
public class CallerManager implements ICallerManager {

    public static final String CALLER_MANAGER_MESSAGE = "caller_manager_message";
    public static final String CALLER_MANAGER_ACTION = "caller_manager_action";

    /**
     * Held weakly so the singleton does not keep an Activity alive. Every mContext.get() below
     * assumes the context is still reachable.
     */
    private WeakReference<Context> mContext;
    private String calledDeviceId;

    private PeerConnectionFactory factory;
    private List<PeerConnection.IceServer> iceServerList;
    private Pubnub pubnub;
    private MediaStream mediaStream;
    private AudioSource audioSource;
    private PeerConnection peerConnection;
    private CallerStateEnum callerState;
    private DataChannel dataChanel;
    private IScreenShareListener screenShareListener;


    @Inject
    SessionManager sessionManager;

    @Inject
    Gson gson;

    @Inject
    AudioAndVibrationManager audioAndVibrationManager;

    @Inject
    MessageManager messageManager;

    private CallerManager() {
    }

    /**
     * Holder idiom: the instance is created on the first getInstance() call, and class
     * initialization makes that thread-safe.
     */
    private static class CallerManagerHolder {
        public static CallerManager INSTANCE = new CallerManager();
    }

    public static CallerManager getInstance() {
        return CallerManagerHolder.INSTANCE;
    }

    /**
     * Must be called before connect(), because it performs field injection. Until then
     * sessionManager, gson, audioAndVibrationManager and messageManager are null. Returns this for
     * chaining.
     */
    public CallerManager setContext(Context context) {
        this.mContext = new WeakReference<>(context);
        DaggerWrapperCore.getInstance()
                .getCoreComponent(context).inject(this);
        return this;
    }

    /**
     * Order matters: "connection/close" is sent while pubnub is still set, then audio mode is
     * reset, then PubNub unsubscribes, then the data channel closes, then the peer connection and
     * its audio source are disposed, then the factory.
     * setCallerState(ENDED) also calls this.
     */
    public void disconnect() {
        PubnubMessage pubnubMessage = new PubnubMessage("connection", "close");
        messageManager.sendMessage(pubnubMessage, pubnub, calledDeviceId);
        audioAndVibrationManager.setModeNormal(mContext.get());

        if (pubnub != null) {
            pubnub.unsubscribeAll();
            pubnub = null;
        }

        if (dataChanel != null) {
            dataChanel.close();
            dataChanel = null;
        }

        if (peerConnection != null) {
            mediaStream.audioTracks.clear();
            peerConnection.dispose();
            peerConnection = null;
            audioSource.dispose();
        }
        if (factory != null) {
            factory.dispose();
            factory = null;
        }
    }

    /**
     * Asynchronous. Only the success callback sets calledDeviceId and the ICE server list, so the
     * channel name and the later peer connection depend on it.
     */
    @Override
    public void connect(long ticketId) {
        sessionManager
                .startAppSession(ticketId, mContext.get(), new Callback<Session>() {
                    @Override
                    public void onSuccess(Session session) {
                        super.onSuccess(session);
                        calledDeviceId = session.getCalledDeviceId();
                        iceServerList = new ArrayList<PeerConnection.IceServer>();
                        iceServerList = sessionManager.transformToPeerConnectionIce(session.getIceservers());
                        // A default STUN server is always appended after the session's own ICE
                        // servers.
                        iceServerList.add(
                                new PeerConnection.IceServer(Constants.DEFAULT_STUN_SERVER_URL, "", ""));
                        // Keys are looked up by the resource names "pubkey" and "subkey" in the
                        // host app's package, so the host app must define both strings.
                        startPubnub(mContext.get().getString(mContext.get().getResources()
                                        .getIdentifier("pubkey", "string", mContext.get().getPackageName())),
                                mContext.get().getString(mContext.get().getResources()
                                        .getIdentifier("subkey", "string", mContext.get().getPackageName())),
                                session.getToken()
                        );
                    }
                });
    }

    private void startPubnub(String pubkey, String subkey, String token) {
        pubnub = new Pubnub(pubkey, subkey, "", token, true);
        // State is WAITING as soon as the client is built, before any message arrives.
        callerState = CallerStateEnum.WAITING;
        pubnub.setUUID("client");
        try {
            // Subscribes to "<calledDeviceId>.answer". Each message must be a JSONObject and is
            // mapped to PubnubCallerMessage.
            pubnub.subscribe(getChanelName(), new com.pubnub.api.Callback() {

                @Override
                public void successCallback(String channel, Object message) {
                    super.successCallback(channel, message);
                    onPubnubMessage(gson
                            .fromJson(((JSONObject) message).toString(), PubnubCallerMessage.class));

                }
            });
        } catch (PubnubException e) {
            e.printStackTrace();
            setCallerState(CallerStateEnum.ENDED);
        }
    }

    /**
     * "connection" messages drive the call state. "answer" and "ice" are matched by type whatever
     * the module, and they need the peerConnection created by an earlier "start".
     */
    private void onPubnubMessage(PubnubCallerMessage pubnubMessage) {
        if (pubnubMessage.getModule().equals("connection")) {
            if (pubnubMessage.getType().equals("declined")
                    || pubnubMessage.getType().equals("end")
                    || pubnubMessage.getType().equals("busy")) {
                setCallerState(CallerStateEnum.ENDED);
            }
            if (pubnubMessage.getType().equals("waiting")) {
                setCallerState(CallerStateEnum.WAITING);
            }
            if (pubnubMessage.getType().equals("start")) {
                setCallerState(CallerStateEnum.CONNECTING);
                MediaConstraints mediaConstraints = new MediaConstraints();
                // Android globals and the factory are set up once and reused across calls until
                // disconnect() disposes it.
                if (factory == null) {
                    PeerConnectionFactory.initializeAndroidGlobals(mContext.get().getApplicationContext(), true, false, true);
                    factory = new PeerConnectionFactory();
                }
                peerConnection = factory.createPeerConnection(iceServerList, mediaConstraints, new CallerObserver(mContext.get()));
                mediaStream = factory.createLocalMediaStream("APP");
                audioSource = factory.createAudioSource(mediaConstraints);
                mediaStream.addTrack(factory.createAudioTrack("AUDIO", audioSource));
                // The stream and the data channel are added before createOffer so that both appear
                // in the offer SDP.
                peerConnection.addStream(mediaStream);
                audioAndVibrationManager.setModeInUse(mContext.get());
                // Creates the data channel that screen sharing uses
                dataChanel = peerConnection
                        .createDataChannel("DataChannel", new DataChannel.Init());
                dataChanel.registerObserver(new CallerObserver(mContext.get()));
                // Returns so that a "start" message never reaches the answer/ice checks.
                peerConnection.createOffer(new CallerObserver(mContext.get()), CallReceiverService.INSTANCE.getOfferConstraints());
                return;
            }
        }
        if (pubnubMessage.getType().equals("answer")) {
            SessionDescription sessionDescription = new SessionDescription(SessionDescription.Type.ANSWER, pubnubMessage.getSdp());
            peerConnection.setRemoteDescription(new CallerObserver(mContext.get()), sessionDescription);
        }
        if (pubnubMessage.getType().equals("ice")) {
            IceCandidate iceCandidate = new IceCandidate(pubnubMessage.getSdpMid(), pubnubMessage.getSdpMLineIndex(), pubnubMessage.getCandidate());
            peerConnection.addIceCandidate(iceCandidate);
        }
    }

    private String getChanelName() {
        return calledDeviceId + ".answer";
    }

    /**
     * Only the first move into ENDED is broadcast, and every CONNECTED is broadcast; other states
     * are stored silently. ENDED runs disconnect() before the field changes, so callerState still
     * holds the old value during tear-down.
     */
    public void setCallerState(CallerStateEnum state) {
        if ((callerState != CallerStateEnum.ENDED && state == CallerStateEnum.ENDED) || (state == CallerStateEnum.CONNECTED)) {
            Intent intent = new Intent(CALLER_MANAGER_ACTION);
            intent.putExtra(CALLER_MANAGER_MESSAGE, state.toString());
            LocalBroadcastManager.getInstance(mContext.get()).sendBroadcast(intent);
        }
        if (state == CallerStateEnum.ENDED) {
            disconnect();
        }
        this.callerState = state;
    }

    public String getCalledDeviceId() {
        return calledDeviceId;
    }

    public Pubnub getPubnub() {
        return pubnub;
    }

    public PeerConnection getPeerConnection() {
        return peerConnection;
    }

    public void endScreenShare() {
        // Goes over the data channel, which exists only after a "start" message.
        messageManager.sendMessage(new DataChannelMessageBase(3, "screen", "unsubscribe", 0), dataChanel);
    }

    public void setScreenShareListener(IScreenShareListener screenShareListener) {
        this.screenShareListener = screenShareListener;
    }

    public IScreenShareListener getScreenShareListener() {
        return screenShareListener;
    }

    public void removeScreenShareListener() {
        this.screenShareListener = null;
    }

    public void setupScreenShare(float width, float height) {
        DataChannelScreenShareSetup screenShareSetup = new DataChannelScreenShareSetup(3, "screen", "subscribe", 0);
        screenShareSetup.setWidth(width);
        screenShareSetup.setHeight(height);
        messageManager.sendMessage(screenShareSetup, dataChanel);
    }

    /**
     * Receives one whole decoded screen image and its orientation once every chunk of a frame has
     * arrived.
     */
    public interface IScreenShareListener {
        void onImageData(byte[] imageData, String orientation);
    }
}
