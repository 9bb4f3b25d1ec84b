package unnamed;

/** Buffer profile of an engine: MAIN plays on screen, PRELOAD buffers a neighbour. */
public enum SlotRole {
    MAIN,
    PRELOAD
}
