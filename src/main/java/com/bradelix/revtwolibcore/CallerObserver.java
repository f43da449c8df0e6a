package com.bradelix.revtwolibcore;

import android.content.Context;
import android.util.Base64;

import com.google.gson.Gson;
import com.bradelix.revtwolibmodels.enumerations.CallerStateEnum;
import com.bradelix.revtwolibmodels.message.Candidate;
import com.bradelix.revtwolibmodels.message.PubnubMessage;
import com.bradelix.revtwolibmodels.message.datachanelmessage.DataChannelScreenShare;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

/**
 * One class serves the peer connection, data channel and SDP callbacks. CallerManager registers a
 * new instance each time, so the chunk list is held only by the data channel's observer.
 */
public class CallerObserver
        implements
        PeerConnection.Observer,
        DataChannel.Observer,
        SdpObserver {


    @Inject
    CallerManager callerManager;


    @Inject
    MessageManager messageManager;

    @Inject
    Gson gson;

    /**
     * Chunks of the screen frame currently being received. The list is replaced whenever a chunk
     * marked first arrives, which drops any chunk that came before it.
     */
    private List<DataChannelScreenShare> dataChannelScreenShareList = new ArrayList<>();

    public CallerObserver(Context context) {
        DaggerWrapperCore.getInstance()
                .getCoreComponent(context)
                .inject(this);
    }

    @Override
    public void onSignalingChange(PeerConnection.SignalingState signalingState) {

    }

    /**
     * FAILED, DISCONNECTED and CLOSED all end the call, which tears everything down through
     * disconnect(). Other ICE states are ignored.
     */
    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
        switch (iceConnectionState) {
            case CONNECTED:
                callerManager.setCallerState(CallerStateEnum.CONNECTED);
                break;
            case FAILED:
            case DISCONNECTED:
            case CLOSED:
                callerManager.setCallerState(CallerStateEnum.ENDED);
                break;
        }
    }

    @Override
    public void onIceConnectionReceivingChange(boolean receiving) {

    }

    @Override
    public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {

    }

    /**
     * Each locally gathered candidate goes to the called device over PubNub at once, without
     * waiting for gathering to finish.
     */
    @Override
    public void onIceCandidate(IceCandidate iceCandidate) {
        PubnubMessage message = new PubnubMessage();
        message.setCandidate(new Candidate(iceCandidate.sdp, iceCandidate.sdpMLineIndex, iceCandidate.sdpMid));
        messageManager.sendMessage(message, callerManager.getPubnub(), callerManager.getCalledDeviceId());
    }

    @Override
    public void onAddStream(MediaStream mediaStream) {

    }

    @Override
    public void onRemoveStream(MediaStream mediaStream) {

    }

    @Override
    public void onRenegotiationNeeded() {

    }

    @Override
    public void onStateChange() {

    }

    @Override
    public void onDataChannel(DataChannel dataChannel) {

    }

    @Override
    public void onMessage(DataChannel.Buffer buffer) {
        ByteBuffer data = buffer.data;
        byte[] bytes = new byte[data.remaining()];
        data.get(bytes);
        // Decoded with the platform default charset.
        String json = new String(bytes);
        DataChannelScreenShare dataChannelScreenShare = gson.fromJson(json, DataChannelScreenShare.class);
        if ((dataChannelScreenShare.getModule()).equals("screen") && dataChannelScreenShare.getType().equals("subscribe")) {
            // Messages without a chunk are ignored.
            if (dataChannelScreenShare.getChunk() == null) {
                return;
            }
            // A chunk marked first starts a new frame and drops any partial one. Other chunks
            // append to the current list.
            if (dataChannelScreenShare.getFirst() != null) {
                dataChannelScreenShareList = new ArrayList<>();
                dataChannelScreenShareList.add(dataChannelScreenShare);
            } else {
                dataChannelScreenShareList.add(dataChannelScreenShare);
            }
            if (dataChannelScreenShare.getLast() != null) {
                // Chunks can arrive out of order, so they are sorted by sequence before joining,
                // e.g. sequences 2,0,1 become 0,1,2.
                Collections.sort(dataChannelScreenShareList, new Comparator<DataChannelScreenShare>() {
                    @Override
                    public int compare(DataChannelScreenShare lhs, DataChannelScreenShare rhs) {
                        if (lhs.getSequence() > rhs.getSequence()) {
                            return 1;
                        } else if (lhs.getSequence() < rhs.getSequence()) {
                            return -1;
                        } else {
                            return 0;
                        }
                    }
                });
                // The joined chunks form one Base64 string, decoded without line wrapping. The
                // orientation is taken from the chunk marked last.
                String image = "";
                for (DataChannelScreenShare chunk : dataChannelScreenShareList) {
                    image += chunk.getChunk();
                }
                // The listener may have been removed while chunks were still arriving
                CallerManager.IScreenShareListener listener = callerManager.getScreenShareListener();
                if (listener != null) {
                    listener.onImageData(Base64.decode(image, Base64.NO_WRAP), dataChannelScreenShare.getOrientation());
                }
            }
        }
    }


    @Override
    public void onBufferedAmountChange(long previousAmount) {

    }

    @Override
    public void onCreateSuccess(SessionDescription sessionDescription) {
        // The created offer is set as the local description, then sent over PubNub with its type
        // in lower case, e.g. "offer".
        callerManager.getPeerConnection().setLocalDescription(this, sessionDescription);
        PubnubMessage message = new PubnubMessage();
        message.setType(sessionDescription.type.toString().toLowerCase());
        message.setSdp(sessionDescription.description);
        messageManager.sendMessage(message, callerManager.getPubnub(), callerManager.getCalledDeviceId());
    }

    @Override
    public void onSetSuccess() {

    }

    @Override
    public void onCreateFailure(String error) {

    }

    @Override
    public void onSetFailure(String error) {

    }
}
