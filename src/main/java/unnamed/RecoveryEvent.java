/*
 * An immutable record of one recovery attempt. It holds the channel and stream concerned, the
 * error details, what was done and how it ended, plus an optional attempt count, elapsed time,
 * event info and note. The first constructor takes every field as given. The second takes a bit
 * mask that can null any of the last four fields.
 */
package unnamed;

/** One playback recovery attempt and its outcome, as sent to the diagnostics collector. */
public final class RecoveryEvent {
    public final String channelName;
    public final String sourceUrl;
    public final String title;
    public final String container;
    public final String codec;
    public final String slot;
    public final String category;
    public final String message;
    public final String errorCode;
    public final String errorCodeName;
    public final String codecName;
    public final String codecDescription;
    public final String causeClass;
    public final String causeMessage;
    public final String rendererName;
    public final String formatSupport;
    public final String networkType;
    public final String reason;
    public final String action;
    public final String outcome;
    /**
     * Boxed, so an unknown count or duration can be null.
     */
    public final Integer attempts;
    public final Long elapsedMs;
    public final PlaybackEventInfo eventInfo;
    public final String note;

    public RecoveryEvent(String channelName, String sourceUrl, String title, String container, String codec, String slot,
            String category, String message, String errorCode, String errorCodeName, String codecName, String codecDescription,
            String causeClass, String causeMessage, String rendererName, String formatSupport, String networkType, String reason,
            String action, String outcome, Integer attempts, Long elapsedMs, PlaybackEventInfo eventInfo, String note) {
        this.channelName = channelName;
        this.sourceUrl = sourceUrl;
        this.title = title;
        this.container = container;
        this.codec = codec;
        this.slot = slot;
        this.category = category;
        this.message = message;
        this.errorCode = errorCode;
        this.errorCodeName = errorCodeName;
        this.codecName = codecName;
        this.codecDescription = codecDescription;
        this.causeClass = causeClass;
        this.causeMessage = causeMessage;
        this.rendererName = rendererName;
        this.formatSupport = formatSupport;
        this.networkType = networkType;
        this.reason = reason;
        this.action = action;
        this.outcome = outcome;
        this.attempts = attempts;
        this.elapsedMs = elapsedMs;
        this.eventInfo = eventInfo;
        this.note = note;
    }

    /** Kotlin default-argument form: a set mask bit gives that field its default, null. */
    public RecoveryEvent(String channelName, String sourceUrl, String title, String container, String codec, String slot,
            String category, String message, String errorCode, String errorCodeName, String codecName, String codecDescription,
            String causeClass, String causeMessage, String rendererName, String formatSupport, String networkType, String reason,
            String action, String outcome, Integer attempts, Long elapsedMs, PlaybackEventInfo eventInfo, String note, int mask) {
        // Only bits 20 to 23 are read, for attempts, elapsedMs, eventInfo and note in that order.
        // Lower bits have no effect, so the first twenty fields always take their arguments.
        // Example: mask = (1 << 21) | (1 << 23) keeps attempts and eventInfo as passed and sets
        // elapsedMs and note to null.
        this(channelName, sourceUrl, title, container, codec, slot, category, message, errorCode, errorCodeName, codecName,
                codecDescription, causeClass, causeMessage, rendererName, formatSupport, networkType, reason, action, outcome,
                (mask & (1 << 20)) != 0 ? null : attempts, (mask & (1 << 21)) != 0 ? null : elapsedMs,
                (mask & (1 << 22)) != 0 ? null : eventInfo, (mask & (1 << 23)) != 0 ? null : note);
    }
}
