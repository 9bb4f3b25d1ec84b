/*
 * Forwards three media3 analytics callbacks to the player. Each one builds a MediaInfoChange from
 * player.playerState with a single field replaced and hands it to player.updateState.
 */
package unnamed;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

/** Publishes the decoder names and the bandwidth estimate media3's analytics report. */
public final class PlayerCallbackAdapter implements AnalyticsListener {
    public final XptvMedia3Player player;

    public PlayerCallbackAdapter(XptvMedia3Player player) {
        this.player = player;
    }

    @Override
    public void onVideoDecoderInitialized(EventTime eventTime, String decoderName, long initializedTimestampMs,
            long initializationDurationMs) {
        // 123 is binary 1111011. Only bit 2 is clear, which is the place decoderName fills, so
        // under the positional-copy convention only the video decoder name changes.
        player.updateState(MediaInfoChange.copy(player.playerState, null, null, decoderName, null, null, null, null, 123));
    }

    @Override
    public void onAudioDecoderInitialized(EventTime eventTime, String decoderName, long initializedTimestampMs,
            long initializationDurationMs) {
        // 63 is binary 0111111, which clears only bit 6, the place of the audio decoder name.
        player.updateState(MediaInfoChange.copy(player.playerState, null, null, null, null, null, null, decoderName, 63));
    }

    @Override
    public void onBandwidthEstimate(EventTime eventTime, int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate) {
        // 95 is binary 1011111, which clears only bit 5, where the bitrate estimate goes. The load
        // time and the byte count are not used.
        player.updateState(MediaInfoChange.copy(player.playerState, null, null, null, null, null, bitrateEstimate, null, 95));
    }
}
