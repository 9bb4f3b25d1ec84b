package unnamed

import android.content.Context
import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.MetadataRetriever
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.TrackGroupArray
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutionException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/** A channel line to probe. */
class LoadRequest(@JvmField val channelId: String, @JvmField val url: String)

/** Probes a line's tracks with media3's MetadataRetriever (progressive, HLS and DASH lines). */
class StreamProber(@JvmField val context: Context) {
    /**
     * A line of a type no media3 module here plays (RTSP) fails here: the retriever would throw on
     * its shared thread and end it for every later probe.
     */
    fun openCollector(request: LoadRequest): ResultCollector {
        val uri = Uri.parse(request.url)
        if (Util.inferContentType(uri) !in DefaultMediaSourceFactory(context).supportedTypes) {
            throw UnsupportedOperationException("No media3 module plays " + request.url)
        }
        return ResultCollector(MetadataRetriever.retrieveMetadata(context, MediaItem.fromUri(uri)))
    }
}

/** One running probe: awaits its tracks, or is released (cancelled). */
class ResultCollector(@JvmField val future: ListenableFuture<TrackGroupArray>) {
    /** The first video and audio formats found; the probe's own failure is rethrown as its cause. */
    suspend fun awaitTracks(): ProbedMedia {
        val groups = suspendCancellableCoroutine<TrackGroupArray> { cont ->
            future.addListener({
                try {
                    cont.resume(future.get())
                } catch (e: ExecutionException) {
                    cont.resumeWithException(e.cause ?: e)
                } catch (e: Exception) {
                    cont.resumeWithException(e)
                }
            }, Runnable::run)
            cont.invokeOnCancellation { future.cancel(true) }
        }
        var width: Int? = null
        var height: Int? = null
        var videoMime: String? = null
        var audioMime: String? = null
        for (i in 0 until groups.length) {
            val group = groups.get(i)
            val format = group.getFormat(0)
            if (group.type == C.TRACK_TYPE_VIDEO && videoMime == null) {
                videoMime = format.sampleMimeType
                width = format.width.takeIf { it > 0 }
                height = format.height.takeIf { it > 0 }
            } else if (group.type == C.TRACK_TYPE_AUDIO && audioMime == null) {
                audioMime = format.sampleMimeType
            }
        }
        if (videoMime == null && audioMime == null) throw UnsupportedOperationException("No playable track")
        return ProbedMedia(width, height, videoMime, audioMime)
    }

    fun release() {
        future.cancel(true)
    }
}

/** The clock PlayerEventListener's probe results are stamped with. */
object TrackerHolder : () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()
}
