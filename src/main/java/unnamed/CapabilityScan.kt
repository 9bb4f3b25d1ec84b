/*
 * Runs one coroutine per source that probes every listed channel's lines in order. It writes each
 * channel's probe back into the engine's channel map and updates the source's ChannelState with
 * progress counts. start launches the job and registers it with the engine. replace swaps in the
 * probed channel. setState builds or copies the state and saves the config only at the start and
 * the end.
 */
package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * A source's capability scan, started when its channels are loaded: each channel's lines are
 * probed in turn (PlayerEventListener.loadSource, 12 s each); a line keeps its result as its
 * mediaSource (size, render path) and the channel its probe (status and kind, read for neighbour
 * preloading). The source's ChannelState counts the scan and is saved at its start and end.
 */
class CapabilityScan(@JvmField val engine: PlayerEngine, @JvmField val sourceId: String) {

    /**
     * Returns without scanning when the engine has no app context or no scope. The job is stored
     * in scanTasks under sourceId and then passed to requestHandler, if one is set.
     */
    fun start(channels: List<*>) {
        val context = engine.appContext?.context ?: return
        val scope = engine.scope ?: return
        val probe = PlayerEventListener(context)
        // The total is fixed at launch, so channels added during the scan are not counted.
        val total = channels.size
        val startedAt = System.currentTimeMillis()
        val job: Job = scope.launch {
            setState(ScanStatus.SCANNING, 0, total, 0, startedAt, true)
            var failed = 0
            channels.forEachIndexed { index, item ->
                val channel = item as MediaLabel
                // Every line of the channel is probed one after another inside the coroutine, not
                // only the selected line.
                val lines = channel.lineList.map {
                    Programme(it.id, it.title, it.description, it.url, probe.loadSource(LoadRequest(channel.id, it.url)))
                }
                // getOrNull yields null when selectedLine is outside the line list, and that case
                // counts as FAILED.
                val result = lines.getOrNull(channel.selectedLine)?.mediaSource
                // For example, a probe with an errorCode gives FAILED/UNKNOWN. A probe with no
                // error and a video MIME type gives COMPLETE/VIDEO. A probe with no error and no
                // video type gives COMPLETE/AUDIO_ONLY.
                val info = when {
                    result == null || result.errorCode != null -> ProbeInfo(ProbeStatus.FAILED, StreamKind.UNKNOWN)
                    result.videoMimeType != null -> ProbeInfo(ProbeStatus.COMPLETE, StreamKind.VIDEO)
                    else -> ProbeInfo(ProbeStatus.COMPLETE, StreamKind.AUDIO_ONLY)
                }
                if (info.status == ProbeStatus.FAILED) failed++
                replace(channel, lines, info)
                // Progress after each channel is kept in memory only (save is false). For example,
                // after the 3rd of 10 channels with one failure, the state reads 3 of 10 scanned,
                // 1 failed.
                setState(ScanStatus.SCANNING, index + 1, total, failed, startedAt, false)
            }
            // The final state is written with save true, so the completed counts are persisted.
            setState(ScanStatus.COMPLETED, total, total, failed, startedAt, true)
        }
        engine.scanTasks.put(sourceId, job)
        engine.requestHandler?.invoke(sourceId, job)
    }

    /** Puts the probe into the listed channel (the playing channel keeps the path it started on). */
    private fun replace(channel: MediaLabel, lines: List<Programme>, info: ProbeInfo) {
        // Re-reads the current map for each channel, so changes made during the scan are kept. If
        // the source is no longer listed, nothing is written.
        val listed = engine.channelsBySource()[sourceId] as? List<*> ?: return
        val map = LinkedHashMap(engine.channelsBySource())
        map[sourceId] = listed.map {
            val label = it as MediaLabel
            // Only the channel with the probed id is rebuilt. Its metadata always becomes the new
            // probe. The probed lines replace the old ones only if both lists hold the same URLs
            // in the same order; otherwise the current lines stay.
            if (label.id != channel.id) label
            else MediaLabel(label.id, label.name, label.sourceId, label.contentKey, label.group, label.logoUrl, label.url,
                label.epgId, label.tvgId, label.title, label.subtitle, label.key, label.number,
                if (label.lineList.map { l -> l.url } == lines.map { l -> l.url }) lines else label.lineList,
                label.selectedLine, label.programmes, ChannelMetadata(info), label.catchup, label.catchupSource)
        }
        // A new LinkedHashMap is handed back rather than mutating the map that was read.
        engine.setChannelsBySource(map)
    }

    private fun setState(status: ScanStatus, scanned: Int, total: Int, failed: Int, startedAt: Long, save: Boolean) {
        // An existing state is copied with the new status, counts and start time. Without one, a
        // new state is built from the playlist's name and URLs, which may be null if the source is
        // not found.
        val old = engine.sourceStates.byId[sourceId]
        val playlist = engine.findSource(sourceId)
        val state = if (old != null) {
            ChannelState.copy(old, null, 0, null, null, 0, 0, null, null, status, null, null, null, 0, 0, scanned, total,
                null, null, null, null, null, 0, 0, failed, 0, startedAt, 0x3FFFFFF and (0x100 or 0xC000 or 0x800000 or 0x2000000).inv())
        } else {
            ChannelState(sourceId, 0, null, playlist?.name, total, 0, playlist?.m3uUrl, playlist?.epgUrl, status, null, null, null, 0, 0,
                scanned, total, null, null, null, null, null, 0, 0, failed, 0, startedAt)
        }
        engine.sourceStates.byId[sourceId] = state
        // Skipped while config saving is suspended. The saved config gets a fresh copy of the
        // state map, so later in-memory updates do not change it.
        if (save && !engine.configSaveSuspended) {
            engine.saveConfig(LoadedConfig.copy(engine.config, null, null, null, null, false, false, false, false, false, null, null,
                null, null, null, LinkedHashMap(engine.sourceStates.byId), null, null, null, null, false, null, null, 0L, null, false,
                null, false, null, null, 0x1FFFFFFF and (1 shl 14).inv()))
        }
    }
}
