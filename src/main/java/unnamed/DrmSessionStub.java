package unnamed;

import java.util.UUID;

/**
 * Wraps a given session with fixed answers: no crypto config, no secure decoder, and listeners
 * ignored.
 */
public final class DrmSessionStub implements DrmSessionProvider {
    public final DrmSession session;

    public DrmSessionStub(DrmSession drmSession) {
        this.session = drmSession;
    }

    @Override
    public final void addListener(DrmSessionListener drmSessionEventListener) {
    }

    @Override
    public final CryptoConfig getCryptoConfig() {
        return null;
    }

    @Override
    public final DrmSession getSession() {
        return this.session;
    }

    @Override
    public final int getState() {
        // Always 1, whatever the wrapped session's own state.
        return 1;
    }

    @Override
    public final UUID getSchemeUuid() {
        return UuidConstants.SCHEME_UUID;
    }

    @Override
    public final boolean hasCryptoMode(String str) {
        return false;
    }

    @Override
    public final boolean requiresSecureDecoder() {
        return false;
    }

    @Override
    public final void removeListener(DrmSessionListener drmSessionEventListener) {
    }
}
