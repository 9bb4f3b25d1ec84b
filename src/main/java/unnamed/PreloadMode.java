package unnamed;

/** Which neighbours of the playing channel are preloaded. */
public enum PreloadMode {
    DISABLED,
    NEXT,
    PREVIOUS,
    BOTH
}
