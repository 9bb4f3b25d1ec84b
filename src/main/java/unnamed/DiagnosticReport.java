/*
 * Holds the fields of one playback error report and turns them into a JSONObject under keys that
 * match the field names. Strings are put as they are. Container, codec and eventInfo are put as
 * their String.valueOf text, so their toString output decides what the collector receives.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A playback error report (PlaybackLayer.buildDiagnostics): the channel and line that failed and
 * the player's error and cause. Sent to the diagnostics collector only with consent GRANTED.
 */
public final class DiagnosticReport {
    public final String channelName;
    public final String sourceUrl;
    public final String title;
    public final ContainerType container;
    public final CodecInfo codec;
    public final String message;
    public final String errorType;
    public final String errorDetail;
    public final String causeType;
    public final String causeDetail;
    public final String loadPhase;
    public final String loadedLine;
    public final PlaybackEventInfo eventInfo;

    public DiagnosticReport(String channelName, String sourceUrl, String title, ContainerType container,
            CodecInfo codec, String message, String errorType, String errorDetail, String causeType,
            String causeDetail, String loadPhase, String loadedLine, PlaybackEventInfo eventInfo) {
        this.channelName = channelName;
        this.sourceUrl = sourceUrl;
        this.title = title;
        this.container = container;
        this.codec = codec;
        this.message = message;
        this.errorType = errorType;
        this.errorDetail = errorDetail;
        this.causeType = causeType;
        this.causeDetail = causeDetail;
        this.loadPhase = loadPhase;
        this.loadedLine = loadedLine;
        this.eventInfo = eventInfo;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("channelName", channelName);
            json.put("sourceUrl", sourceUrl);
            json.put("title", title);
            // A null object is put as null rather than as the text "null" that String.valueOf
            // would give. org.json then drops the key, as it does for any null string field.
            json.put("container", container != null ? String.valueOf(container) : null);
            json.put("codec", codec != null ? String.valueOf(codec) : null);
            json.put("message", message);
            json.put("errorType", errorType);
            json.put("errorDetail", errorDetail);
            json.put("causeType", causeType);
            json.put("causeDetail", causeDetail);
            json.put("loadPhase", loadPhase);
            json.put("loadedLine", loadedLine);
            json.put("eventInfo", eventInfo != null ? String.valueOf(eventInfo) : null);
        } catch (JSONException e) {
            // A JSONException becomes an IllegalStateException, so a failed put aborts the whole
            // report instead of returning a partial object.
            throw new IllegalStateException(e);
        }
        return json;
    }
}
