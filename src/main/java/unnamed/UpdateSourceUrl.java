/*
 * Update source identified by a single M3U URL string, with equality and hashing based on that
 * string.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateSourceUrl implements UpdateSource {
    public final String m3uUrl;

    public UpdateSourceUrl(String m3uUrl) {
        this.m3uUrl = m3uUrl;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateSourceUrl)) {
            return false;
        }
        return Intrinsics.areEqual(this.m3uUrl, ((UpdateSourceUrl) obj).m3uUrl);
    }

    @Override
    public final int hashCode() {
        // Unlike equals, which tolerates null, this call dereferences m3uUrl, so a null URL fails
        // here.
        return this.m3uUrl.hashCode();
    }

    @Override
    public final String toString() {
        return StringFormatter.format("UpdateSourceM3uUrl(m3uUrl=", this.m3uUrl, ")");
    }
}
