/*
 * Immutable holder of five values: three lists, a map and an optional update time in milliseconds.
 * All are raw-typed, so their element types are not checked here. A value changes only by building
 * a new instance, either directly or through copy with its bit mask. equals and hashCode use all
 * five fields, so the collections compare by their own equals.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The playback holder's cached entries and their index (5 fields).
 */
public final class PlaybackSnapshot {
    public final List entries;
    public final List pending;
    public final List resolved;
    public final Map index;
    public final Long updatedAtMs;

    public PlaybackSnapshot(List entries, List pending, List resolved, Map index, Long updatedAtMs) {
        this.entries = entries;
        this.pending = pending;
        this.resolved = resolved;
        this.index = index;
        this.updatedAtMs = updatedAtMs;
    }

    // Positional copy: bit i of the masks (mask0 holds bits 0-31, mask1 32-63, ...) set keeps
    // state's value for field i, a clear bit takes the argument.
    public static PlaybackSnapshot copy(PlaybackSnapshot state, List entries, List pending, List resolved, Map index, Long updatedAtMs, int mask0) {
        // 0x1 is entries, 0x2 pending, 0x4 resolved, 0x8 index and 0x10 updatedAtMs. For example,
        // mask0 15 (0x0F) keeps state's four collections and takes updatedAtMs from the argument.
        // state is read only for set bits, so with mask0 0 it may be null.
        return new PlaybackSnapshot(
                (mask0 & 0x1) != 0 ? state.entries : entries,
                (mask0 & 0x2) != 0 ? state.pending : pending,
                (mask0 & 0x4) != 0 ? state.resolved : resolved,
                (mask0 & 0x8) != 0 ? state.index : index,
                (mask0 & 0x10) != 0 ? state.updatedAtMs : updatedAtMs);
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PlaybackSnapshot)) return false;
        PlaybackSnapshot o = (PlaybackSnapshot) other;
        // The constructor stores the given references, so the lists compare element by element and
        // the map by its entries, as their own equals define.
        return Objects.equals(entries, o.entries)
                && Objects.equals(pending, o.pending)
                && Objects.equals(resolved, o.resolved)
                && Objects.equals(index, o.index)
                && Objects.equals(updatedAtMs, o.updatedAtMs);
    }

    @Override
    public int hashCode() {
        return Objects.hash(entries, pending, resolved, index, updatedAtMs);
    }

    @Override
    public String toString() {
        return "PlaybackSnapshot(" + "entries=" + entries + ", " + "pending=" + pending + ", " + "resolved=" + resolved + ", " + "index=" + index + ", " + "updatedAtMs=" + updatedAtMs + ")";
    }
}
