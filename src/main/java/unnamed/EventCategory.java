package unnamed;

/**
 * Category of a diagnostics event; the collector files events by its lower-case name.
 */
public enum EventCategory {
    PLAYBACK,
    FEEDBACK
}
