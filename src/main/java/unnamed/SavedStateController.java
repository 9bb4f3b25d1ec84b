package unnamed;

/** Holds an activity's saved-state registry (androidx SavedStateRegistryController). */
public final class SavedStateController {
    public final StateRegistry registry;

    public SavedStateController(StateRegistry registry) {
        this.registry = registry;
    }
}
