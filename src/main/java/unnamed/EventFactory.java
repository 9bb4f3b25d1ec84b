package unnamed;

import java.util.UUID;

import org.json.JSONObject;

/**
 * Builds diagnostics events. Called in the form of a Kotlin default-argument function: a null id
 * gets a random one and a null time the current time; the trailing mask is that form's
 * default-argument mask, which the nulls already express.
 */
public final class EventFactory {
    private EventFactory() {
    }

    public static DiagnosticEvent build(EventCategory category, String id, String name, ConsentContext context,
            JSONObject data, String dedupeKey, Long occurredAtMillis, int mask) {
        return new DiagnosticEvent(
                id != null ? id : UUID.randomUUID().toString(),
                category,
                name,
                occurredAtMillis != null ? occurredAtMillis : System.currentTimeMillis(),
                context,
                data != null ? data : new JSONObject(),
                dedupeKey);
    }
}
