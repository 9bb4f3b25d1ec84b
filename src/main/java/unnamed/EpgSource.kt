package unnamed

/** A default EPG source (an XMLTV URL, plain or .gz) with its login and refresh interval. */
data class EpgSource(
    @JvmField val name: String,
    @JvmField val tvgId: String,
    @JvmField val url: String,
    @JvmField val type: EpgType,
    @JvmField val enabled: Boolean,
    @JvmField val username: String,
    @JvmField val password: String,
    @JvmField val updateIntervalMs: Long,
)
