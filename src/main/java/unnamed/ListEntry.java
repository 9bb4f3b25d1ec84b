package unnamed;

/** A background task listed in the state; active while it runs. */
public interface ListEntry {
    boolean isActive();
}
