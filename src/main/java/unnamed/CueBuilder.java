package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import kotlin.text.StringsKt;

/** Subtitle track state: the tracks, the selected index and the mode (auto, off, one track). */
public final class CueBuilder {
    public final List<TextTrack> tracks;
    public final Integer selectedIndex;
    public final SubtitleMode mode;

    public CueBuilder(List<TextTrack> tracks, Integer selectedIndex, SubtitleMode mode) {
        this.tracks = tracks;
        this.selectedIndex = selectedIndex;
        this.mode = mode;
    }

    /** Kotlin default-argument form: a set mask bit takes the default (empty, null, AUTO). */
    public CueBuilder(List<TextTrack> tracks, Integer selectedIndex, int mask) {
        this((mask & 1) != 0 || tracks == null ? Collections.emptyList() : tracks,
                (mask & 2) != 0 ? null : selectedIndex,
                SubtitleMode.AUTO);
    }

    /**
     * Applies a stored choice: none means automatic, OFF means off, DEFAULT selects the stored
     * track: the one with its label (detail) and language (label), else the one at its index (value).
     */
    public CueBuilder select(SourceKey request) {
        if (request == null || request.mode == null) {
            return new CueBuilder(tracks, selectedIndex, SubtitleMode.AUTO);
        }
        if (request.mode == ChannelMode.OFF) {
            return new CueBuilder(tracks, null, SubtitleMode.OFF);
        }
        for (int i = 0; i < tracks.size(); i++) {
            TextTrack track = tracks.get(i);
            if (Objects.equals(track.label, request.detail) && Objects.equals(track.sample.language, request.label)) {
                return new CueBuilder(tracks, i, SubtitleMode.TRACK);
            }
        }
        Integer index = StringsKt.toIntOrNull(request.value != null ? request.value : "");
        boolean known = index != null && index >= 0 && index < tracks.size();
        return new CueBuilder(tracks, known ? index : null, SubtitleMode.TRACK);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CueBuilder)) return false;
        CueBuilder c = (CueBuilder) o;
        return Objects.equals(tracks, c.tracks) && Objects.equals(selectedIndex, c.selectedIndex) && mode == c.mode;
    }

    @Override
    public int hashCode() {
        return Objects.hash(tracks, selectedIndex, mode);
    }
}
