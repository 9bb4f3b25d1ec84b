package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/** Audio track state: the tracks and the index of the selected one. */
public final class DisplayInfo {
    public final Integer selectedIndex;
    public final List<AudioTrackInfo> tracks;

    public DisplayInfo() {
        this(null, Collections.emptyList());
    }

    public DisplayInfo(Integer selectedIndex, List<AudioTrackInfo> tracks) {
        this.selectedIndex = selectedIndex;
        this.tracks = tracks;
    }

    /**
     * Matches the stored choice by language and label. No choice clears the override; a choice
     * with no matching track (yet) keeps the player's own selection.
     */
    public TrackResult resolve(ChannelModel choice) {
        if (choice == null) {
            return new TrackResult(this, TrackAction.CLEAR, null);
        }
        for (int i = 0; i < tracks.size(); i++) {
            AudioTrackInfo track = tracks.get(i);
            if (Objects.equals(track.sample.language, choice.language) && Objects.equals(track.label, choice.label)) {
                return new TrackResult(new DisplayInfo(i, tracks), TrackAction.SET, track);
            }
        }
        return new TrackResult(this, TrackAction.KEEP, null);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DisplayInfo)) return false;
        DisplayInfo d = (DisplayInfo) o;
        return Objects.equals(selectedIndex, d.selectedIndex) && Objects.equals(tracks, d.tracks);
    }

    @Override
    public int hashCode() {
        return Objects.hash(selectedIndex, tracks);
    }
}
