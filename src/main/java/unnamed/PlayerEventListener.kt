/*
 * Connects player callbacks and stream probing to the session and the playback layer. Each player
 * callback first asks PlayerSession.isCurrent whether the session still counts and returns if not.
 * It then copies the event data onto the PlayerSession. When the session is the candidate slot and
 * its request id matches, it updates the PlaybackLayer's playbackState. It logs the event and
 * moves the switch flow on through tryCommitCandidate or the listeners of the active slot.
 * loadSource is separate: it opens a collector on a StreamProber, waits up to timeoutMs for
 * tracks, maps each failure kind to a failure result stamped by the clock, and releases any
 * collector it opened.
 */
package unnamed

import android.content.Context
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

/**
 * Each field holds a different type depending on the constructor. The player callbacks cast to
 * PlayerSession and PlaybackLayer, and loadSource casts to StreamProber and a clock. Calling a
 * method on an instance built by a constructor that doesn't match it throws ClassCastException.
 */
class PlayerEventListener {
    /**
     * Typed as Any: it is a StreamProber from the first two constructors and a PlayerSession from
     * the third, and each method casts it to the type it needs.
     */
    @JvmField
    val session: Any

    /**
     * The Context constructor fixes this at 12000 ms. loadSource uses it as the limit on waiting
     * for tracks, and the player callbacks pass it to PlayerSession.isCurrent.
     */
    @JvmField
    val timeoutMs: Long

    /**
     * Holds TrackerHolder, a clock function whose value stamps every loadSource result, or a
     * PlaybackLayer, depending on the constructor.
     */
    @JvmField
    val tracker: Any

    constructor(context: Context) {
        // The prober gets the application context rather than the Context passed in.
        session = StreamProber(context.applicationContext)
        timeoutMs = 12000L
        tracker = TrackerHolder
    }

    constructor(prober: StreamProber, timeoutMs: Long, clock: () -> Long) {
        session = prober
        this.timeoutMs = timeoutMs
        tracker = clock
    }

    constructor(timeoutMs: Long, session: PlayerSession, tracker: PlaybackLayer) {
        this.session = session
        this.timeoutMs = timeoutMs
        this.tracker = tracker
    }

    /**
     * Copies the player's state onto the session, then logs the event. scheduleIdleRelease runs
     * last, after every session field has been updated.
     */
    fun onPlayerStateChanged(
        state: Int,
        playWhenReady: Boolean,
        isPlaying: Boolean,
        bufferedMs: Long,
        positionMs: Long,
    ) {
        val session = this.session as PlayerSession
        // Events from a session that PlayerSession.isCurrent rejects are dropped before any state is
        // touched.
        if (!PlayerSession.isCurrent(session, timeoutMs)) return
        val tracker = this.tracker as PlaybackLayer
        session.loadStage = state
        session.prepared = playWhenReady
        session.finished = isPlaying
        // Negative positions are clamped; for example, -40 becomes 0.
        session.position = positionMs.coerceAtLeast(0L)
        session.onPlaybackUpdated()
        tracker.notifyForegroundPlayback()
        // For an active or selected session, preloads are released when the active and candidate
        // slots report different surface keys. A null candidate puts null on the right, so it
        // matches only a null key.
        if (session.state == PlayerState.ACTIVE || session.state == PlayerState.SELECTED) {
            if (tracker.activeSlot.surfaceKey() != tracker.candidateSlot?.surfaceKey()) {
                tracker.releasePreloads()
            }
        }
        val candidates = session.selection
        logPlaybackEvent(
            playbackEvent(
                "player_state",
                session.state.name,
                session.channel,
                session.decoderMode,
                candidates?.getSource(),
                candidates?.currentIndex,
                candidates?.sources?.size,
                playbackStateCode = state,
                playWhenReady = playWhenReady,
                isPlaying = isPlaying,
                bufferedMs = bufferedMs,
                positionMs = positionMs,
            ),
        )
        tracker.scheduleIdleRelease(session)
    }

