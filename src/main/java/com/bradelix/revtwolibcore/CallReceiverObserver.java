package com.bradelix.revtwolibcore;

import android.content.Context;

import com.google.gson.Gson;
import com.bradelix.revtwolibmodels.enumerations.ConnectionStateEnum;
import com.bradelix.revtwolibmodels.message.IceCandidateMessage;
import com.bradelix.revtwolibmodels.message.SessionDescriptionMessage;
import com.bradelix.revtwolibmodels.message.datachanelmessage.DataChannelInMessage;

import java.nio.ByteBuffer;

import javax.inject.Inject;

import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

/**
 * Class that observes WebRTC callbacks used when receiving a call.
 */
public class CallReceiverObserver implements PeerConnection.Observer, DataChannel.Observer, SdpObserver {

    /**
     * Filled by the core component in the constructor through
     * CallReceiverObserver_MembersInjector.
     */
    @Inject
    MessageManager messageManager;

    @Inject
    DataChannelMessageBuilder dataChannelMessageBuilder;

    @Inject
    Gson gson;

    /**
     * Constructor. Injects the dependencies
     *
     * @param context
     */
    CallReceiverObserver(Context context) {
        DaggerWrapperCore.getInstance().getCoreComponent(context).inject(this);
    }

    /**
     * Called when the signaling state changes.
     *
     * @param signalingState
     */
    @Override
    public void onSignalingChange(PeerConnection.SignalingState signalingState) {

    }

    /**
     * Called any time the iceConnectionState changes. Terminate the call if connection state is
     * disconnected, failed or closed
     *
     * @param iceConnectionState
     */
    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
        // Java matches case labels by value, not by position, so DISCONNECTED, FAILED and CLOSED
        // go to endCall. Default only handles states not listed here.
        switch (iceConnectionState) {
            case CONNECTED:
            case COMPLETED:
                CallReceiverService.INSTANCE.setConnectionState(ConnectionStateEnum.CONNECTION_RUNNING);
                break;

            case NEW:
            case CHECKING:
                //Wait for connection to be established
                break;
            default:
                // Closes and then clears each reference, so a repeated pass skips objects that are
                // already closed.
                if (CallReceiverService.INSTANCE.getPeerConnection() != null) {
                    CallReceiverService.INSTANCE.getPeerConnection().close();
                    CallReceiverService.INSTANCE.setPeerConnection(null);
                }

                if (CallReceiverService.INSTANCE.getDataChannel() != null) {
                    CallReceiverService.INSTANCE.getDataChannel().close();
                    CallReceiverService.INSTANCE.setDataChannel(null);
                }
                break;
            case DISCONNECTED:
            case FAILED:
            case CLOSED:
                CallReceiverService.INSTANCE.endCall();
                break;

        }
    }

    /**
     * Called any time the ICEConnectionReceiving changes.
     *
     * @param b
     */
    @Override
    public void onIceConnectionReceivingChange(boolean receiving) {

    }

    /**
     * Called any time the iceGatheringState changes.
     *
     * @param iceGatheringState
     */
    @Override
    public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {

    }

    /**
     * Called when a new ICE candidate is found. Sends it to the caller.
     *
     * @param iceCandidate
     */
    @Override
    public void onIceCandidate(IceCandidate iceCandidate) {
        // The candidate is sent to the caller over the answer channel as an "ice" message.
        messageManager.sendMessage(new IceCandidateMessage(iceCandidate.sdp, iceCandidate.sdpMLineIndex, "ice"),
                CallReceiverService.INSTANCE.getPubnub(), CallReceiverService.INSTANCE.getAnswerChanel());
    }

    /**
     * Called when a stream is added by the remote peer.
     *
     * @param mediaStream
     */
    @Override
    public void onAddStream(MediaStream mediaStream) {

    }

    /**
     * Called when a remote peer closed a stream.
     *
     * @param mediaStream
     */
    @Override
    public void onRemoveStream(MediaStream mediaStream) {

    }

    /**
     * Called when a remote peer opens a data channel.
     *
     * @param dataChannel
     */
    @Override
    public void onDataChannel(DataChannel dataChannel) {
        // Stores the remote channel before registering, so replies in onMessage have a channel to
        // use.
        CallReceiverService.INSTANCE.setDataChannel(dataChannel);
        dataChannel.registerObserver(this);
    }

    /**
     * Called when media renegotiation is needed. For example, if media is added.
     */
    @Override
    public void onRenegotiationNeeded() {

    }

    //Data Channel Observer

    /**
     * Called when the datachannel message buffer has grown by amount. Used to check backpressure.
     * Unused for now.
     *
     * @param l
     */
    @Override
    public void onBufferedAmountChange(long previousAmount) {

    }

    /**
     * Called when the data channel state changes.
     */
    @Override
    public void onStateChange() {

    }

    /**
     * Called when a message was received.
     *
     * @param buffer
     */
    @Override
    public void onMessage(DataChannel.Buffer buffer) {
        String data;
        ByteBuffer dataRaw = buffer.data;
        // Copies only the remaining bytes. get advances the buffer position.
        byte[] rawBytes = new byte[dataRaw.remaining()];
        dataRaw.get(rawBytes);
        // Decodes with the platform default charset.
        data = new String(rawBytes);
        // buildReply may return null, and then nothing is sent back.
        Object message = dataChannelMessageBuilder.buildReply(gson.fromJson(data, DataChannelInMessage.class));
        if (message != null) {
            messageManager.sendMessage(message, CallReceiverService.INSTANCE.getDataChannel());
        }

    }

    //SdpObserver

    /**
     * Called when creating a SDP answer completes. Set the local description for our peer connection
     * and send our answer to the caller
     *
     * @param sessionDescription
     */
    @Override
    public void onCreateSuccess(SessionDescription sessionDescription) {
        // Setting the local description calls onSetSuccess again. At that point a local
        // description exists, so no second answer is created.
        CallReceiverService.INSTANCE.getPeerConnection().setLocalDescription(CallReceiverObserver.this, sessionDescription);
        messageManager.sendMessage(new SessionDescriptionMessage(sessionDescription.description,
                        sessionDescription.type.toString().toLowerCase()), CallReceiverService.INSTANCE.getPubnub(),
                CallReceiverService.INSTANCE.getAnswerChanel());
    }

    /**
     * Runs after both the remote offer and the local answer are set.
     */
    @Override
    public void onSetSuccess() {
        //Only create an answer if no local description is set yet
        if (CallReceiverService.INSTANCE.getPeerConnection().getLocalDescription() == null) {
            CallReceiverService.INSTANCE.getPeerConnection().createAnswer(
                    CallReceiverObserver.this, CallReceiverService.INSTANCE.getOfferConstraints());
        }
    }

    @Override
    public void onCreateFailure(String error) {

    }

    @Override
    public void onSetFailure(String error) {

    }


}
