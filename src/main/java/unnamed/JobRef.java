package unnamed;

/** A job value that SuspendState keeps across a suspension. Nothing in the first commit calls a member of it. */
public interface JobRef {
}
