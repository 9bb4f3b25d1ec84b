/*
 * Value holder for a message resource id; equality and hash depend on that id alone.
 */
package unnamed;

public final class RefreshMessageConfig {
    public final Integer messageResId;

    public RefreshMessageConfig(Integer num) {
        this.messageResId = num;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // messageResId must be non-null, since both equals and hashCode call it directly.
            if (!(obj instanceof RefreshMessageConfig) || !this.messageResId.equals(((RefreshMessageConfig) obj).messageResId)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.messageResId.hashCode() + 1227104;
    }

    @Override
    public final String toString() {
        // The two flags in this text are constant false; only the id varies.
        return "SettingsActionPlatformConfig(playbackKeymapEnabled=false, defaultHomeFeatureEnabled=false, refreshSourcesCompletionMessageResId=" + this.messageResId + ")";
    }
}
