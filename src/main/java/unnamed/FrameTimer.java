package unnamed;

import androidx.media3.common.C;
import androidx.media3.common.util.Clock;

/** The frame release state a video renderer keeps (media3's VideoFrameReleaseControl): 3 = first frame rendered. */
public final class FrameTimer {
    public int firstFrameState;
    public final Clock clock = Clock.DEFAULT;
    public long lastReleaseRealtimeUs = C.TIME_UNSET;
}
