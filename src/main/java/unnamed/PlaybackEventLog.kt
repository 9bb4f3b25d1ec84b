@file:JvmName("PlaybackEventLog")

package unnamed

import android.util.Log

private const val TAG = "XPTVPlayback"

/**
 * One line of the playback log: the event, the slot state, the channel, decoder mode and line,
 * then whatever else the caller knows (null values are left out).
 */
fun playbackEvent(
    event: String,
    state: String?,
    channel: MediaLabel?,
    decoderMode: AutoMode?,
    line: ManifestInfo?,
    lineIndex: Int? = null,
    lineCount: Int? = null,
    targetLineCount: Int? = null,
    activeChannel: MediaLabel? = null,
    candidateChannel: MediaLabel? = null,
    playbackStateCode: Int? = null,
    playWhenReady: Boolean? = null,
    isPlaying: Boolean? = null,
    bufferedMs: Long? = null,
    positionMs: Long? = null,
    error: ErrorEvent? = null,
    videoFormat: TrackFormat? = null,
): String {
    val parts = ArrayList<String>()
    parts.add("event=$event")
    state?.let { parts.add("state=$it") }
    channel?.let { parts.add("channel=${it.id}:${it.name}") }
    decoderMode?.let { parts.add("decoder=$it") }
    line?.let { parts.add("line=${it.lineName} ${it.container}/${it.codec}") }
    if (lineIndex != null) parts.add("lineIndex=$lineIndex/${lineCount ?: "?"}")
    targetLineCount?.let { parts.add("targetLines=$it") }
    activeChannel?.let { parts.add("active=${it.id}") }
    candidateChannel?.let { parts.add("candidate=${it.id}") }
    playbackStateCode?.let { parts.add("playbackState=$it") }
    playWhenReady?.let { parts.add("playWhenReady=$it") }
    isPlaying?.let { parts.add("isPlaying=$it") }
    bufferedMs?.let { parts.add("bufferedMs=$it") }
    positionMs?.let { parts.add("positionMs=$it") }
    error?.let { parts.add("error=${it.errorCode} ${it.errorType} ${it.message}") }
    videoFormat?.let { parts.add("video=${it.width}x${it.height} ${it.mimeType}") }
    return parts.joinToString(" ")
}

fun logPlaybackEvent(line: String) {
    Log.i(TAG, line)
}

/** A cover or surface step of a switch, with its parameters. */
fun logSurfaceEvent(event: String, channel: MediaLabel?, vararg params: Pair<String, String>) {
    val extra = params.joinToString(" ") { "${it.first}=${it.second}" }
    Log.i(TAG, "surface=$event channel=${channel?.id} $extra".trimEnd())
}

/** A step of a tracked switch: time since the request started and since the previous step. */
fun logSwitchTiming(event: String, requestId: Long, channel: MediaLabel?, elapsedMs: Long, deltaMs: Long, failed: Boolean) {
    Log.i(TAG, "switch=$event request=$requestId channel=${channel?.id} elapsedMs=$elapsedMs deltaMs=$deltaMs failed=$failed")
}
