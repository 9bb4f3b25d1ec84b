package unnamed;

/**
 * Gives the sink for a track (id, C.TRACK_TYPE_*).
 */
public interface TrackOutputFactory {

    SampleSink track(int id, int type);
}
