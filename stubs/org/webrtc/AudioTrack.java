// Stand-in for WebRTC's AudioTrack (the served libjingle AAR holds native code only): no audio is carried.
package org.webrtc;

public class AudioTrack {
    AudioTrack() {
    }
}
