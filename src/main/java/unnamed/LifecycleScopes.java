/*
 * Looks up an owner's Lifecycle in a WeakHashMap, guarded by the map's own lock. A LifecycleScope
 * is made and stored on the first request, so every later call for that lifecycle, from any
 * thread, gets the same scope.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * `owner.lifecycleScope`: the one LifecycleScope of an owner's lifecycle, made on first use.
 */
public final class LifecycleScopes {
    public static final Map<Lifecycle, LifecycleScope> scopes = new WeakHashMap<>();

    private LifecycleScopes() {
    }

    public static LifecycleScope of(LifecycleOwner owner) {
        Lifecycle lifecycle = owner.getLifecycle();
        synchronized (scopes) {
            LifecycleScope scope = scopes.get(lifecycle);
            if (scope == null) {
                scope = new LifecycleScope(lifecycle);
                scopes.put(lifecycle, scope);
            }
            return scope;
        }
    }
}
