package unnamed;

/** The sources screen's stored switch: whether sources refresh automatically at start. */
public final class SourceSettings {
    public final boolean isEnabled;

    public SourceSettings(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }
}
