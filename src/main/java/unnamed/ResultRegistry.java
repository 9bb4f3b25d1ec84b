package unnamed;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.app.ActivityOptionsCompat;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The activity's result registry as MainActivity's inlined registerForActivityResult uses it: it
 * keeps the keys and the lifecycle containers, and does the launching and result delivery through
 * the activity's own androidx ActivityResultRegistry.
 */
public final class ResultRegistry {
    public final ActivityResultRegistry registry;
    public final HashMap keyToLifecycleContainers = new HashMap();
    public final HashSet<String> keys = new HashSet<>();
    public final HashMap<String, ActivityResultLauncher> keyToLauncher = new HashMap<>();

    public ResultRegistry(ActivityResultRegistry registry) {
        this.registry = registry;
    }

    public void registerKey(String key) {
        keys.add(key);
    }

    /** Registers key with the activity's registry; a result pending for it is delivered now. */
    public ActivityResultLauncher register(String key, ActivityResultContract contract, ActivityResultCallback callback) {
        registerKey(key);
        ActivityResultLauncher launcher = registry.register(key, contract, callback);
        keyToLauncher.put(key, launcher);
        return launcher;
    }

    /** Stops delivering to key's callback; a result arriving meanwhile waits for the next register. */
    public void unregister(String key) {
        ActivityResultLauncher launcher = keyToLauncher.remove(key);
        if (launcher != null) {
            launcher.unregister();
        }
    }

    public void launch(String key, Object input, ActivityOptionsCompat options) {
        ActivityResultLauncher launcher = keyToLauncher.get(key);
        if (launcher == null) {
            throw new IllegalStateException("Attempting to launch an unregistered ActivityResultLauncher with key " + key
                    + ". You must ensure the ActivityResultLauncher is registered before calling launch().");
        }
        launcher.launch(input, options);
    }

    /** Forgets key altogether (its lifecycle was destroyed). */
    public void remove(String key) {
        unregister(key);
        keys.remove(key);
        LifecycleContainer container = (LifecycleContainer) keyToLifecycleContainers.remove(key);
        if (container != null) {
            container.clearObservers();
        }
    }
}
