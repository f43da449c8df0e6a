// Stand-in for WebRTC's MediaConstraints (the served libjingle AAR holds native code only).
package org.webrtc;

import java.util.LinkedList;
import java.util.List;

public class MediaConstraints {
    public static class KeyValuePair {
        private final String key;
        private final String value;

        public KeyValuePair(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    public final List<KeyValuePair> mandatory = new LinkedList<>();
}
