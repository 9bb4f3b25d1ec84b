package unnamed

/**
 * The lines (stream variants) of one channel as the player tries them: the current line, how
 * often it was retried, and whether it reached the ready state.
 */
data class PlaybackSegment(
    @JvmField val sources: List<ManifestInfo>,
    @JvmField val currentIndex: Int,
    @JvmField val retryCount: Int = 0,
    @JvmField val prepared: Boolean = false,
) {
    fun getSource(): ManifestInfo? = sources.getOrNull(currentIndex)

    companion object {
        /** Builds the segment of a channel's lines, starting at the channel's chosen line. */
        @JvmStatic
        fun select(channel: MediaLabel): PlaybackSegment {
            val lines = channel.getLines()
            val sources = ArrayList<ManifestInfo>(lines.size)
            for ((i, line) in lines.withIndex()) {
                sources.add(ManifestInfo.of((line as Programme).url, line.title ?: "Line ${i + 1}"))
            }
            val index = channel.getCurrentIndex().coerceIn(0, maxOf(sources.size - 1, 0))
            return PlaybackSegment(sources, index)
        }
    }
}
