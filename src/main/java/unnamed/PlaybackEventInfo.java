/*
 * A value holder set once in its constructor; every field has a boxed or reference type, so a
 * report can carry only the facts known when it was made and leave the rest null. toString prints
 * all nineteen fields as name=value in declaration order, with null for the missing ones, so the
 * whole object fits on one log line.
 */
package unnamed;

/** Decoder, line and buffer facts attached to error reports, recovery events and feedback. */
public final class PlaybackEventInfo {
    public final String codecName;
    public final String codecDescription;
    public final String diagnosticInfo;
    /**
     * Boxed Integer rather than int, so an unknown index is null instead of a misleading 0; the
     * same holds for the other Integer, Long and Boolean fields.
     */
    public final Integer rendererIndex;
    public final Integer formatSupport;
    public final Integer audioTrackState;
    public final Boolean recoverable;
    public final String decoderMode;
    public final String effectiveDecoderMode;
    public final String lineName;
    public final String decoderName;
    public final Integer playbackState;
    public final Boolean playWhenReady;
    public final Boolean isPlaying;
    public final Long bufferedDurationMs;
    public final Long positionMs;
    public final Boolean isReady;
    public final TrackInfo videoTrack;
    public final TrackInfo audioTrack;

    /**
     * The parameters follow the field order exactly, and callers pass them by position, so
     * reordering them would quietly swap values of the same type, such as two adjacent Strings or
     * Booleans.
     */
    public PlaybackEventInfo(String codecName, String codecDescription, String diagnosticInfo, Integer rendererIndex,
            Integer formatSupport, Integer audioTrackState, Boolean recoverable, String decoderMode, String effectiveDecoderMode,
            String lineName, String decoderName, Integer playbackState, Boolean playWhenReady, Boolean isPlaying,
            Long bufferedDurationMs, Long positionMs, Boolean isReady, TrackInfo videoTrack, TrackInfo audioTrack) {
        this.codecName = codecName;
        this.codecDescription = codecDescription;
        this.diagnosticInfo = diagnosticInfo;
        this.rendererIndex = rendererIndex;
        this.formatSupport = formatSupport;
        this.audioTrackState = audioTrackState;
        this.recoverable = recoverable;
        this.decoderMode = decoderMode;
        this.effectiveDecoderMode = effectiveDecoderMode;
        this.lineName = lineName;
        this.decoderName = decoderName;
        this.playbackState = playbackState;
        this.playWhenReady = playWhenReady;
        this.isPlaying = isPlaying;
        this.bufferedDurationMs = bufferedDurationMs;
        this.positionMs = positionMs;
        this.isReady = isReady;
        this.videoTrack = videoTrack;
        this.audioTrack = audioTrack;
    }

    /**
     * Only toString is overridden: equals and hashCode stay identity-based, so two instances with
     * the same values are not equal.
     */
    @Override
    public String toString() {
        // String concatenation turns a null field into the text null, and videoTrack and
        // audioTrack appear through their own toString.
        return "PlaybackEventInfo(" + "codecName=" + codecName + ", " + "codecDescription=" + codecDescription + ", " + "diagnosticInfo=" + diagnosticInfo + ", " + "rendererIndex=" + rendererIndex + ", " + "formatSupport=" + formatSupport + ", " + "audioTrackState=" + audioTrackState + ", " + "recoverable=" + recoverable + ", " + "decoderMode=" + decoderMode + ", " + "effectiveDecoderMode=" + effectiveDecoderMode + ", " + "lineName=" + lineName + ", " + "decoderName=" + decoderName + ", " + "playbackState=" + playbackState + ", " + "playWhenReady=" + playWhenReady + ", " + "isPlaying=" + isPlaying + ", " + "bufferedDurationMs=" + bufferedDurationMs + ", " + "positionMs=" + positionMs + ", " + "isReady=" + isReady + ", " + "videoTrack=" + videoTrack + ", " + "audioTrack=" + audioTrack + ")";
    }
}
