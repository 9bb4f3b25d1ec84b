/*
 * Inserts four RTP packets out of order into a SequenceDiffer, flushes it, and checks that the
 * callback got them in sequence order with none left buffered.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class SequenceDifferTest {

    @Test
    public void jitterBufferDeliversInSequenceOrderAcrossTheSlotWrap() {
        List<Integer> delivered = new ArrayList<>();
        SequenceDiffer buffer = new SequenceDiffer(packet -> {
            delivered.add(((RtpPacket) packet).sequenceNumber);
            // The callback is a Kotlin function returning Unit, so the Java lambda has to return
            // Unit.INSTANCE.
            return kotlin.Unit.INSTANCE;
        });
        for (int seq : new int[]{2049, 2046, 2048, 2047}) {
            buffer.insert(new RtpPacket(seq, new byte[0]));
        }
        buffer.flush();
        assertEquals(Arrays.asList(2046, 2047, 2048, 2049), delivered);
        assertEquals(0, buffer.count);
    }
}
