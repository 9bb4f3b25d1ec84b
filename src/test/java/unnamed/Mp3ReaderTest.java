/*
 * Feeds hand-built MPEG audio byte streams to Mp3Reader and records what it writes through a
 * SampleSink stub. createTracks wires the reader to the sink, onSeek gives it a start time, and
 * consume feeds it bytes. The tests check that leading junk and a false sync word are skipped,
 * that each frame becomes one sample with its own timestamp, and that the format is taken from the
 * frame header.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import androidx.media3.common.DataReader;
import androidx.media3.common.Format;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.TrackOutput;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Mp3ReaderTest {

    /** Records what the reader writes: total sample bytes and each sample's (time, size). */
    static final class RecordingSink implements SampleSink {
        /**
         * Holds the last format passed to setFormat, which is checked for mime type, rate,
         * channels and language.
         */
        Format format;
        /**
         * Sum of the sample bytes written, so junk that the reader skips never counts.
         */
        int bytes;
        /**
         * One {time, size} pair per writeSampleMetadata call.
         */
        final List<long[]> samples = new ArrayList<>();

        @Override public void writeSampleMetadata(long time, int flags, int size, int offset, TrackOutput.CryptoData extras) {
            samples.add(new long[]{time, size});
        }
        /**
         * Routes through writeData so both write paths count bytes the same way.
         */
        @Override public void writeSampleData(ParsableByteArray data, int length, int mode) { writeData(length, data); }
        /**
         * The read-from-input paths throw, so any use of them fails the test.
         */
        @Override public int readSampleData(DataReader input, int length, boolean allowEndOfInput) { throw new UnsupportedOperationException(); }
        @Override public void setFormat(Format format) { this.format = format; }
        @Override public void onTimestamp(long time) { }
        /**
         * Skipping moves the array's read position past the bytes written, as well as counting
         * them.
         */
        @Override public void writeData(int length, ParsableByteArray data) { data.skipBytes(length); bytes += length; }
        @Override public int readData(DataReader input, int length, boolean allowEndOfInput) { throw new UnsupportedOperationException(); }
    }

    @Test
    public void splitsStreamIntoFramesAfterJunk() {
        // MPEG-1 Layer III, 128 kbit/s, 44.1 kHz, joint stereo: 417-byte frames of 1152 samples.
        byte[] frame = new byte[417];
        // Only the 4-byte header is set and the body stays zero. The frame size is 144 × 128000 /
        // 44100 = 417.96, truncated to 417 with no padding bit.
        frame[0] = (byte) 0xFF; frame[1] = (byte) 0xFB; frame[2] = (byte) 0x90; frame[3] = (byte) 0x64;
        // Three junk bytes, then two frames at offsets 3 and 420.
        byte[] stream = new byte[3 + 2 * 417];
        stream[0] = 1; stream[1] = 2; stream[2] = 3;
        System.arraycopy(frame, 0, stream, 3, 417);
        System.arraycopy(frame, 0, stream, 420, 417);

        RecordingSink sink = new RecordingSink();
        Mp3Reader reader = new Mp3Reader(0, "en", "audio/mpeg");
        // Every track the reader asks for maps to the same recording sink.
        reader.createTracks((id, type) -> sink, new TrackIdGenerator(Integer.MIN_VALUE, 0, 1));
        // The 1000 passed here becomes the first sample's timestamp.
        reader.onSeek(0, 1000L);
        // Fed in two uneven pieces, so a header is split across calls.
        reader.consume(new ParsableByteArray(java.util.Arrays.copyOfRange(stream, 0, 5)));
        // The first piece held the 3 junk bytes and only 2 header bytes; the rest of the header
        // arrives here.
        reader.consume(new ParsableByteArray(java.util.Arrays.copyOfRange(stream, 5, stream.length)));

        assertEquals(2, sink.samples.size());
        assertEquals(1000L, sink.samples.get(0)[0]);
        // Each frame lasts 1152 / 44100 s = 26122.4 µs, so the second sample lands 26122 µs later.
        assertEquals(1000L + 26122L, sink.samples.get(1)[0]);
        assertEquals(417L, sink.samples.get(1)[1]);
        // 834 = 2 × 417: both frames and none of the junk.
        assertEquals(834, sink.bytes);
        assertEquals("audio/mpeg", sink.format.sampleMimeType);
        assertEquals(44100, sink.format.sampleRate);
        assertEquals(2, sink.format.channelCount);
        assertEquals("en", sink.format.language);
    }

    @Test
    public void resumesTheSyncSearchAfterAFalseSyncWord() {
        // 0xFF 0xE0 looks like a sync word, but its header (MPEG 2.5, layer 0) is not valid.
        byte[] stream = new byte[5 + 2 * 417];
        // Bytes 2 and 3 stay zero and byte 4 is plain junk before the first real frame at offset
        // 5.
        stream[0] = (byte) 0xFF; stream[1] = (byte) 0xE0; stream[4] = 7;
        // Writes the same header at offsets 5 and 422, which fills the 5 + 834 bytes exactly.
        for (int at = 5; at < stream.length; at += 417) {
            stream[at] = (byte) 0xFF; stream[at + 1] = (byte) 0xFB; stream[at + 2] = (byte) 0x90; stream[at + 3] = (byte) 0x64;
        }

        RecordingSink sink = new RecordingSink();
        Mp3Reader reader = new Mp3Reader(0, "en", "audio/mpeg");
        reader.createTracks((id, type) -> sink, new TrackIdGenerator(Integer.MIN_VALUE, 0, 1));
        reader.onSeek(0, 1000L);
        // Fed in one piece, so only the false sync is exercised, not a split header.
        reader.consume(new ParsableByteArray(stream));

        // Two full frames show that the reader recovered from the bad header and found sync at
        // offset 5.
        assertEquals(2, sink.samples.size());
        assertEquals(834, sink.bytes);
    }
}
