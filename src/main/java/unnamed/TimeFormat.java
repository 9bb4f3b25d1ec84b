package unnamed;

/** Clock format. */
public enum TimeFormat {
    TWENTY_FOUR_HOUR,
    TWELVE_HOUR
}
