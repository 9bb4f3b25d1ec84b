/*
 * Holds one diagnostics event in immutable fields and turns it into a JSONObject for sending.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One event as the diagnostics collector receives it (EventFactory.build).
 */
public final class DiagnosticEvent {
    public final String id;
    public final EventCategory category;
    public final String name;
    public final long occurredAtMillis;
    public final ConsentContext context;
    public final JSONObject data;
    public final String dedupeKey;

    public DiagnosticEvent(String id, EventCategory category, String name, long occurredAtMillis,
            ConsentContext context, JSONObject data, String dedupeKey) {
        this.id = id;
        this.category = category;
        this.name = name;
        this.occurredAtMillis = occurredAtMillis;
        this.context = context;
        this.data = data;
        this.dedupeKey = dedupeKey;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            // The enum name is lower-cased with Locale.ROOT, so the key text does not change with
            // the device locale.
            json.put("category", category.name().toLowerCase(java.util.Locale.ROOT));
            json.put("name", name);
            json.put("occurredAtMillis", occurredAtMillis);
            // A missing context is put as null, and org.json's put with a null value removes the
            // key, so the field is then absent from the output.
            json.put("context", context != null ? context.toJson() : null);
            json.put("data", data);
            json.put("dedupeKey", dedupeKey);
        } catch (JSONException e) {
            // JSONException is rethrown unchecked, so toJson declares no checked exception to its
            // callers.
            throw new IllegalStateException(e);
        }
        return json;
    }
}
