// Stand-in for WebRTC's MediaStream (the served libjingle AAR holds native code only).
package org.webrtc;

import java.util.LinkedList;

public class MediaStream {
    public final LinkedList<AudioTrack> audioTracks = new LinkedList<>();

    MediaStream() {
    }

    public boolean addTrack(AudioTrack track) {
        return audioTracks.add(track);
    }
}
