package unnamed

/** The version of the stored key-binding JSON this build writes. */
const val KEY_BINDINGS_VERSION = 1

/** The EPG source that drives the guide: the first enabled one with a URL. */
fun selectPrimaryEpgSource(sources: List<EpgSource>): EpgSource? =
    sources.firstOrNull { it.enabled && it.url.isNotBlank() }

/** Brings stored bindings to the current format; a format this build does not know is rejected. */
fun migrateKeyBindings(bindings: KeyBindings, version: Int): KeyBindings {
    require(version == KEY_BINDINGS_VERSION) { "Unknown key bindings version $version" }
    return bindings
}

/** A source's stored programmes, each channel's in start order. */
fun List<ProgrammeEntry>.toPrograms(): List<ProgrammeEntry> =
    sortedWith(compareBy<ProgrammeEntry>({ it.channelId }, { it.startAtEpochMs }))
