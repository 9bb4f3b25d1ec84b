/*
 * Wraps a SocketAdapter that the factory builds only when it first sees a socket it matches; every
 * later call reuses that one delegate. Until the delegate exists, calls that need it do nothing or
 * return null. Socket-factory queries never match here and yield no trust manager.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.internal.platform.android.DeferredSocketAdapter;
import okhttp3.internal.platform.android.SocketAdapter;

/**
 * Creates its delegate from the factory for the first supported socket and forwards to it.
 */
public final class LazyDelegatingSocketAdapter implements SocketAdapter {
    public SocketAdapter delegate;
    public final DeferredSocketAdapter.Factory factory;

    public LazyDelegatingSocketAdapter(DeferredSocketAdapter.Factory factory) {
        this.factory = factory;
    }

    @Override
    public final String getSelectedProtocol(SSLSocket sslSocket) {
        SocketAdapter delegate = getDelegate(sslSocket);
        // Returns null while no matching socket has yet created the delegate.
        return delegate != null ? delegate.getSelectedProtocol(sslSocket) : null;
    }

    @Override
    public final boolean matchesSocket(SSLSocket sslSocket) {
        return factory.matchesSocket(sslSocket);
    }

    @Override
    public final boolean isSupported() {
        return true;
    }

    @Override
    public final void configureTlsExtensions(SSLSocket sslSocket, String hostname, List protocols) {
        // A null protocol list fails here with NullPointerException, before any delegate is
        // created.
        protocols.getClass();
        SocketAdapter delegate = getDelegate(sslSocket);
        if (delegate != null) {
            delegate.configureTlsExtensions(sslSocket, hostname, protocols);
        }
    }

    /**
     * Synchronized so that two threads cannot both create a delegate. Once set, the delegate is
     * returned for any socket, even one the factory would not match.
     */
    public final synchronized SocketAdapter getDelegate(SSLSocket socket) {
        if (delegate == null && factory.matchesSocket(socket)) {
            delegate = factory.create(socket);
        }
        return delegate;
    }

    @Override
    public final X509TrustManager trustManager(SSLSocketFactory sslSocketFactory) {
        // Deferred adapters work on sockets only, not on socket factories.
        return null;
    }

    @Override
    public final boolean matchesSocketFactory(SSLSocketFactory sslSocketFactory) {
        return false;
    }
}
