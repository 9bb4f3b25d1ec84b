package unnamed;

import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

/**
 * One video format of a track group considered for selection: where it is, its support flags
 * and whether it fits within the viewport limit.
 */
public final class TrackCandidate {

    public final int groupIndex;
    public final TrackGroup group;
    public final int trackIndex;
    public final DefaultTrackSelector.Parameters parameters;
    public final int formatSupport;
    public final String label;
    public final int groupSupport;
    public final boolean isWithinMaxConstraints;

    public TrackCandidate(int groupIndex, TrackGroup group, int trackIndex, DefaultTrackSelector.Parameters parameters, int formatSupport, String label, int groupSupport, boolean isWithinMaxConstraints) {
        this.groupIndex = groupIndex;
        this.group = group;
        this.trackIndex = trackIndex;
        this.parameters = parameters;
        this.formatSupport = formatSupport;
        this.label = label;
        this.groupSupport = groupSupport;
        this.isWithinMaxConstraints = isWithinMaxConstraints;
    }
}
