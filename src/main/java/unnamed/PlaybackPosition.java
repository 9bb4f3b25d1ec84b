/*
 * Immutable value that says where playback stands: the content type, the position and duration in
 * milliseconds, the programme slot and line, a label, and whether seeking and returning to live
 * are allowed. An instance never changes. A new one comes from the constructor or from copy, which
 * takes each field either from an existing instance or from its argument, as a bit mask decides.
 * equals and hashCode use all eight fields, so two positions are equal only when every field
 * matches.
 */
package unnamed;

import java.util.Objects;

/**
 * Where playback stands: live, catch-up or time-shifted, with its slot (8 fields).
 */
public final class PlaybackPosition {
    public final ContentType contentType;
    /**
     * Boxed and nullable, so equals treats a null position and 0L as different values.
     */
    public final Long positionMs;
    /**
     * A primitive, so it is never null. PlaybackPositions passes 0 when no slot is known.
     */
    public final long durationMs;
    public final ProgramSlot slot;
    public final Programme programme;
    public final String label;
    public final boolean canSeek;
    public final boolean canReturnLive;

    public PlaybackPosition(ContentType contentType, Long positionMs, long durationMs, ProgramSlot slot, Programme programme, String label, boolean canSeek, boolean canReturnLive) {
        this.contentType = contentType;
        this.positionMs = positionMs;
        this.durationMs = durationMs;
        this.slot = slot;
        this.programme = programme;
        this.label = label;
        this.canSeek = canSeek;
        this.canReturnLive = canReturnLive;
    }

    // Positional copy: bit i of the masks (mask0 holds bits 0-31, mask1 32-63, ...) set keeps
    // state's value for field i, a clear bit takes the argument.
    public static PlaybackPosition copy(PlaybackPosition state, ContentType contentType, Long positionMs, long durationMs, ProgramSlot slot, Programme programme, String label, boolean canSeek, boolean canReturnLive, int mask0) {
        // Bit 0x1 is contentType and each following bit is the next field, up to 0x80 for
        // canReturnLive. For example, mask0 0xFD (253) sets every bit except 0x2, so the copy
        // keeps all of state's fields and takes only positionMs from the argument. state is read
        // only for set bits, so with mask0 0 it may be null.
        return new PlaybackPosition(
                (mask0 & 0x1) != 0 ? state.contentType : contentType,
                (mask0 & 0x2) != 0 ? state.positionMs : positionMs,
                (mask0 & 0x4) != 0 ? state.durationMs : durationMs,
                (mask0 & 0x8) != 0 ? state.slot : slot,
                (mask0 & 0x10) != 0 ? state.programme : programme,
                (mask0 & 0x20) != 0 ? state.label : label,
                (mask0 & 0x40) != 0 ? state.canSeek : canSeek,
                (mask0 & 0x80) != 0 ? state.canReturnLive : canReturnLive);
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PlaybackPosition)) return false;
        PlaybackPosition o = (PlaybackPosition) other;
        // Boxed and reference fields use Objects.equals, so two nulls match. Primitives use ==.
        return Objects.equals(contentType, o.contentType)
                && Objects.equals(positionMs, o.positionMs)
                && durationMs == o.durationMs
                && Objects.equals(slot, o.slot)
                && Objects.equals(programme, o.programme)
                && Objects.equals(label, o.label)
                && canSeek == o.canSeek
                && canReturnLive == o.canReturnLive;
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields that equals compares, so equal positions give equal hashes.
        // Objects.hash boxes the primitives.
        return Objects.hash(contentType, positionMs, durationMs, slot, programme, label, canSeek, canReturnLive);
    }

    @Override
    public String toString() {
        return "PlaybackPosition(" + "contentType=" + contentType + ", " + "positionMs=" + positionMs + ", " + "durationMs=" + durationMs + ", " + "slot=" + slot + ", " + "programme=" + programme + ", " + "label=" + label + ", " + "canSeek=" + canSeek + ", " + "canReturnLive=" + canReturnLive + ")";
    }
}
