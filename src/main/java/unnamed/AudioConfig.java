package unnamed;

/**
 * AC-4 sync frame facts: sample rate, frame length in bytes and samples per frame.
 */
public final class AudioConfig {

    public final int sampleRate;
    public final int frameSize;
    public final int sampleCount;

    public AudioConfig(int sampleRate, int frameSize, int sampleCount) {
        this.sampleRate = sampleRate;
        this.frameSize = frameSize;
        this.sampleCount = sampleCount;
    }
}
