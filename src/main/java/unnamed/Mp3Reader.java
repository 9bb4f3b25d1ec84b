/*
 * Splits an MPEG audio byte stream into frames and writes each one as a sample to a track output.
 * consume drives a three-state machine whose state lasts across calls, so frames may span any
 * number of input chunks. In state 0 it scans for a sync pair, in state 1 it gathers and parses
 * the 4-byte header, and in state 2 it copies the frame body. createTracks must run before consume
 * so that trackOutput exists, and onSeek must set timestampUs before the first frame completes.
 * The output format is built once, from the first valid header.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.MpegAudioUtil;

public final class Mp3Reader implements TrackReader {
    public boolean formatWritten;
    public SampleSink trackOutput;
    public String formatId;
    public long frameDurationUs;
    public final ParsableByteArray headerBuffer;
    /**
     * 0 scans for sync, 1 reads the 4-byte header and 2 copies the frame body.
     */
    public int readState;
    public long timestampUs;
    public final MpegAudioUtil.Header headerParser;
    public int frameSize;
    /**
     * Bytes of the current header or frame handled so far, counting the header.
     */
    public int bytesRead;
    /**
     * True when the last byte scanned was 0xFF, even if that byte came at the end of the previous
     * consume call.
     */
    public boolean pendingSync;
    public final String language;
    public final int roleFlags;
    public final String containerMimeType;

    public Mp3Reader(int roleFlags, String language, String containerMimeType) {
        this.readState = 0;
        ParsableByteArray headerBuffer = new ParsableByteArray(4);
        this.headerBuffer = headerBuffer;
        // Byte 0 of the header is fixed at 0xFF, because the sync scan copies only the second sync
        // byte into the buffer.
        headerBuffer.getData()[0] = -1;
        this.headerParser = new MpegAudioUtil.Header();
        // media3's unset-time marker: there is no timestamp until onSeek supplies one.
        this.timestampUs = -9223372036854775807L;
        this.language = language;
        this.roleFlags = roleFlags;
        this.containerMimeType = containerMimeType;
    }

    @Override // unnamed.TrackReader
    public final void reset() {
        // Returns to sync scanning and forgets any partly read header or frame. formatWritten
        // stays set, so the format is not sent again.
        this.readState = 0;
        this.bytesRead = 0;
        this.pendingSync = false;
        this.timestampUs = -9223372036854775807L;
    }

    @Override // unnamed.TrackReader
    public final void consume(ParsableByteArray data) {
        this.trackOutput.getClass();
        readLoop:
        while (data.bytesLeft() > 0) {
            switch (this.readState) {
                case 0:
                    byte[] dataArray = data.getData();
                    int position = data.getPosition();
                    int limit = data.limit();
                    while (position < limit) {
                        int currentByte = dataArray[position];
                        boolean byteIsFF = (currentByte & 255) == 255;
                        // A frame starts where the previous byte was 0xFF and this byte has its
                        // top three bits set (mask 224). For example, FF E3 matches but FF 7F does
                        // not.
                        boolean frameStartMarker = this.pendingSync && (currentByte & 224) == 224;
                        this.pendingSync = byteIsFF;
                        if (frameStartMarker) {
                            data.setPosition(position + 1);
                            this.pendingSync = false;
                            this.headerBuffer.getData()[1] = dataArray[position];
                            // Two header bytes are now in place, the preset 0xFF plus this one, so
                            // header reading resumes at index 2.
                            this.bytesRead = 2;
                            this.readState = 1;
                            continue readLoop;
                        }
                        position++;
                    }
                    // No sync in this chunk: all of it is consumed, and pendingSync remembers a
                    // trailing 0xFF.
                    data.setPosition(limit);
                    break;
                case 1:
                    // Header bytes may arrive split across calls, so only the missing part of the
                    // four is read.
                    int toRead = Math.min(data.bytesLeft(), 4 - this.bytesRead);
                    data.readBytes(this.headerBuffer.getData(), this.bytesRead, toRead);
                    int headerBytes = this.bytesRead + toRead;
                    this.bytesRead = headerBytes;
                    if (headerBytes < 4) {
                        break;
                    } else {
                        this.headerBuffer.setPosition(0);
                        int headerWord = this.headerBuffer.readInt();
                        MpegAudioUtil.Header mpegAudioHeader = this.headerParser;
                        // An invalid header returns to sync scanning, which continues after the
                        // bytes already read.
                        if (!mpegAudioHeader.setForHeaderData(headerWord)) {
                            this.bytesRead = 0;
                            this.readState = 0;
                            break;
                        } else {
                            this.frameSize = mpegAudioHeader.frameSize;
                            if (!this.formatWritten) {
                                // Frame duration in microseconds. For example, 1152 samples at
                                // 44100 Hz gives 1152 * 1000000 / 44100 = 26122 us after integer
                                // division.
                                this.frameDurationUs = mpegAudioHeader.samplesPerFrame * 1000000L / mpegAudioHeader.sampleRate;
                                Format.Builder builder = new Format.Builder();
                                builder.setId(this.formatId);
                                builder.setContainerMimeType(MimeTypes.normalizeMimeType(this.containerMimeType));
                                builder.setSampleMimeType(MimeTypes.normalizeMimeType(mpegAudioHeader.mimeType));
                                builder.setMaxInputSize(4096);
                                builder.setChannelCount(mpegAudioHeader.channels);
                                builder.setSampleRate(mpegAudioHeader.sampleRate);
                                builder.setLanguage(this.language);
                                builder.setRoleFlags(this.roleFlags);
                                Format format = builder.build();
                                this.trackOutput.setFormat(format);
                                this.formatWritten = true;
                            }
                            this.headerBuffer.setPosition(0);
                            // The header is written as the start of the sample. bytesRead stays at
                            // 4, so the body copy counts the header toward frameSize.
                            this.trackOutput.writeData(4, this.headerBuffer);
                            this.readState = 2;
                            break;
                        }
                    }
                case 2:
                    int toCopy = Math.min(data.bytesLeft(), this.frameSize - this.bytesRead);
                    this.trackOutput.writeData(toCopy, data);
                    int frameBytes = this.bytesRead + toCopy;
                    this.bytesRead = frameBytes;
                    if (frameBytes < this.frameSize) {
                        break;
                    } else {
                        // Requires that onSeek has set a timestamp before any frame completes.
                        BinarySearch.checkArgument(this.timestampUs != -9223372036854775807L);
                        // Each frame becomes one sample of frameSize bytes, header included, with
                        // flags value 1.
                        this.trackOutput.writeSampleMetadata(this.timestampUs, 1, this.frameSize, 0, null);
                        // Timestamps advance by the fixed duration computed from the first header.
                        this.timestampUs += this.frameDurationUs;
                        this.bytesRead = 0;
                        this.readState = 0;
                        break;
                    }
                default:
                    Assertions.unreachable();
                    return;
            }
        }
    }

    @Override // unnamed.TrackReader
    public final void seekNoop(boolean packetStart) {
    }

    @Override // unnamed.TrackReader
    public final void onSeek(int startOffset, long startTimeUs) {
        this.timestampUs = startTimeUs;
    }

    @Override // unnamed.TrackReader
    public final void createTracks(TrackOutputFactory extractorOutput, TrackIdGenerator idGenerator) {
        idGenerator.prepare();
        idGenerator.finish();
        this.formatId = idGenerator.formatId;
        idGenerator.finish();
        this.trackOutput = extractorOutput.track(idGenerator.trackId, 1);
    }
}
