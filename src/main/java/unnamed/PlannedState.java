/*
 * The planned role of a slot; PlanEntryFilter.PREFERRED accepts only entries that are IDLE.
 */
package unnamed;

public enum PlannedState {
    IDLE,
    ACTIVE,
    SELECTED,
    PRELOAD
}
