package unnamed;

/** Channel preload mode (stored as channelPreloadMode). */
public enum ScheduleMode {
    DISABLED,
    ADJACENT,
    ALL
}
