// Stand-in for WebRTC's PeerConnection: the served libjingle AAR holds native code only. It joins two peer
// connections of this process: each SDP it creates names its peer connection ("stub-offer:<id>"), and setting a
// remote description links the two; every callback runs on one thread, as WebRTC's signalling thread.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class PeerConnection {
    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    /** Never reported: the stand-in has no gathering or signalling steps. */
    public enum IceGatheringState { }

    public enum SignalingState { }

    /** Not kept: the two ends meet within the process. */
    public static class IceServer {
        public IceServer(String uri, String username, String password) {
        }
    }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();
    }

    static final Executor SIGNALING = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "webrtc-signaling");
        thread.setDaemon(true);
        return thread;
    });
    private static final AtomicInteger IDS = new AtomicInteger();
    private static final Map<String, PeerConnection> OPEN = new ConcurrentHashMap<>();

    private final String id = String.valueOf(IDS.incrementAndGet());
    private final Observer observer;
    private final List<DataChannel> dataChannels = new ArrayList<>();
    private volatile SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private PeerConnection other;
    private boolean connected;
    private boolean closed;

    PeerConnection(Observer observer) {
        this.observer = observer;
        OPEN.put(id, this);
    }

    /** Media is not carried between the two ends. */
    public boolean addStream(MediaStream stream) {
        return true;
    }

    public DataChannel createDataChannel(String label, DataChannel.Init init) {
        final DataChannel channel = new DataChannel();
        // The channel stays CONNECTING until the link forms, and it opens only if this end is the
        // offerer and the link is not yet up, whereas WebRTC opens channels made by either side at
        // any time.
        SIGNALING.execute(() -> dataChannels.add(channel));
        return channel;
    }

    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        create(sdpObserver, SessionDescription.Type.OFFER);
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        create(sdpObserver, SessionDescription.Type.ANSWER);
    }

    private void create(final SdpObserver sdpObserver, final SessionDescription.Type type) {
        SIGNALING.execute(() -> sdpObserver.onCreateSuccess(
                new SessionDescription(type, "stub-" + type.name().toLowerCase() + ":" + id)));
    }

    /** Sets the description, then gathers this end's one candidate. */
    public void setLocalDescription(final SdpObserver sdpObserver, final SessionDescription sdp) {
        SIGNALING.execute(() -> {
            localDescription = sdp;
            sdpObserver.onSetSuccess();
            // The candidate is fixed and never used to connect, whereas WebRTC gathers candidates
            // from the device's network.
            observer.onIceCandidate(new IceCandidate("audio", 0, "candidate:" + id + " 1 udp 1 127.0.0.1 9 typ host"));
            connectIfReady();
        });
    }

    public void setRemoteDescription(final SdpObserver sdpObserver, final SessionDescription sdp) {
        SIGNALING.execute(() -> {
            PeerConnection named = OPEN.get(sdp.description.substring(sdp.description.indexOf(':') + 1));
            if (named == null) {
                sdpObserver.onSetFailure("No open peer connection for " + sdp.description);
                return;
            }
            remoteDescription = sdp;
            other = named;
            named.other = this;
            sdpObserver.onSetSuccess();
            connectIfReady();
        });
    }

    public SessionDescription getLocalDescription() {
        return localDescription;
    }

    public boolean addIceCandidate(IceCandidate candidate) {
        // Candidates are ignored; the link forms from the descriptions alone.
        return true;
    }

    /** Ends the link: the data channels close and the other end's observer sees CLOSED. */
    public void close() {
        SIGNALING.execute(() -> {
            if (closed) {
                return;
            }
            closed = true;
            OPEN.remove(id);
            for (DataChannel channel : dataChannels) {
                channel.closeBothEnds();
            }
            if (other != null && !other.closed) {
                other.observer.onIceConnectionChange(IceConnectionState.CLOSED);
            }
        });
    }

    /** Closes the link; the stand-in holds nothing else to free. */
    public void dispose() {
        close();
    }

    /** Once both ends hold both descriptions: CONNECTED on each, then the offerer's channels open on the answerer. */
    private void connectIfReady() {
        if (connected || closed || other == null || other.closed || localDescription == null
                || remoteDescription == null || other.localDescription == null || other.remoteDescription == null) {
            return;
        }
        connected = other.connected = true;
        // The state goes straight to CONNECTED, without the CHECKING or COMPLETED states that
        // WebRTC reports.
        observer.onIceConnectionChange(IceConnectionState.CONNECTED);
        other.observer.onIceConnectionChange(IceConnectionState.CONNECTED);
        PeerConnection offerer = localDescription.type == SessionDescription.Type.OFFER ? this : other;
        PeerConnection answerer = offerer == this ? other : this;
        for (DataChannel channel : new ArrayList<>(offerer.dataChannels)) {
            DataChannel end = channel.openOtherEnd();
            answerer.dataChannels.add(end);
            answerer.observer.onDataChannel(end);
            channel.setState(DataChannel.State.OPEN);
            end.setState(DataChannel.State.OPEN);
        }
    }
}
