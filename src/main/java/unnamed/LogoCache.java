package unnamed;

import java.util.LinkedHashMap;

/** Logos already resolved for the banner (channel key to URL) and URLs that failed to load. */
public final class LogoCache {
    public final LinkedHashMap entries = new LinkedHashMap();
    public final LinkedHashMap failures = new LinkedHashMap();
}
