package unnamed;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

/**
 * Creates its delegate from the factory for the first supported socket and forwards to it.
 */
public final class LazyDelegatingSocketAdapter implements SocketAdapter {
    /**
     * Null until the first socket the factory supports is seen. After that it is kept for all
     * later sockets.
     */
    public SocketAdapter delegate;
    public final SocketAdapterFactory factory;

    public LazyDelegatingSocketAdapter(SocketAdapterFactory factory) {
        this.factory = factory;
    }

    @Override
    public final String getSelectedProtocol(SSLSocket sslSocket) throws NoSuchMethodException {
        SocketAdapter delegate = getDelegate(sslSocket);
        return delegate != null ? delegate.getSelectedProtocol(sslSocket) : null;
    }

    @Override
    public final boolean isSupported(SSLSocket sslSocket) {
        return factory.isSupported(sslSocket);
    }

    @Override
    public final boolean supportsAlpn() {
        // Reports true whether or not a delegate exists yet.
        return true;
    }

    @Override
    public final void configureProtocols(SSLSocket sslSocket, String hostname, List protocols) throws IOException, NoSuchMethodException {
        protocols.getClass();
        SocketAdapter delegate = getDelegate(sslSocket);
        if (delegate != null) {
            delegate.configureProtocols(sslSocket, hostname, protocols);
        }
    }

    /**
     * Synchronized so concurrent callers create the delegate at most once. An unsupported socket
     * leaves it null, and creation is retried on the next call.
     */
    public final synchronized SocketAdapter getDelegate(SSLSocket socket) throws NoSuchMethodException {
        if (delegate == null && factory.isSupported(socket)) {
            delegate = factory.createDelegate(socket);
        }
        return delegate;
    }
}
