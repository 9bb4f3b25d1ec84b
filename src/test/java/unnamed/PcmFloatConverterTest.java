/*
 * Configures PcmFloatConverter for mono 16-bit, then 24-bit input, and checks the float samples it
 * outputs from signed little-endian values.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import androidx.media3.common.C;
import androidx.media3.common.audio.AudioProcessor.AudioFormat;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PcmFloatConverterTest {

    @Test
    public void converts16BitAnd24BitPcmToFloat() throws Exception {
        PcmFloatConverter converter = new PcmFloatConverter();
        // configure reports float as the output encoding, and flush follows before any input is
        // queued.
        AudioFormat out = converter.configure(new AudioFormat(48000, 1, C.ENCODING_PCM_16BIT));
        assertEquals(C.ENCODING_PCM_FLOAT, out.encoding);
        converter.flush();
        // 0x4000 is 16384 and 0x8000 is -32768, and dividing by 32768 gives 0.5 and -1.0.
        ByteBuffer in = ByteBuffer.wrap(new byte[]{0x00, 0x40, 0x00, (byte) 0x80}).order(ByteOrder.LITTLE_ENDIAN);
        converter.queueInput(in);
        ByteBuffer output = converter.getOutput();
        assertEquals(0.5f, output.getFloat(), 0f);
        assertEquals(-1.0f, output.getFloat(), 0f);
        // One queueInput call consumes all of the input.
        assertEquals(0, in.remaining());

        converter.configure(new AudioFormat(48000, 1, C.ENCODING_PCM_24BIT));
        converter.flush();
        // 0xC00000 read as 24-bit signed is -4194304, and divided by 8388608 that is -0.5.
        converter.queueInput(ByteBuffer.wrap(new byte[]{0x00, 0x00, (byte) 0xC0}));
        assertEquals(-0.5f, converter.getOutput().getFloat(), 0f);
    }
}
