package unnamed;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistry;

/** An activity's saved-state registry: each saved entry is handed out once. */
public final class StateRegistry {
    public final SavedStateRegistry registry;

    public StateRegistry(SavedStateRegistry registry) {
        this.registry = registry;
    }

    public Bundle consumeRestoredState(String key) {
        return registry.consumeRestoredStateForKey(key);
    }
}
