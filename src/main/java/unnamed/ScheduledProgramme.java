package unnamed;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

/** A programme slot with its status relative to now (and to the playback position). */
public final class ScheduledProgramme {
    public final ProgramSlot entry;
    public final ProgrammeStatus status;

    public ScheduledProgramme(ProgramSlot entry, ProgrammeStatus status) {
        this.entry = entry;
        this.status = status;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ScheduledProgramme)) {
            return false;
        }
        ScheduledProgramme o = (ScheduledProgramme) other;
        return java.util.Objects.equals(entry, o.entry) && java.util.Objects.equals(status, o.status);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(entry, status);
    }

    /**
     * Gives each programme its status at now. While a catch-up or time-shift plays a slot, that
     * slot is the CURRENT one instead of the one airing now.
     */
    public static ArrayList<ScheduledProgramme> build(List programmes, ZonedDateTime now, List highlights, PlaybackPosition position) {
        ProgramSlot playing = position != null && position.contentType != ContentType.LIVE ? position.slot : null;
        ArrayList<ScheduledProgramme> result = new ArrayList<>(programmes.size());
        for (Object item : programmes) {
            ProgramSlot slot = (ProgramSlot) item;
            ProgrammeStatus status;
            if (playing != null ? slot.equals(playing) : !slot.start.isAfter(now) && slot.end.isAfter(now)) {
                status = ProgrammeStatus.CURRENT;
            } else if (!slot.end.isAfter(now)) {
                status = ProgrammeStatus.PAST;
            } else {
                status = ProgrammeStatus.UPCOMING;
            }
            result.add(new ScheduledProgramme(slot, status));
        }
        return result;
    }
}
