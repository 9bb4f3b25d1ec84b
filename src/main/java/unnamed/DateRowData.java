package unnamed;

import java.util.Objects;

/**
 * A guide time slot as the guide rail lists it; a disabled slot is shown dimmed and can't be
 * picked.
 */
public final class DateRowData {
    public final boolean enabled;
    public final ProgramSlot slot;

    public DateRowData(boolean enabled, ProgramSlot slot) {
        this.enabled = enabled;
        this.slot = slot;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DateRowData && enabled == ((DateRowData) other).enabled && Objects.equals(slot, ((DateRowData) other).slot);
    }

    @Override
    public int hashCode() {
        return Objects.hash(enabled, slot);
    }
}
