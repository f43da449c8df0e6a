// Stand-in for WebRTC's PeerConnectionFactory (the served libjingle AAR holds native code only): it makes the
// stand-in peer connections; there is no native library to set up.
package org.webrtc;

import java.util.List;

public class PeerConnectionFactory {

    public static boolean initializeAndroidGlobals(Object context, boolean initializeAudio, boolean initializeVideo,
                                                   boolean videoHwAcceleration) {
        return true;
    }

    public PeerConnection createPeerConnection(List<PeerConnection.IceServer> iceServers, MediaConstraints constraints,
                                               PeerConnection.Observer observer) {
        // The ICE servers and constraints are ignored, whereas WebRTC uses them to gather
        // candidates and configure the connection.
        return new PeerConnection(observer);
    }

    public MediaStream createLocalMediaStream(String label) {
        return new MediaStream();
    }

    public AudioSource createAudioSource(MediaConstraints constraints) {
        return new AudioSource();
    }

    public AudioTrack createAudioTrack(String id, AudioSource source) {
        return new AudioTrack();
    }

    /** There is no native factory to free. */
    public void dispose() {
    }
}
