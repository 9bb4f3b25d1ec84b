package unnamed;

/** A two-argument listener (kotlin Function2); also usable where a SignalListener is taken. */
public interface ProgressListener extends SignalListener {
}
