package unnamed;

import androidx.media3.common.TrackGroup;

import com.google.common.collect.ImmutableList;

/**
 * Makes the track candidates (TrackCandidate) of one track group, given each format's support.
 */
public interface CandidateFactory {

    ImmutableList createCandidates(int groupIndex, TrackGroup group, int[] formatSupport);
}