    /**
     * Called when the player is ready. It logs, resets the retry counters, marks non-software
     * decoder recovery as succeeded, records readiness on the matching request, then acts
     * according to the slot state.
     */
    fun onReady() {
        val session = this.session as PlayerSession
        if (!PlayerSession.isCurrent(session, timeoutMs)) return
        val tracker = this.tracker as PlaybackLayer
        val candidates = session.selection
        logPlaybackEvent(
            playbackEvent(
                "ready",
                session.state.name,
                session.channel,
                session.decoderMode,
                candidates?.getSource(),
                candidates?.currentIndex,
                candidates?.sources?.size,
            ),
        )
        session.playing = true
        session.behindLiveRetries = 0
        // The keys are copied to a list first, so reportRecovery never runs while the live
        // key set is being iterated. Software-decoder recovery is excluded here and only counts as
        // succeeded at first frame.
        val nonSoftwareDecoders = session.decoderAttempts.keys
            .filter { it != DecoderType.SOFTWARE_DECODER }
            .toList()
        nonSoftwareDecoders.forEach {
            tracker.reportRecovery(session, null, it, "SUCCEEDED")
        }
        // Clears the retry count and flags the selection as prepared; a null selection stays null.
        session.selection = session.selection?.copy(retryCount = 0, prepared = true)
        // Only the candidate slot may update playbackState, and only while its request id equals
        // the stored one, so a ready event from an older request leaves the state unchanged.
        if (session === tracker.candidateSlot) {
            val requestId = session.requestId
            if (requestId != null) {
                val current = tracker.playbackState
                if (current != null && current.requestId == requestId) {
                    tracker.playbackState = current.markReady(session.requestId ?: Long.MIN_VALUE)
                }
            }
        }
        if (tracker.isCurrentSwitchCandidate(session)) {
            tracker.logSwitchEvent("player_ready", session.channel, false)
        }
        // IDLE does nothing. ACTIVE refreshes the overlay, resolution and format listeners.
        // SELECTED tries to promote the candidate. PRELOAD goes to pauseStalePreload.
        when (session.state) {
            PlayerState.IDLE -> Unit
            PlayerState.ACTIVE -> {
                tracker.overlay.onReady()
                tracker.notifyVideoResolution()
                val active = tracker.activeSlot
                val formats = active.selectedFormats
                if (active.state == PlayerState.ACTIVE && formats != null) {
                    tracker.trackFormatListener?.invoke(formats)
                }
            }
            PlayerState.SELECTED -> tracker.tryCommitCandidate(session)
            PlayerState.PRELOAD -> PlaybackLayer.pauseStalePreload(session)
        }
    }

    /**
     * Once the session passes the current check, error handling is left entirely to
     * PlaybackLayer.handlePlaybackError.
     */
    fun onPlaybackEvent(error: ErrorEvent) {
        val session = this.session as PlayerSession
        if (!PlayerSession.isCurrent(session, timeoutMs)) return
        val tracker = this.tracker as PlaybackLayer
        tracker.handlePlaybackError(session, error)
    }

    /**
     * Compares the new media info with the stored snapshot field by field and fires listeners only
     * for fields that changed.
     */
    fun onMediaInfoChanged(changed: MediaInfoChange) {
        val session = this.session as PlayerSession
        if (!PlayerSession.isCurrent(session, timeoutMs)) return
        val tracker = this.tracker as PlaybackLayer
        // The old snapshot must be read before the assignment below overwrites it. Every
        // comparison that follows uses this copy, so reading session.mediaInfo later would find no
        // changes.
        val previous = session.mediaInfo
        val subtitles = changed.subtitleTracks
        val audio = changed.audioTracks
        val bitrate = changed.bitrate
        val decoder = changed.decoderName
        val formats = changed.trackFormats
        session.mediaInfo = changed
        val videoSize = changed.videoSize
        // A new non-null size reaches the resolution listener only from the active slot in the
        // ACTIVE state. A size that goes back to null is stored but not reported.
        if (videoSize != previous.videoSize && videoSize != null) {
            if (session === tracker.activeSlot && session.state == PlayerState.ACTIVE) {
                tracker.videoResolutionListener?.invoke(videoSize.width, videoSize.height)
            }
        }
        if (formats != previous.trackFormats) {
            session.selectedFormats = formats
            if (formats != null) {
                val video = formats.videoFormat
                if (video != null) {
                    session.videoFormat = video
                    val candidates = session.selection
                    logPlaybackEvent(
                        playbackEvent(
                            "video_format",
                            session.state.name,
                            session.channel,
                            session.decoderMode,
                            candidates?.getSource(),
                            candidates?.currentIndex,
                            candidates?.sources?.size,
                            videoFormat = video,
                        ),
                    )
                }
            }
            if (formats != null) {
                session.selectedFormats = formats
                if (session === tracker.candidateSlot) {
                    val requestId = session.requestId
                    if (requestId != null) {
                        val current = tracker.playbackState
                        if (current != null && current.requestId == requestId) {
                            // Records on the matching request's playback state whether the formats
                            // include video and audio.
                            val hasVideo = formats.videoFormat != null
                            val hasAudio = formats.audioFormat != null
                            tracker.playbackState =
                                if ((session.requestId ?: Long.MIN_VALUE) == current.requestId) {
                                    current.copy(formatsKnown = true, hasVideo = hasVideo, hasAudio = hasAudio)
                                } else {
                                    current
                                }
                        }
                    }
                }
                val state = session.state
                // Once formats are known, a SELECTED candidate tries to commit; otherwise the
                // active slot in the ACTIVE state passes the formats to the format listener.
                if (state == PlayerState.SELECTED && tracker.candidateSlot === session) {
                    tracker.tryCommitCandidate(session)
                } else if (session === tracker.activeSlot && state == PlayerState.ACTIVE) {
                    tracker.trackFormatListener?.invoke(formats)
                }
            }
            // Clearing the formats also clears the cached video format.
            if (formats == null) {
                session.videoFormat = null
            }
        }
        if (decoder != previous.decoderName) {
            session.fallbackName = decoder
            if (decoder != null) {
                session.fallbackName = decoder
                if (tracker.isCurrentSwitchCandidate(session)) {
                    tracker.logSwitchEvent("decoder_initialized", session.channel, false)
                }
            }
        }
        if (bitrate != previous.bitrate) {
            session.bitrate = bitrate
            // For example, a reported bitrate of 0 or -1 is stored as null and no bandwidth
            // callback fires.
            if (bitrate != null) {
                // a non-positive bitrate counts as unknown
                val positive = bitrate.takeIf { it > 0L }
                session.bitrate = positive
                if (session === tracker.activeSlot && session.state == PlayerState.ACTIVE && positive != null) {
                    tracker.bandwidthListener?.invoke(positive)
                }
            }
        }
        if (audio != previous.audioTracks) {
            session.audioState = audio
            if (session === tracker.activeSlot && session.state == PlayerState.ACTIVE) {
                tracker.notifyAudioTrackState()
            }
        }
        if (subtitles != previous.subtitleTracks) {
            session.subtitleState = subtitles
            if (session === tracker.activeSlot && session.state == PlayerState.ACTIVE) {
                tracker.notifySubtitleTrackState()
            }
        }
    }

