package unnamed

/**
 * A stored channel reference: favourites, hidden channels and the last channel. id is the channel
 * id, url its stream URL and type the id of the source it belongs to.
 */
data class UrlEntry(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val url: String,
    @JvmField val type: String,
)
