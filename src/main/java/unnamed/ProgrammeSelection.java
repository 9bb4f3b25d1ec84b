/*
 * An immutable snapshot of the programme overlay: whether it shows, the kind of selection, the
 * selected and focused positions, the channel, the chosen slot, the programme list, a request time
 * in milliseconds and a key. Changes go through copy, which builds a new instance that mixes
 * fields kept from an old one with new arguments under a bit mask. equals and hashCode cover all
 * ten fields, and the list is compared by its own equals.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

/**
 * The programme overlay's selection (10 fields).
 */
public final class ProgrammeSelection {
    public final boolean visible;
    public final SelectionType type;
    /**
     * Boxed, so null stands apart from every index, and equals compares it with Objects.equals.
     */
    public final Integer selectedIndex;
    public final Integer focusedIndex;
    public final String channelId;
    public final String channelName;
    public final ProgramSlot selectedProgramme;
    public final List programmes;
    public final Long requestedAtMs;
    public final String programmeKey;

    public ProgrammeSelection(boolean visible, SelectionType type, Integer selectedIndex, Integer focusedIndex, String channelId, String channelName, ProgramSlot selectedProgramme, List programmes, Long requestedAtMs, String programmeKey) {
        this.visible = visible;
        this.type = type;
        this.selectedIndex = selectedIndex;
        this.focusedIndex = focusedIndex;
        this.channelId = channelId;
        this.channelName = channelName;
        this.selectedProgramme = selectedProgramme;
        this.programmes = programmes;
        this.requestedAtMs = requestedAtMs;
        this.programmeKey = programmeKey;
    }

    // Positional copy: bit i of the masks (mask0 holds bits 0-31, mask1 32-63, ...) set keeps
    // state's value for field i, a clear bit takes the argument.
    public static ProgrammeSelection copy(ProgrammeSelection state, boolean visible, SelectionType type, Integer selectedIndex, Integer focusedIndex, String channelId, String channelName, ProgramSlot selectedProgramme, List programmes, Long requestedAtMs, String programmeKey, int mask0) {
        // Each field tests its own bit in declaration order, from visible at 0x1 to programmeKey
        // at 0x200. With mask0 = 0x5 (0x1 | 0x4), visible and selectedIndex come from state and
        // the other eight fields from the arguments. With 0x3FF the result equals state field for
        // field. A field of state is read only when its bit is set, so with mask0 = 0 state may
        // even be null.
        return new ProgrammeSelection(
                (mask0 & 0x1) != 0 ? state.visible : visible,
                (mask0 & 0x2) != 0 ? state.type : type,
                (mask0 & 0x4) != 0 ? state.selectedIndex : selectedIndex,
                (mask0 & 0x8) != 0 ? state.focusedIndex : focusedIndex,
                (mask0 & 0x10) != 0 ? state.channelId : channelId,
                (mask0 & 0x20) != 0 ? state.channelName : channelName,
                (mask0 & 0x40) != 0 ? state.selectedProgramme : selectedProgramme,
                (mask0 & 0x80) != 0 ? state.programmes : programmes,
                (mask0 & 0x100) != 0 ? state.requestedAtMs : requestedAtMs,
                (mask0 & 0x200) != 0 ? state.programmeKey : programmeKey);
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ProgrammeSelection)) return false;
        ProgrammeSelection o = (ProgrammeSelection) other;
        return visible == o.visible
                && Objects.equals(type, o.type)
                && Objects.equals(selectedIndex, o.selectedIndex)
                && Objects.equals(focusedIndex, o.focusedIndex)
                && Objects.equals(channelId, o.channelId)
                && Objects.equals(channelName, o.channelName)
                && Objects.equals(selectedProgramme, o.selectedProgramme)
                && Objects.equals(programmes, o.programmes)
                && Objects.equals(requestedAtMs, o.requestedAtMs)
                && Objects.equals(programmeKey, o.programmeKey);
    }

    @Override
    public int hashCode() {
        return Objects.hash(visible, type, selectedIndex, focusedIndex, channelId, channelName, selectedProgramme, programmes, requestedAtMs, programmeKey);
    }

    @Override
    public String toString() {
        return "ProgrammeSelection(" + "visible=" + visible + ", " + "type=" + type + ", " + "selectedIndex=" + selectedIndex + ", " + "focusedIndex=" + focusedIndex + ", " + "channelId=" + channelId + ", " + "channelName=" + channelName + ", " + "selectedProgramme=" + selectedProgramme + ", " + "programmes=" + programmes + ", " + "requestedAtMs=" + requestedAtMs + ", " + "programmeKey=" + programmeKey + ")";
    }
}
