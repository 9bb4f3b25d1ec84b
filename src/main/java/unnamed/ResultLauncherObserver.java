package unnamed;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Connects one result key to its callback while the lifecycle is started: ON_START registers the
 * callback (delivering a result that came while stopped), ON_STOP holds results back, ON_DESTROY
 * forgets the key.
 */
public final class ResultLauncherObserver implements LifecycleEventObserver {
    public final ResultRegistry registry;
    public final String key;
    public final ActivityResultCallback callback;
    public final ActivityResultContract contract;

    public ResultLauncherObserver(ResultRegistry registry, String key, ActivityResultCallback callback, ActivityResultContract contract) {
        this.registry = registry;
        this.key = key;
        this.callback = callback;
        this.contract = contract;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            registry.register(key, contract, callback);
        } else if (event == Lifecycle.Event.ON_STOP) {
            registry.unregister(key);
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            registry.remove(key);
        }
    }
}
