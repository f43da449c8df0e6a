// Stand-in for WebRTC's DataChannel (the served libjingle AAR holds native code only): one end of a channel
// between two peer connections of this process; what one end sends reaches the other end's observer on the
// signalling thread.
package org.webrtc;

import java.nio.ByteBuffer;

public class DataChannel {
    public static class Init {
    }

    public static class Buffer {
        public final ByteBuffer data;
        public final boolean binary;

        public Buffer(ByteBuffer data, boolean binary) {
            this.data = data;
            this.binary = binary;
        }
    }

    public interface Observer {
        void onBufferedAmountChange(long previousAmount);

        void onStateChange();

        void onMessage(Buffer buffer);
    }

    /**
     * WebRTC also has CLOSING; here a channel goes straight from OPEN to CLOSED.
     */
    public enum State { CONNECTING, OPEN, CLOSED }

    private volatile Observer observer;
    private volatile State state = State.CONNECTING;
    private DataChannel other;

    DataChannel() {
    }

    public void registerObserver(Observer observer) {
        this.observer = observer;
    }

    public State state() {
        return state;
    }

    /** Hands a copy of the buffer's remaining bytes to the other end; false when the channel is not open. */
    public boolean send(Buffer buffer) {
        if (state != State.OPEN) {
            return false;
        }
        final byte[] bytes = new byte[buffer.data.remaining()];
        buffer.data.duplicate().get(bytes);
        final boolean binary = buffer.binary;
        // The bytes go at once to the signalling thread, so onBufferedAmountChange is never
        // called, whereas WebRTC calls it as its send buffer changes.
        PeerConnection.SIGNALING.execute(() -> {
            Observer receiver = other.observer;
            if (other.state == State.OPEN && receiver != null) {
                receiver.onMessage(new Buffer(ByteBuffer.wrap(bytes), binary));
            }
        });
        return true;
    }

    public void close() {
        PeerConnection.SIGNALING.execute(this::closeBothEnds);
    }

    DataChannel openOtherEnd() {
        other = new DataChannel();
        other.other = this;
        return other;
    }

    void closeBothEnds() {
        setState(State.CLOSED);
        if (other != null) {
            other.setState(State.CLOSED);
        }
    }

    void setState(State newState) {
        if (state != newState) {
            state = newState;
            Observer current = observer;
            if (current != null) {
                current.onStateChange();
            }
        }
    }
}
