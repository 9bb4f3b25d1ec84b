/*
 * Turns one map entry into text by string concatenation.
 */
package unnamed;

import java.util.Map;

import kotlin.jvm.functions.Function1;

/** Kind 0: a map entry as "key=value", for the channel-detail fingerprint. */
public final class EntryFormatter implements Function1 {
    public final int kind;

    public EntryFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object entry) {
        if (kind != 0) {
            throw new IllegalStateException("Unknown kind " + kind);
        }
        Map.Entry e = (Map.Entry) entry;
        // A null key or value appears as the text null; for example, the entry (lang, null) gives
        // lang=null.
        return e.getKey() + "=" + e.getValue();
    }
}
