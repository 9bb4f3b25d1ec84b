package unnamed

/**
 * Progress of one tracked channel switch (requestId): the candidate's player readiness, first
 * frame, known formats, and the promote and commit steps.
 */
data class PositionInfo(
    @JvmField val requestId: Long,
    @JvmField val playerReady: Boolean = false,
    @JvmField val firstFrame: Boolean = false,
    @JvmField val formatsKnown: Boolean = false,
    @JvmField val hasVideo: Boolean = false,
    @JvmField val hasAudio: Boolean = false,
    @JvmField val promoting: Boolean = false,
    @JvmField val promoted: Boolean = false,
    @JvmField val committed: Boolean = false,
) {
    /** Video is ready once the formats are known and, when there is video, a frame was drawn. */
    @JvmField val videoReady: Boolean = formatsKnown && (!hasVideo || firstFrame)

    /** Audio is ready once the formats are known and, when there is audio, the player is ready. */
    @JvmField val audioReady: Boolean = formatsKnown && (!hasAudio || playerReady)

    /** The candidate may be committed once it was promoted to the front. */
    fun isReady(): Boolean = promoted && !committed

    fun markReady(id: Long): PositionInfo = if (id == requestId) copy(playerReady = true) else this

    fun markFirstFrame(id: Long): PositionInfo = if (id == requestId) copy(firstFrame = true) else this

    fun markPromoted(id: Long): PositionInfo = if (id == requestId) copy(promoting = true, promoted = true) else this

    fun markPromoting(): PositionInfo = copy(promoting = true)

    fun markCommitted(): PositionInfo = copy(committed = true)

    fun withFormats(video: Boolean, audio: Boolean): PositionInfo =
        copy(formatsKnown = true, hasVideo = video, hasAudio = audio)
}
