package unnamed;

/**
 * An RTP packet: its 16-bit sequence number and payload.
 */
public final class RtpPacket {

    public final int sequenceNumber;
    public final byte[] payload;

    public RtpPacket(int sequenceNumber, byte[] payload) {
        this.sequenceNumber = sequenceNumber;
        this.payload = payload;
    }
}
