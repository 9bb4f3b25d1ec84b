package unnamed;

import kotlin.jvm.functions.Function1;

/** Preferred idle slots for a preload: PREFERRED takes a slot that holds no engine yet. */
public enum PlanEntryFilter implements Function1<PlanEntry, Boolean> {
    PREFERRED;

    @Override
    public Boolean invoke(PlanEntry entry) {
        return entry.free;
    }
}
