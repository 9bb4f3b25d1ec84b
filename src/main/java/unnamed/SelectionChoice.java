package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Pick in the audio (kind 9) or subtitle (kind 8) popup. The choice is stored per line of the
 * playing channel: audio by language and label; subtitles as off, a track, or cleared (auto).
 */
public final class SelectionChoice implements FormatListener {
    public final Object first;
    public final int kind;
    public final Object second;

    public SelectionChoice(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public Object invoke(Object picked) {
        String id = (String) picked;
        switch (kind) {
            case 9: {
                DisplayInfo audio = (DisplayInfo) first;
                PlayerOverlay overlay = (PlayerOverlay) second;
                MediaLabel channel = playingChannel(overlay);
                AudioTrackInfo track = audio.tracks.get(Integer.parseInt(id));
                Function1 listener = overlay.onAudioTrackSelectionChanged;
                if (channel != null && listener != null) {
                    AudioSample sample = track.sample;
                    listener.invoke(new ChannelModel(channel.sourceId, channel.contentKey, sample.language, track.label,
                            sample.selectionFlags, sample.channelCount, sample.codecs));
                }
                return Unit.INSTANCE;
            }
            case 8: {
                PlayerOverlay overlay = (PlayerOverlay) first;
                CueBuilder subtitles = (CueBuilder) second;
                MediaLabel channel = playingChannel(overlay);
                if (channel == null) {
                    return Unit.INSTANCE;
                }
                if (id.equals("subtitle:auto")) {
                    Function2 cleared = overlay.onSubtitleSelectionCleared;
                    if (cleared != null) {
                        cleared.invoke(channel.contentKey, channel.sourceId);
                    }
                    return Unit.INSTANCE;
                }
                // Stored as the database keeps it: mode OFF, or DEFAULT with the track's index
                // (value), language (label) and label (detail).
                SourceKey choice;
                if (id.equals("subtitle:off")) {
                    choice = new SourceKey(channel.sourceId, channel.contentKey, ChannelMode.OFF, null, null, null, 0, null);
                } else {
                    int index = Integer.parseInt(id.substring("subtitle:track:".length()));
                    TextTrack track = subtitles.tracks.get(index);
                    choice = new SourceKey(channel.sourceId, channel.contentKey, ChannelMode.DEFAULT, String.valueOf(index),
                            track.sample.language, track.label, track.sample.selectionFlags, track.sample.codecs);
                }
                Function1 listener = overlay.onSubtitleSelectionChanged;
                if (listener != null) {
                    listener.invoke(choice);
                }
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }

    private static MediaLabel playingChannel(PlayerOverlay overlay) {
        Settings state = overlay.currentState;
        return state == null ? null : ChannelSelection.effectiveChannel(state.channel, state.catchup);
    }
}
