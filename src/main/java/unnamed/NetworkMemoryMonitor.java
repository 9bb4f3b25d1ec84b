package unnamed;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;

import java.lang.ref.WeakReference;

/**
 * Holds its owner weakly so it never keeps the owner alive. Once the owner is collected, any
 * callback releases this monitor. All methods share the instance lock.
 */
public final class NetworkMemoryMonitor implements ComponentCallbacks2 {
    public final WeakReference owner;
    public Context context;
    public NetworkMonitor networkMonitor;
    public boolean networkAvailable;
    public boolean released;

    public NetworkMemoryMonitor(SharedSource owner) {
        this.owner = new WeakReference(owner);
        // Treated as available until a monitor is registered and reports otherwise.
        this.networkAvailable = true;
    }

    public final synchronized void registerNetworkMonitor() {
        SharedSource source = (SharedSource) this.owner.get();
        if (source != null) {
            // Registers at most once. Later calls keep the existing monitor.
            if (this.networkMonitor == null) {
                NetworkMonitor monitor;
                if (source.config.networkEnabled) {
                    Context context = source.context;
                    ConnectivityManager connectivity = ServiceLocator.get(context, ConnectivityManager.class);
                    // A real monitor is used only when networking is enabled, a
                    // ConnectivityManager exists and the permission check returns 0. Every other
                    // case, including a constructor exception, falls back to NoNetworkMonitor.
                    if (connectivity != null && SettingsBuilder.permissionState(context, "android.permission.ACCESS_NETWORK_STATE") == 0) {
                        try {
                            monitor = new ChannelRepository(connectivity, this);
                        } catch (Exception e) {
                            monitor = new NoNetworkMonitor(27);
                        }
                    } else {
                        monitor = new NoNetworkMonitor(27);
                    }
                } else {
                    monitor = new NoNetworkMonitor(27);
                }
                this.networkMonitor = monitor;
                this.networkAvailable = monitor.isAvailable();
            }
        } else {
            this.release();
        }

    }

    public final synchronized void release() {
        // Idempotent: only the first call unregisters, shuts the monitor down and clears the
        // owner.
        if (this.released) {
            return;
        }
        this.released = true;
        Context context = this.context;
        if (context != null) {
            context.unregisterComponentCallbacks(this);
        }
        NetworkMonitor monitor = this.networkMonitor;
        if (monitor != null) {
            monitor.shutdown();
        }
        this.owner.clear();
    }

    @Override
    public synchronized void onConfigurationChanged(Configuration newConfig) {
        if (((SharedSource) this.owner.get()) == null) {
            this.release();
        }
    }

    @Override
    public synchronized void onLowMemory() {
        // Handled like the strongest trim level, 80 (TRIM_MEMORY_COMPLETE).
        this.onTrimMemory(80);
    }

    @Override
    public synchronized void onTrimMemory(int level) {
        SharedSource source = (SharedSource) this.owner.get();
        if (source != null) {
            CacheSet caches = (CacheSet) source.cache.getValue();
            // If there are no caches, there is nothing to trim.
            if (caches == null) {
                return;
            }
            caches.primaryCache.trim(level);
            caches.secondaryCache.trim(level);
            return;
        }
        this.release();
    }
}
