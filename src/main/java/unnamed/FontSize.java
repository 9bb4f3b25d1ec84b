package unnamed;

/** App font size; DispatchFunction 9 relies on this order. */
public enum FontSize {
    SMALL,
    MEDIUM,
    LARGE
}
