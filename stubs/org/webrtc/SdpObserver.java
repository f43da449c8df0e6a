// Stand-in for WebRTC's SdpObserver (the served libjingle AAR holds native code only).
package org.webrtc;

public interface SdpObserver {
    void onCreateSuccess(SessionDescription sdp);

    void onSetSuccess();

    void onCreateFailure(String error);

    void onSetFailure(String error);
}
