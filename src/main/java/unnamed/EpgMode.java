package unnamed;

/** Where the clock is shown (stored as the config row's clockPosition). */
public enum EpgMode {
    OFF,
    TOP_LEFT,
    TOP_RIGHT
}
