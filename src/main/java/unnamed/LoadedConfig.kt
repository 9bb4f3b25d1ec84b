/*
 * Holds every stored setting and list as one immutable value. Being a data class, it compares by
 * all its fields, and a change means building a new instance. The companion's copy does that for
 * Java callers: it takes the old config, one argument per field in declaration order, and an Int
 * mask. For each field, the mask picks whether the old value or the argument goes into the result.
 */
package unnamed

/**
 * Everything stored in the database, as SettingsLoader loads it and PlayerEngine.saveConfig writes
 * it back (AppDao.saveConfig).
 */
data class LoadedConfig(
    /** Favourite channels, newest first. */
    @JvmField val urls: List<UrlEntry>,
    /** Hidden channels. */
    @JvmField val remotes: List<UrlEntry>,
    @JvmField val lastChannel: UrlEntry?,
    /** The selected source id. */
    @JvmField val epgSourceName: String?,
    @JvmField val streamLogos: Boolean,
    @JvmField val streamNumbers: Boolean,
    @JvmField val timeshiftFeatures: Boolean,
    @JvmField val channelLoop: Boolean,
    @JvmField val autoUpdate: Boolean,
    @JvmField val epgMode: ClockPosition,
    @JvmField val timeFormat: TimeFormat,
    @JvmField val overlayPosition: OverlayPosition,
    /** Each source's stored channel list, by source id. */
    @JvmField val channelsBySource: Map<String, List<StoredChannel>>,
    @JvmField val initialProgrammes: Map<String, List<ProgrammeEntry>>,
    /** Per-source load and scan state, by source id. */
    @JvmField val channelStates: Map<String, ChannelState>,
    /** The selected line of each channel. */
    @JvmField val programInfos: List<ProgramInfo>,
    @JvmField val persistedScaleModes: List<PersistedScaleSelection>,
    /** Selected audio track per line. */
    @JvmField val mediaKeys: List<ChannelModel>,
    /** Selected subtitle per line. */
    @JvmField val sourceKeys: List<SourceKey>,
    @JvmField val hasEpgSource: Boolean,
    @JvmField val autoSelectedEpgUrl: String,
    @JvmField val selectedEpgSources: List<EpgSource>,
    @JvmField val refreshPeriodMs: Long,
    @JvmField val epgSchedulerMode: PreloadMode,
    @JvmField val backgroundScaleEnabled: Boolean,
    @JvmField val updateMode: AutoMode,
    @JvmField val wifiRestrict: Boolean,
    @JvmField val updateProtocol: Protocol,
    @JvmField val keyBindings: KeyBindings,
) {
    companion object {
        /** The Java form of copy: a set bit of mask keeps cfg's value for that position. */
        @JvmStatic
        fun copy(
            cfg: LoadedConfig,
            urls: List<UrlEntry>?,
            remotes: List<UrlEntry>?,
            lastChannel: UrlEntry?,
            epgSourceName: String?,
            streamLogos: Boolean,
            streamNumbers: Boolean,
            timeshiftFeatures: Boolean,
            channelLoop: Boolean,
            autoUpdate: Boolean,
            epgMode: ClockPosition?,
            timeFormat: TimeFormat?,
            overlayPosition: OverlayPosition?,
            channelsBySource: Map<String, List<StoredChannel>>?,
            initialProgrammes: Map<String, List<ProgrammeEntry>>?,
            channelStates: Map<String, ChannelState>?,
            programInfos: List<ProgramInfo>?,
            persistedScaleModes: List<PersistedScaleSelection>?,
            mediaKeys: List<ChannelModel>?,
            sourceKeys: List<SourceKey>?,
            hasEpgSource: Boolean,
            autoSelectedEpgUrl: String?,
            selectedEpgSources: List<EpgSource>?,
            refreshPeriodMs: Long,
            epgSchedulerMode: PreloadMode?,
            backgroundScaleEnabled: Boolean,
            updateMode: AutoMode?,
            wifiRestrict: Boolean,
            updateProtocol: Protocol?,
            keyBindings: KeyBindings?,
            mask: Int,
        ): LoadedConfig {
            // Bit n stands for the nth field argument, counting from 0 (urls is bit 0, keyBindings
            // bit 28), so only the low 29 bits matter. Example: to change only channelLoop (bit
            // 7), pass 0x1FFFFFFF minus 128, which is 0x1FFFFF7F. Every other bit is then set, so
            // the other arguments may be null or false and are ignored.
            fun keep(bit: Int) = mask and (1 shl bit) != 0
            // A field whose bit is clear takes its argument. For a non-null field, a null argument
            // then fails at !! with NullPointerException, while lastChannel and epgSourceName
            // accept null and store it. Mask 0 therefore needs every non-null argument filled in,
            // and mask 0x1FFFFFFF returns a config equal to cfg. Primitive arguments can never be
            // missing, so their bit alone decides which value wins.
            return LoadedConfig(
                if (keep(0)) cfg.urls else urls!!,
                if (keep(1)) cfg.remotes else remotes!!,
                if (keep(2)) cfg.lastChannel else lastChannel,
                if (keep(3)) cfg.epgSourceName else epgSourceName,
                if (keep(4)) cfg.streamLogos else streamLogos,
                if (keep(5)) cfg.streamNumbers else streamNumbers,
                if (keep(6)) cfg.timeshiftFeatures else timeshiftFeatures,
                if (keep(7)) cfg.channelLoop else channelLoop,
                if (keep(8)) cfg.autoUpdate else autoUpdate,
                if (keep(9)) cfg.epgMode else epgMode!!,
                if (keep(10)) cfg.timeFormat else timeFormat!!,
                if (keep(11)) cfg.overlayPosition else overlayPosition!!,
                if (keep(12)) cfg.channelsBySource else channelsBySource!!,
                if (keep(13)) cfg.initialProgrammes else initialProgrammes!!,
                if (keep(14)) cfg.channelStates else channelStates!!,
                if (keep(15)) cfg.programInfos else programInfos!!,
                if (keep(16)) cfg.persistedScaleModes else persistedScaleModes!!,
                if (keep(17)) cfg.mediaKeys else mediaKeys!!,
                if (keep(18)) cfg.sourceKeys else sourceKeys!!,
                if (keep(19)) cfg.hasEpgSource else hasEpgSource,
                if (keep(20)) cfg.autoSelectedEpgUrl else autoSelectedEpgUrl!!,
                if (keep(21)) cfg.selectedEpgSources else selectedEpgSources!!,
                if (keep(22)) cfg.refreshPeriodMs else refreshPeriodMs,
                if (keep(23)) cfg.epgSchedulerMode else epgSchedulerMode!!,
                if (keep(24)) cfg.backgroundScaleEnabled else backgroundScaleEnabled,
                if (keep(25)) cfg.updateMode else updateMode!!,
                if (keep(26)) cfg.wifiRestrict else wifiRestrict,
                if (keep(27)) cfg.updateProtocol else updateProtocol!!,
                if (keep(28)) cfg.keyBindings else keyBindings!!,
            )
        }
    }
}
