// Stand-in for WebRTC's SessionDescription (the served libjingle AAR holds native code only). The stand-in
// PeerConnection writes the description text as "stub-offer:<id>" / "stub-answer:<id>".
package org.webrtc;

public class SessionDescription {
    /**
     * This stub's Type holds only OFFER and ANSWER, with no canonicalForm() method, unlike
     * WebRTC's, which also has PRANSWER and canonicalForm().
     */
    public enum Type { OFFER, ANSWER }

    public final Type type;
    public final String description;

    public SessionDescription(Type type, String description) {
        this.type = type;
        this.description = description;
    }
}
