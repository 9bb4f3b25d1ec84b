package unnamed;

/** Recovery actions, in the ordinals PlaybackLayer.handlePlaybackError switches on. */
public enum DecoderType {
    SOFTWARE_DECODER,
    RESET_AUDIO_TRACK,
    BEHIND_LIVE_WINDOW,
    REOPEN_NETWORK_STREAM
}
