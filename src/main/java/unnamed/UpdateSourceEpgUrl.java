/*
 * Update request that carries a new EPG URL for a source, with value equality on the URL.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateSourceEpgUrl implements UpdateSource {
    public final String epgUrl;

    public UpdateSourceEpgUrl(String str) {
        this.epgUrl = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateSourceEpgUrl)) {
            return false;
        }
        // This comparison is null-safe, so two instances holding null URLs are equal, but hashCode
        // below needs a non-null URL.
        return Intrinsics.areEqual(this.epgUrl, ((UpdateSourceEpgUrl) obj).epgUrl);
    }

    @Override
    public final int hashCode() {
        return this.epgUrl.hashCode();
    }

    @Override
    public final String toString() {
        return StringFormatter.format("UpdateSourceEpgUrl(epgUrl=", this.epgUrl, ")");
    }
}
