/*
 * Reads the stored settings tables through the DAO on context and turns the raw rows into one
 * LoadedConfig snapshot. Wherever a row, column or enum name is missing, blank or not recognised,
 * it puts in a default instead. load runs the DAO queries one after another inside a single
 * suspend call, and loadBlocking wraps it in runBlocking for callers that cannot suspend. Besides
 * returning the snapshot, load writes the EPG and per-channel programme maps into fields of the
 * same AppContext, so readers of those fields see the results of the latest completed load.
 */
package unnamed

import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject

/** Loads settings data from DB */
class SettingsLoader(private val context: AppContext) {

    /** load() for Java callers that wait for it (PlayerEngine's constructor). */
    fun loadBlocking(): LoadedConfig = runBlocking { load() }

    /**
     * Each DAO query is awaited in turn; if any of them throws, the exception leaves load before
     * the context fields at the end are assigned, so those fields keep their previous values.
     */
    suspend fun load(): LoadedConfig {
        val cfg = context.dao.getConfig()

        // Stored type names are parsed with valueOf, which throws for a name that is not a
        // constant; runCatching turns that into null, so a null, blank or unknown type becomes
        // XMLTV.
        val sources = context.dao.getEpgSources().map {
            EpgSource(
                name = it.name,
                tvgId = it.tvgId,
                url = it.url,
                type =
                    it.type
                        ?.takeIf { type -> type.isNotBlank() }
                        ?.let { raw -> runCatching { EpgType.valueOf(raw) }.getOrNull() }
                        ?: EpgType.XMLTV,
                enabled = it.isEnabled,
                username = it.user,
                password = it.pass,
                updateIntervalMs = it.updateIntervalMs,
            )
        }
        // Without any stored configuration, fall back to the built-in default EPG source
        val epgSources =
            sources.ifEmpty {
                // The built-in source is used only when there are no source rows and also no
                // config row; a config row with zero sources keeps the list empty.
                if (cfg == null)
                    listOf(
                        EpgSource(
                            name = "legacy-default-epg",
                            tvgId = "",
                            url = "https://epg-source.example/t.xml.gz",
                            type = EpgType.XMLTV,
                            enabled = true,
                            username = "",
                            password = "",
                            updateIntervalMs = 86_400_000L,
                        ),
                    )
                else emptyList()
            }
        // The chosen source feeds hasEpgSource, autoSelectedEpgUrl and the refresh period further
        // down.
        val primary = selectPrimaryEpgSource(epgSources)

        // groupBy keeps the rows' query order within each channel's list, and every row is
        // converted with an empty list argument.
        val epgProgrammes =
            context.dao.getEpgProgrammes().groupBy { it.channelId }.mapValues {
                it.value.map { row -> row.toProgrammeRef(emptyList()) }
            }

        val channelRows = context.dao.getChannels()
        // If two rows share an id, associate keeps the later one.
        val channelStates = channelRows.associate { it.id to it.toChannelState() }
        // Only channels whose scan status is SCANNING get their programmes loaded, at the cost of
        // one DAO query per channel; other channels have no entry in initialProgrammes.
        val watchedStates =
            channelStates.filterValues { it.scanStatus == ScanStatus.SCANNING }
        val initialProgrammes =
            watchedStates.mapValues {
                context.dao.getChannelProgrammes(it.key).toPrograms()
            }

        val urls = context.dao.getStreams()
        val urlList = urls.map {
            UrlEntry(
                id = it.id,
                name = it.name,
                url = it.url,
                type = it.type,
            )
        }
        val remotes = context.dao.getRemotes()
        val remoteList = remotes.map {
            UrlEntry(
                id = it.id,
                name = it.name,
                url = it.url,
                type = it.type,
            )
        }
        // mainUrl stays null unless the config row has a main list URL; a missing id, name or type
        // then becomes an empty string.
        val mainUrl = cfg?.mainListUrl?.let {
            UrlEntry(
                id = cfg.mainListId ?: "",
                name = cfg.mainListName ?: "",
                url = it,
                type = cfg.mainListType ?: "",
            )
        }

        val gridEntries = context.dao.getEpgGridEntries().map {
            ProgramInfo(it.sourceId, it.channelId, it.title, it.number, it.logo)
        }
        // A blank stored mode is replaced by FIT before parsing, and an unknown name also gives
        // FIT through getOrDefault.
        val scaleModes = context.dao.getChannelScaleModes().map {
            PersistedScaleSelection(
                it.sourceId,
                it.channelId,
                runCatching { ScaleMode.valueOf(it.scaleMode.takeIf { mode -> mode.isNotBlank() } ?: "FIT") }
                    .getOrDefault(ScaleMode.FIT),
            )
        }
        val watchedChannels = context.dao.getWatchedChannels().map {
            ChannelModel(it.sourceId, it.channelId, it.name, it.url, it.position, it.number, it.group)
        }
        // A null, blank or unknown mode falls back to ChannelMode.OFF.
        val channelSettings = context.dao.getChannelSettings().map {
            SourceKey(
                it.sourceId,
                it.channelId,
                it.mode?.takeIf { mode -> mode.isNotBlank() }?.let { mode -> runCatching { ChannelMode.valueOf(mode) }.getOrNull() } ?: ChannelMode.OFF,
                it.value,
                it.label,
                it.detail,
                it.order,
                it.note,
            )
        }

        // Without a config row, every cfg-derived value takes the default to the right of its
        // elvis, for example streamLogos true and timeshiftFeatures false. The refresh period
        // prefers the primary source's interval, then the config's value, then 86,400,000 ms,
        // which is 24 hours. For example, with no primary source and a stored 3,600,000, that
        // one-hour value is the one passed to normalizeInterval.
        val settings = LoadedConfig(
            urls = urlList,
            remotes = remoteList,
            lastChannel = mainUrl,
            epgSourceName = cfg?.epgSourceName,
            streamLogos = cfg?.streamLogos ?: true,
            streamNumbers = cfg?.streamNumbers ?: false,
            timeshiftFeatures = cfg?.timeshiftFeatures ?: false,
            channelLoop = cfg?.channelLoop ?: true,
            autoUpdate = cfg?.autoUpdate ?: true,
            epgMode = cfg?.epgMode?.takeIf { it.isNotBlank() }?.let { runCatching { ClockPosition.valueOf(it) }.getOrNull() } ?: ClockPosition.OFF,
            timeFormat = cfg?.timeFormat?.takeIf { it.isNotBlank() }?.let { runCatching { TimeFormat.valueOf(it) }.getOrNull() } ?: TimeFormat.TWENTY_FOUR_HOUR,
            overlayPosition = cfg?.overlayPosition?.takeIf { it.isNotBlank() }?.let { runCatching { OverlayPosition.valueOf(it) }.getOrNull() } ?: OverlayPosition.TOP_RIGHT,
            channelsBySource = epgProgrammes,
            initialProgrammes = initialProgrammes,
            channelStates = channelStates,
            programInfos = gridEntries,
            persistedScaleModes = scaleModes,
            mediaKeys = watchedChannels,
            sourceKeys = channelSettings,
            hasEpgSource = primary != null,
            autoSelectedEpgUrl = primary?.url ?: "",
            selectedEpgSources = epgSources,
            refreshPeriodMs = TimeUtils.normalizeInterval(
                primary?.updateIntervalMs ?: cfg?.refreshPeriodMs ?: 86_400_000L,
            ),
            epgSchedulerMode = cfg?.epgSchedulerMode?.let { runCatching { PreloadMode.valueOf(it) }.getOrNull() } ?: PreloadMode.DISABLED,
            backgroundScaleEnabled = cfg?.backgroundScaleEnabled ?: false,
            updateMode = cfg?.updateMode?.let { runCatching { AutoMode.valueOf(it) }.getOrNull() } ?: AutoMode.AUTO,
            wifiRestrict = cfg?.wifiRestrict ?: true,
            updateProtocol = cfg?.updateProtocol?.let { runCatching { Protocol.valueOf(it) }.getOrNull() } ?: Protocol.UDP,
            keyBindings = cfg?.keyBindingsJson?.takeIf { it.isNotBlank() }
                ?.let {
                    // Any failure inside this block discards all bindings and yields the default
                    // KeyBindings(). This covers malformed JSON, a missing field, or an unknown
                    // key, press type or action name in any single entry.
                    runCatching {
                        val root = JSONObject(it)
                        // A missing version is treated as 1, and a missing bindings array as an
                        // empty one.
                        val version = root.optInt("version", 1)
                        val arr = root.optJSONArray("bindings") ?: JSONArray()
                        val bindings = buildMap {
                            for (i in 0 until arr.length()) {
                                val obj = arr.getJSONObject(i)
                                val key = KeyCode.valueOf(obj.getString("key"))
                                val pressType = PressType.valueOf(obj.getString("pressType"))
                                // When two entries share the same key and press type, put keeps
                                // the action of the later one.
                                put(KeyBinding(key, pressType), KeyAction.valueOf(obj.getString("action")))
                            }
                        }
                        // Stored bindings may come from an older format version
                        migrateKeyBindings(
                            KeyBindings(
                                bindings = bindings,
                                reverseUpDownChannelSwitching = root.optBoolean("reverseUpDownChannelSwitching", false),
                            ),
                            version,
                        )
                    }.getOrDefault(KeyBindings())
                }
                ?: KeyBindings(),
        )

        // These assignments run only after everything above has succeeded. The current and cached
        // fields are both given the maps that also go into the returned config.
        context.epgProgrammes = epgProgrammes
        context.cachedEpgProgrammes = epgProgrammes
        context.channelProgrammes = initialProgrammes
        context.cachedChannelProgrammes = initialProgrammes
        return settings
    }
}
