package unnamed;

import java.time.chrono.ChronoZonedDateTime;

/** One EPG item as parsed: title and times. */
public final class ScheduleItem {
    public final String title;
    public final ChronoZonedDateTime start;
    public final ChronoZonedDateTime end;

    public ScheduleItem(String title, ChronoZonedDateTime start, ChronoZonedDateTime end) {
        this.title = title;
        this.start = start;
        this.end = end;
    }
}
