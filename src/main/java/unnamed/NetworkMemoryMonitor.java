/*
 * Ties an image loader to the system's memory and connectivity callbacks while holding the loader
 * only through a weak reference. registerNetworkMonitor chooses a connectivity-backed observer
 * when the loader's options enable it, a ConnectivityManager exists and ACCESS_NETWORK_STATE is
 * granted. Otherwise it uses an EmptyNetworkObserver; in both cases it records the starting online
 * state. Trim and low-memory callbacks reach the loader's memory cache, and connectivity changes
 * update networkAvailable. The callbacks and the two public methods are synchronized, and each of
 * them calls release once it finds the loader collected.
 */
package unnamed;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;

import java.lang.ref.WeakReference;

import androidx.core.content.ContextCompat;

import coil.RealImageLoader;
import coil.memory.MemoryCache;
import coil.network.EmptyNetworkObserver;
import coil.network.NetworkObserver;

public final class NetworkMemoryMonitor implements ComponentCallbacks2, NetworkObserver.Listener {
    public final WeakReference owner;
    public Context context;
    public NetworkObserver networkMonitor;
    public boolean networkAvailable;
    public boolean released;

    public NetworkMemoryMonitor(RealImageLoader owner) {
        this.owner = new WeakReference(owner);
        // Starts as online, so the network counts as available before registerNetworkMonitor runs.
        this.networkAvailable = true;
    }

    public final synchronized void registerNetworkMonitor() {
        RealImageLoader source = (RealImageLoader) this.owner.get();
        if (source != null) {
            // Only the first call with a live loader creates an observer; later calls keep it.
            if (this.networkMonitor == null) {
                NetworkObserver monitor;
                if (source.getOptions().getNetworkObserverEnabled()) {
                    Context context = source.getContext();
                    ConnectivityManager connectivity = ContextCompat.getSystemService(context, ConnectivityManager.class);
                    if (connectivity != null && ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_NETWORK_STATE") == 0) {
                        try {
                            monitor = new ConnectivityObserver(connectivity, this);
                        } catch (Exception e) {
                            monitor = new EmptyNetworkObserver();
                        }
                    } else {
                        monitor = new EmptyNetworkObserver();
                    }
                } else {
                    monitor = new EmptyNetworkObserver();
                }
                this.networkMonitor = monitor;
                this.networkAvailable = monitor.isOnline();
            }
        } else {
            this.release();
        }

    }

    public final synchronized void release() {
        // Makes release idempotent, since several callbacks can each find the loader gone.
        if (this.released) {
            return;
        }
        this.released = true;
        Context context = this.context;
        if (context != null) {
            context.unregisterComponentCallbacks(this);
        }
        NetworkObserver monitor = this.networkMonitor;
        if (monitor != null) {
            monitor.shutdown();
        }
        this.owner.clear();
    }

    @Override
    public synchronized void onConfigurationChanged(Configuration newConfig) {
        if (((RealImageLoader) this.owner.get()) == null) {
            this.release();
        }
    }

    @Override
    public synchronized void onLowMemory() {
        // Level 80 equals ComponentCallbacks2.TRIM_MEMORY_COMPLETE; the monitor lock is
        // re-entrant, so the nested synchronized call does not block.
        this.onTrimMemory(80);
    }

    @Override
    public synchronized void onTrimMemory(int level) {
        RealImageLoader source = (RealImageLoader) this.owner.get();
        if (source != null) {
            MemoryCache caches = (MemoryCache) source.getMemoryCacheLazy().getValue();
            // A null cache from the lazy holder leaves nothing to trim.
            if (caches == null) {
                return;
            }
            // Trims both the strong and the weak memory cache.
            caches.trimMemory(level);
            return;
        }
        this.release();
    }

    @Override
    public synchronized void onConnectivityChange(boolean isOnline) {
        if (((RealImageLoader) this.owner.get()) == null) {
            this.release();
            return;
        }
        this.networkAvailable = isOnline;
    }
}
