package unnamed;

/** What bindPlayback does with the channel banner (by ordinal). */
public enum RefreshMode {
    NONE,
    HIDE,
    SHOW,
    REFRESH
}
