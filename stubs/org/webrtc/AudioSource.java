// Stand-in for WebRTC's AudioSource (the served libjingle AAR holds native code only): no audio is captured.
package org.webrtc;

public class AudioSource {
    AudioSource() {
    }

    /** Nothing was captured, so there is nothing to free. */
    public void dispose() {
    }
}
