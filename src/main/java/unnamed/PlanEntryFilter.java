package unnamed;

import kotlin.jvm.functions.Function1;

/** Preferred idle slots for a preload: PREFERRED takes any idle slot; an engine stopped there is rebuilt for the preload. */
public enum PlanEntryFilter implements Function1<PlanEntry, Boolean> {
    PREFERRED;

    @Override
    public Boolean invoke(PlanEntry entry) {
        return entry.state == PlannedState.IDLE;
    }
}
