package unnamed;

/** How an engine's view is attached: shown, kept rendering offscreen, or detached. */
public enum ViewAttachment {
    ATTACHED_COVERED,
    ATTACHED_OFFSCREEN,
    DETACHED
}
