// Stand-in for WebRTC's MediaConstraints (the served libjingle AAR holds native code only): the stand-in peer
// connections follow no constraints, so the pairs keep nothing.
package org.webrtc;

import java.util.LinkedList;
import java.util.List;

public class MediaConstraints {
    public static class KeyValuePair {
        public KeyValuePair(String key, String value) {
        }
    }

    public final List<KeyValuePair> mandatory = new LinkedList<>();
}
