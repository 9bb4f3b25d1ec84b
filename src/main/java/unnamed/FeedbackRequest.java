/*
 * A snapshot of the playing line for the feedback dialog. Its fields are fixed at construction,
 * and toJson adds the reason chosen in the dialog, turning the typed fields into their string
 * forms.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the manual playback feedback dialog reports about the current line
 * (PlaybackLayer.buildFeedbackRequest); the reason is chosen in the dialog.
 */
public final class FeedbackRequest {
    public final String channelName;
    public final String sourceUrl;
    public final String title;
    public final ContainerType container;
    public final CodecInfo codec;
    public final PlaybackEventInfo eventInfo;

    public FeedbackRequest(String channelName, String sourceUrl, String title, ContainerType container,
            CodecInfo codec, PlaybackEventInfo eventInfo) {
        this.channelName = channelName;
        this.sourceUrl = sourceUrl;
        this.title = title;
        this.container = container;
        this.codec = codec;
        this.eventInfo = eventInfo;
    }

    /**
     * org.json's put drops a key whose value is null, so a null name, url or title, or a null
     * container, codec or event info, leaves that key out rather than storing a null.
     */
    public JSONObject toJson(String reason) {
        JSONObject json = new JSONObject();
        try {
            json.put("reason", reason);
            json.put("channelName", channelName);
            json.put("sourceUrl", sourceUrl);
            json.put("title", title);
            json.put("container", container != null ? String.valueOf(container) : null);
            json.put("codec", codec != null ? String.valueOf(codec) : null);
            json.put("eventInfo", eventInfo != null ? String.valueOf(eventInfo) : null);
        } catch (JSONException e) {
            // Wraps the checked JSONException as an unchecked exception, so callers need not
            // handle it.
            throw new IllegalStateException(e);
        }
        return json;
    }
}
