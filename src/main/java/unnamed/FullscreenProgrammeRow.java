/*
 * Wraps one scheduled programme as a fullscreen menu row, with equality and hash taken from the
 * wrapped programme alone, so two rows built from equal programmes count as the same row.
 */
package unnamed;

/** A guide programme in the fullscreen menu. */
public final class FullscreenProgrammeRow implements FullscreenRow {
    public final ScheduledProgramme scheduled;

    public FullscreenProgrammeRow(ScheduledProgramme scheduled) {
        this.scheduled = scheduled;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FullscreenProgrammeRow)) {
            return false;
        }
        FullscreenProgrammeRow o = (FullscreenProgrammeRow) other;
        return java.util.Objects.equals(scheduled, o.scheduled);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(scheduled);
    }
}
