package unnamed;

import java.nio.file.Path;
import java.util.Map;

/**
 * A store entry's details: regular file, directory, the real path it links to, size and times in
 * epoch milliseconds (null when unknown), and extra values.
 */
public final class Details {

    public final boolean hasValue;
    public final boolean isExpired;
    public final Path key;
    public final Long createdAt;
    public final Long updatedAt;
    public final Long expiresAt;
    public final Long accessedAt;
    public final Map metadata;

    public Details(boolean hasValue, boolean isExpired, Path key, Long createdAt, Long updatedAt, Long expiresAt, Long accessedAt, Map metadata) {
        this.hasValue = hasValue;
        this.isExpired = isExpired;
        this.key = key;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.expiresAt = expiresAt;
        this.accessedAt = accessedAt;
        this.metadata = metadata;
    }
}
