/*
 * Watches networks that have internet capability and reports online or offline to the listener.
 * The constructor registers the callback at once, and shutdown unregisters it. On each available
 * or lost event the state is worked out again from every network the manager lists, while isOnline
 * checks capabilities alone.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import coil.network.NetworkObserver;

/**
 * Watches the networks with internet access and tells the listener when being online changes.
 */
public final class ConnectivityObserver implements NetworkObserver {

    public final ConnectivityManager connectivityManager;
    public final NetworkObserver.Listener listener;
    public final ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            changed(network, true);
        }

        @Override
        public void onLost(Network network) {
            changed(network, false);
        }
    };

    public ConnectivityObserver(ConnectivityManager connectivityManager, NetworkObserver.Listener listener) {
        this.connectivityManager = connectivityManager;
        this.listener = listener;
        NetworkRequest request = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build();
        // Registration happens in the constructor, so events can arrive before the constructor
        // returns.
        connectivityManager.registerNetworkCallback(request, this.callback);
    }

    /**
     * The listener is called on every available or lost event with the state just computed,
     * whether or not it differs from the last one.
     */
    private void changed(Network network, boolean available) {
        boolean online = false;
        for (Network each : this.connectivityManager.getAllNetworks()) {
            // A lost network may still be listed; it counts as offline.
            if (each.equals(network) ? available : isOnline(each)) {
                online = true;
                break;
            }
        }
        // If no networks are listed, online stays false.
        this.listener.onConnectivityChange(online);
    }

    private boolean isOnline(Network network) {
        NetworkCapabilities capabilities = this.connectivityManager.getNetworkCapabilities(network);
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    @Override
    public boolean isOnline() {
        // Returns true on the first listed network that reports internet capability; with none
        // listed the result is false.
        for (Network network : this.connectivityManager.getAllNetworks()) {
            if (isOnline(network)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void shutdown() {
        this.connectivityManager.unregisterNetworkCallback(this.callback);
    }
}
