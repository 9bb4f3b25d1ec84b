/*
 * Static helpers for diagnostics payloads. valueOrUnknown fills blank text with "unknown".
 * anonymize replaces a value with a short SHA-256 hex prefix. toJson flattens a RecoveryEvent, and
 * its PlaybackEventInfo when present, into snake_case keys.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

/** Field helpers for diagnostics events: unknown defaults, anonymised values, recovery JSON. */
public final class ConsentHelper {
    private ConsentHelper() {
    }

    public static String valueOrUnknown(String value) {
        // Whitespace-only input counts as blank, but other values come back untrimmed, so " abc "
        // stays " abc ".
        return value == null || value.trim().isEmpty() ? "unknown" : value;
    }

    /** A stable, non-reversible stand-in for a URL or title: the first 16 hex digits of its SHA-256. */
    public static String anonymize(String value) {
        // Null and empty give "unknown" without hashing; a whitespace-only value is still hashed.
        if (value == null || value.isEmpty()) return "unknown";
        try {
            // Hashing the UTF-8 bytes keeps the result the same whatever the platform's default
            // charset is.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            // Eight bytes give 16 hex digits, and %02x pads and prints each byte unsigned. A first
            // byte of -1 gives "ff", so the result is "sha256:" followed by 16 characters.
            for (int i = 0; i < 8; i++) hex.append(String.format("%02x", digest[i]));
            return "sha256:" + hex;
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide SHA-256, so this branch is not expected to
            // run.
            throw new IllegalStateException(e);
        }
    }

    public static JSONObject toJson(RecoveryEvent e) {
        JSONObject json = new JSONObject();
        try {
            json.put("channel_name", e.channelName);
            json.put("source_url", e.sourceUrl);
            json.put("title", e.title);
            json.put("container", e.container);
            json.put("codec", e.codec);
            json.put("slot", e.slot);
            json.put("category", e.category);
            json.put("message", e.message);
            json.put("error_code", e.errorCode);
            json.put("error_code_name", e.errorCodeName);
            json.put("codec_name", e.codecName);
            json.put("codec_description", e.codecDescription);
            json.put("cause_class", e.causeClass);
            json.put("cause_message", e.causeMessage);
            json.put("renderer_name", e.rendererName);
            json.put("format_support", e.formatSupport);
            json.put("network_type", e.networkType);
            json.put("reason", e.reason);
            json.put("action", e.action);
            json.put("outcome", e.outcome);
            json.put("attempts", e.attempts);
            json.put("elapsed_ms", e.elapsedMs);
            // Without event info the event_info key is left out entirely rather than set to null.
            if (e.eventInfo != null) {
                PlaybackEventInfo i = e.eventInfo;
                JSONObject info = new JSONObject();
                info.put("decoder_mode", i.decoderMode);
                info.put("effective_decoder_mode", i.effectiveDecoderMode);
                info.put("line_name", i.lineName);
                // The nested codec_name and format_support come from the PlaybackEventInfo and can
                // differ from the top-level keys of the same names.
                info.put("codec_name", i.codecName);
                info.put("renderer_index", i.rendererIndex);
                info.put("format_support", i.formatSupport);
                info.put("audio_track_state", i.audioTrackState);
                info.put("recoverable", i.recoverable);
                json.put("event_info", info);
            }
            json.put("note", e.note);
        } catch (JSONException ex) {
            throw new IllegalStateException(ex);
        }
        return json;
    }
}
