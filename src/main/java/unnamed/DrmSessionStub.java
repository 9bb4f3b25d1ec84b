/*
 * Gives callers that expect a DrmSession a ready-made failure: getError returns the exception
 * passed to the constructor, and every other query returns a fixed, inert value.
 */
package unnamed;

import java.util.Map;
import java.util.UUID;

import androidx.media3.common.C;
import androidx.media3.decoder.CryptoConfig;
import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;

/**
 * A session that is always in the error state (1) with the given error: no crypto config, no
 * secure decoder, and listeners ignored.
 */
public final class DrmSessionStub implements DrmSession {
    public final DrmSession.DrmSessionException session;

    public DrmSessionStub(DrmSession.DrmSessionException drmSession) {
        this.session = drmSession;
    }

    /**
     * No reference count is kept, so acquire and release need no pairing and the session's state
     * never changes.
     */
    @Override
    public final void acquire(DrmSessionEventListener.EventDispatcher drmSessionEventListener) {
    }

    @Override
    public final CryptoConfig getCryptoConfig() {
        return null;
    }

    @Override
    public final DrmSession.DrmSessionException getError() {
        return this.session;
    }

    @Override
    public final int getState() {
        return 1;
    }

    @Override
    public final UUID getSchemeUuid() {
        // UUID_NIL means no particular DRM scheme.
        return C.UUID_NIL;
    }

    @Override
    public final boolean requiresSecureDecoder(String str) {
        return false;
    }

    @Override
    public final boolean playClearSamplesWithoutKeys() {
        return false;
    }

    @Override
    public final void release(DrmSessionEventListener.EventDispatcher drmSessionEventListener) {
    }

    @Override
    public final Map<String, String> queryKeyStatus() {
        // Returns null rather than an empty map, so callers must check for null before reading key
        // status.
        return null;
    }

    @Override
    public final byte[] getOfflineLicenseKeySetId() {
        return null;
    }
}
