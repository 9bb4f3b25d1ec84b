/*
 * A record that ties a slot index to its planned state, its candidate info and a free flag;
 * PlanEntryFilter tests only the state.
 */
package unnamed;

/** One slot in a preload plan. */
public final class PlanEntry {
    public final int index;
    public final PlannedState state;
    public final CandidateInfo info;
    public final boolean free;

    public PlanEntry(int index, PlannedState state, CandidateInfo info, boolean free) {
        this.index = index;
        this.state = state;
        this.info = info;
        this.free = free;
    }
}
