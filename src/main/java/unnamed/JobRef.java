package unnamed;

/** A job value that SuspendState keeps across a suspension. Nothing calls a member of it. */
public interface JobRef {
}