    /**
     * Probes a stream and turns the outcome into a MediaSourceResult. Coroutine cancellation is
     * rethrown, and other exceptions become failure results.
     */
    suspend fun loadSource(request: LoadRequest): MediaSourceResult {
        val prober = session as StreamProber
        @Suppress("UNCHECKED_CAST")
        val clock = tracker as () -> Long
        // Declared outside the try block so finally can release it. It stays null when
        // openCollector throws, and then nothing is released.
        var collector: ResultCollector? = null
        return try {
            collector = prober.openCollector(request)
            val media = withTimeout(timeoutMs) { collector!!.awaitTracks() }
            MediaSourceResult.fromTracks(media, request.channelId, clock())
        } catch (e: TimeoutCancellationException) {
            // This catch must come before the CancellationException one.
            // TimeoutCancellationException is a subclass, so swapping them would rethrow timeouts
            // instead of reporting them.
            MediaSourceResult.failure(request.channelId, "timeout", "频道媒体信息识别超时。", clock())
        } catch (e: CancellationException) {
            // Any other cancellation is rethrown so the coroutine still cancels, instead of the
            // catch-all below reporting it as an unreachable stream.
            throw e
        } catch (e: IOException) {
            // An IOException maps to malformed_stream, an UnsupportedOperationException to
            // unsupported_stream, and any other exception to unreachable. Each result carries a
            // user-facing message and the clock's time.
            MediaSourceResult.failure(request.channelId, "malformed_stream", "频道媒体数据无法解析。", clock())
        } catch (e: UnsupportedOperationException) {
            MediaSourceResult.failure(request.channelId, "unsupported_stream", "暂不支持该频道的媒体格式。", clock())
        } catch (e: Exception) {
            MediaSourceResult.failure(request.channelId, "unreachable", "无法连接频道播放地址。", clock())
        } finally {
            collector?.release()
        }
    }

    /**
     * Handles the first rendered frame. It reports software-decoder recovery and stamps the
     * matching request. It then either tries to commit a SELECTED candidate or updates the overlay
     * and cover for the active slot.
     */
    fun onFirstFrameRendered() {
        val session = this.session as PlayerSession
        if (!PlayerSession.isCurrent(session, timeoutMs)) return
        val tracker = this.tracker as PlaybackLayer
        // Marks the first frame and runs what waited for it (a commit or the cover removal).
        session.onFirstFrame()
        if (DecoderType.SOFTWARE_DECODER in session.decoderAttempts) {
            tracker.reportRecovery(session, null, DecoderType.SOFTWARE_DECODER, "SUCCEEDED")
        }
        // Same guard as in onReady: the state is stamped only for the candidate's own request.
        if (session === tracker.candidateSlot) {
            val requestId = session.requestId
            if (requestId != null) {
                val current = tracker.playbackState
                if (current != null && current.requestId == requestId) {
                    tracker.playbackState = current.markFirstFrame(session.requestId ?: Long.MIN_VALUE)
                }
            }
        }
        if (tracker.isCurrentSwitchCandidate(session)) {
            tracker.logSwitchEvent("first_frame_rendered", session.channel, false)
        }
        val state = session.state
        // A SELECTED candidate returns right after the commit attempt and skips the overlay and
        // cover handling below.
        if (state == PlayerState.SELECTED && tracker.candidateSlot === session) {
            tracker.tryCommitCandidate(session)
            return
        }
        if (state == PlayerState.PRELOAD) {
            PlaybackLayer.pauseStalePreload(session)
        }
        // Only the active slot in the ACTIVE state clears the cover image, so a preload's first
        // frame leaves the cover in place.
        if (session === tracker.activeSlot && session.state == PlayerState.ACTIVE) {
            tracker.overlay.onFirstFrame()
            tracker.clearCoverImage()
        }
    }
}
