/*
 * Settings screen logic. execute dispatches an action by its type, run handles named commands
 * through a switch, and submitText and applySourceEdit fill the draft fields. Most commands pass a
 * Settings.copy of the current state to engine.updateState. For settings kept across starts they
 * then call storeSettings, which writes the config from that state. The draft holds the source
 * form between openSourceEditor or the new_source command and saveSourceDraft, and it is cleared
 * when the form screen is closed. The constructor pulls stored config values into the state once.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import xyz.nb9.xptv.MainActivity;
import xyz.nb9.xptv.mobile.R;

/**
 * The settings screen's reducer: execute applies a row's action (a ChannelUpdate), submitText an
 * edited text field, onScreenClosed cleans up after a page is left. It keeps the source form's
 * draft until the form is saved or left.
 */
public final class RefreshSource {
    public final MainActivity activity;
    public final PlayerEngine engine;
    /**
     * Holds the SharedPreferences that the chosen locale tag is written to.
     */
    public final ConsentStore prefs;
    public final UpdateController updateController;
    public final CoroutineScope scope;
    /**
     * Resolved against the activity and sent through hooks every time refreshSource runs.
     */
    public final TextResource refreshMessage;
    /**
     * Platform callbacks that the commands invoke for locale, theme, font, the QR page, file
     * import, diagnostics and similar requests.
     */
    public final SettingsActionPlatformHooks hooks;

    // The source form's draft; draftId is null for a new source.
    public String draftId;
    /**
     * True when the form edits an Xtream source. saveSourceDraft then requires a user and password
     * and builds an XtreamConfig from draftUrl.
     */
    public boolean draftXtream;
    public String draftName = "";
    public String draftUrl = "";
    public String draftEpgUrl = "";
    public String draftLogo = "";
    public String draftUser = "";
    public String draftPassword = "";
    public String draftHeaders = "";
    public String draftUserAgent = "";
    /**
     * Pending edit of the default EPG URL. Null means untouched, so save_default_epg keeps
     * state.defaultEpgUrl, and closing the EPG form resets it to null.
     */
    public String defaultEpgUrlDraft;

    public RefreshSource(MainActivity activity, PlayerEngine engine, ConsentStore prefs, UpdateController updateController,
            CoroutineScope scope, TextResource refreshMessage, SettingsActionPlatformHooks hooks) {
        this.activity = activity;
        this.engine = engine;
        this.prefs = prefs;
        this.updateController = updateController;
        this.scope = scope;
        this.refreshMessage = refreshMessage;
        this.hooks = hooks;
        // The font size setting applies to the whole screen.
        AppFontSizeApplier.attach(activity, () -> engine.currentState().fontSize);
        // The settings stored with the config show again (the built-in placeholder EPG source is no user choice).
        LoadedConfig config = engine.config;
        // Only the first selected EPG source counts. An empty list, or a first entry named
        // legacy-default-epg, gives null, and the state then keeps its own epgEnabled and
        // defaultEpgUrl.
        EpgSource epg = config.selectedEpgSources.isEmpty() || "legacy-default-epg".equals(config.selectedEpgSources.get(0).name) ? null : config.selectedEpgSources.get(0);
        Settings state = engine.currentState();
        // Passes the config's EPG scheduler mode, EPG mode, time format and update mode to the
        // state, together with the EPG source's enabled flag and URL when there is one.
        engine.updateState(Settings.copy(state, false, false, null, null, null, null, null, null, null, false, false, epg != null ? epg.enabled : state.epgEnabled, false, false, null, null, null, false, null, null, null, null, null, null, null, null, null, null, null, config.epgSchedulerMode, false, config.epgMode, config.timeFormat, 0L, null, false, config.updateMode, false, false, null, null, epg != null ? epg.url : state.defaultEpgUrl, null, false, false, null, false, false, false, false, null, null, null, null, null, null, null, null, null, null, null, null, config.updateMode, null, null, null, null, null, null, null, null, false, null, null, false, null, null, 1610610687, -1073742354, -1));
    }

    /** Stores the settings the config keeps (automatic updates, clock, EPG, preload, decoder mode); SettingsLoader reads them at the next start. */
    private void storeSettings() {
        // Every value written comes from the current state, so this must run after updateState, or
        // the previous value is stored.
        Settings s = this.engine.currentState();
        // The EPG list written here is one entry named default-epg of type XMLTV, built from the
        // state. A null defaultEpgUrl is written as an empty string.
        List epg = java.util.Collections.singletonList(new EpgSource("default-epg", "", s.defaultEpgUrl != null ? s.defaultEpgUrl : "", EpgType.XMLTV, s.epgEnabled, "", "", s.epgRefreshIntervalMs));
        this.engine.saveConfig(LoadedConfig.copy(this.engine.config, null, null, null, null, false, false, false, false, s.autoUpdateEnabled, s.clockPosition, s.clockFormat, null, null, null,
                null, null, null, null, null, false, null, epg, s.epgRefreshIntervalMs, s.preloadMode, false, s.playbackSource, false, null, null, 488634623));
    }

    /** Applies one settings action. */
    public final void execute(ChannelUpdate action) {
        PlayerEngine engine = this.engine;
        Settings state = engine.currentState();
        // Actions are matched by type in this order, and an action of none of these types does
        // nothing.
        if (action instanceof SectionSelected) {
            engine.openSettings(ScreenType.SECTION_DETAIL, ((SectionSelected) action).section);
        } else if (action instanceof SelectLanguageAction) {
            String tag = ((SelectLanguageAction) action).localeTag;
            // The tag is written before the hooks run. apply() queues the write to disk rather
            // than waiting for it.
            this.prefs.preferences.edit().putString("app_locale_tag", tag).apply();
            this.hooks.onLocaleSelected.invoke(tag);
            this.hooks.onLocaleTagChanged.invoke(tag);
        } else if (action instanceof SelectPlaybackDecoderMode) {
            // The mode shows in the settings row (playbackSource) and drives the player's decoder (trackPreferences).
            engine.updateState(Settings.copy(state, false, false, null, null, null, null, null, null, null, false, false, false, false, false, null, null, null, false, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, 0L, null, false, ((SelectPlaybackDecoderMode) action).mode, false, false, null, null, null, null, false, false, null, false, false, false, false, null, null, null, null, null, null, null, null, null, null, null, null, ((SelectPlaybackDecoderMode) action).mode, null, null, null, null, null, null, null, null, false, null, null, false, null, null, -1, -1073741841, -1));
            // Runs after updateState, so the config picks up the new decoder mode from the state.
            storeSettings();
        } else if (action instanceof UpdateSource) {
            applySourceEdit((UpdateSource) action);
        } else if (action instanceof SettingsCommand) {
            run((SettingsCommand) action);
        }
    }

    private void run(SettingsCommand command) {
        PlayerEngine engine = this.engine;
        Settings state = engine.currentState();
        Object argument = command.argument;
        // Commands are matched by name, and an unknown name reaches Assertions.unreachable.
        switch (command.command) {
            case "open":
                engine.openSettings((ScreenType) argument, state.selectedSection);
                break;
            case "new_source":
                // Clears the previous draft before setting the type, so a fresh form never shows
                // values left from an earlier edit.
                clearDraft();
                this.draftXtream = Boolean.TRUE.equals(argument);
                engine.openSettings(ScreenType.SOURCE_FORM, SettingsSection.SOURCE_MANAGEMENT);
                break;
            case "source_type":
                // Unlike new_source, only the type flips here; the name, URL and other draft
                // fields stay as they are.
                this.draftXtream = Boolean.TRUE.equals(argument);
                engine.openSettings(ScreenType.SOURCE_FORM, SettingsSection.SOURCE_MANAGEMENT);
                break;
            case "edit_source":
                openSourceEditor((String) argument);
                break;
            case "save_source":
                saveSourceDraft();
                break;
            case "delete_source":
                confirmDelete((String) argument);
                break;
            case "switch_source":
                // Wraps engine.selectSource in a function reference and invokes it with the
                // command's argument, the source id.
                new ChannelActionHandler(1, engine, PlayerEngine.class, "selectSource", "selectSource(Ljava/lang/String;)V", 0, 0, 27)
                        .invoke(argument);
                break;
            case "refresh_sources":
                refreshSource(null);
                break;
            case "theme":
                // The hook runs first. The state then receives the theme and a palette built from
                // it for this activity.
                ThemeMode theme = (ThemeMode) argument;
                this.hooks.onThemeSelected.invoke(theme);
                engine.updateState(Settings.copy(state, false, false, null, null, null, null, null, null, null, false, false, false, false, false, null, null, null, false, null, null, null, null, null, null, null, null, null, theme, ThemePalette.forMode(theme, this.activity), null, false, null, null, 0L, null, false, null, false, false, null, theme, null, null, false, false, null, false, false, false, false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, false, null, null, -402653185, -257, -1));
                break;
            case "font":
                FontSize fontSize = (FontSize) argument;
                this.hooks.onFontSizeSelected.invoke(fontSize);
                engine.updateState(Settings.copy(state, false, false, null, null, null, null, null, null, null, false, false, false, false, false, null, null, null, false, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, 0L, null, false, null, false, false, null, null, null, fontSize, false, false, null, false, false, false, false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, false, null, null, -1, -1025, -1));
                break;
            case "epg_enabled":
                // Toggles: the new value is the negation of the current epgEnabled, so two calls
                // restore the original value.
                engine.updateState(Settings.copy(state, false, false, null, null, null, null, null, null, null, false, false, !state.epgEnabled, false, false, null, null, null, false, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, 0L, null, false, null, false, false, null, null, null, null, false, false, null, false, false, false, false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, false, null, null, -2049, -1, -1));
                storeSettings();
                break;
            case "save_default_epg":
                // The draft is trimmed, so " a " is saved as "a". With no draft the current URL
                // stays. The same update also passes SECTION_DETAIL as the screen.
                String url = this.defaultEpgUrlDraft != null ? this.defaultEpgUrlDraft.trim() : state.defaultEpgUrl;
                engine.updateState(Settings.copy(state, false, false, null, null, null, null, null, null, null, false, false, false, false, false, null, null, null, false, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, 0L, null, false, null, false, false, null, null, url, null, false, false, null, false, false, false, false, ScreenType.SECTION_DETAIL, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, false, null, null, -1, -262657, -1));
                storeSettings();
                break;
            case "epg_interval":
                engine.updateState(Settings.copy(state, false, false, null, null, null, null, null, null, null, false, false, false, false, false, null, null, null, false, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, ((Number) argument).longValue(), null, false, null, false, false, null, null, null, null, false, false, null, false, false, false, false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, false, null, null, -1, -3, -1));
                // storeSettings reads the new interval back from the state it just updated and
                // writes it into the EPG entry.
                storeSettings();
                // The interval is stored with the config, which schedules the refresh; the picker returns to the form.
                long interval = ((Number) argument).longValue();
                engine.saveConfig(LoadedConfig.copy(engine.config, null, null, null, null, false, false, false, false, false, null, null, null,
                        null, null, null, null, null, null, null, false, null, null, interval, null, false, null, false, null, null, 532676607));
                engine.openSettings(ScreenType.DEFAULT_EPG_CONFIG_FORM, SettingsSection.DEFAULT_EPG);
                break;
            case "preload":
                // preload, clock_position and clock_format all put the argument into the state and
                // then store the config.
                engine.updateState(Settings.copy(state, false, false, null, null, null, null, null, null, null, false, false, false, false, false, null, null, null, false, null, null, null, null, null, null, null, null, null, null, null, (PreloadMode) argument, false, null, null, 0L, null, false, null, false, false, null, null, null, null, false, false, null, false, false, false, false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, false, null, null, -536870913, -1, -1));
                storeSettings();
                break;
            case "clock_position":
                engine.updateState(Settings.copy(state, false, false, null, null, null, null, null, null, null, false, false, false, false, false, null, null, null, false, null, null, null, null, null, null, null, null, null, null, null, null, false, (ClockPosition) argument, null, 0L, null, false, null, false, false, null, null, null, null, false, false, null, false, false, false, false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, false, null, null, 2147483647, -1, -1));
                storeSettings();
                break;
            case "clock_format":
                engine.updateState(Settings.copy(state, false, false, null, null, null, null, null, null, null, false, false, false, false, false, null, null, null, false, null, null, null, null, null, null, null, null, null, null, null, null, false, null, (TimeFormat) argument, 0L, null, false, null, false, false, null, null, null, null, false, false, null, false, false, false, false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, false, null, null, -1, -2, -1));
                storeSettings();
                break;
            case "auto_update":
                // Toggles the value. The controller learns the new value before the state shows
                // it, and storeSettings then persists it.
                boolean enabled = !state.autoUpdateEnabled;
                this.updateController.setAutoUpdate(enabled);
                engine.updateState(Settings.copy(state, false, false, null, null, null, null, null, null, null, false, false, false, false, false, null, null, null, false, null, null, null, null, null, null, null, null, null, null, null, null, enabled, null, null, 0L, null, enabled, null, false, false, null, null, null, null, false, false, null, false, false, false, false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, false, null, null, -1073741825, -9, -1));
                storeSettings();
                break;
            case "check_update":
                // Once a check found a release, the same row downloads and installs it.
                this.updateController.install();
                break;
            case "unhide":
                unhide((UrlEntry) argument);
                break;
            case "legal":
                // The argument is passed to the hook as is.
                this.hooks.onLegalDocumentRequested.invoke(argument);
                break;
            case "qr_open":
                // The screen switches before the hook runs; qr_close below likewise switches back
                // to the source list before its hook.
                engine.openSettings(ScreenType.SOURCE_WEB_QR, SettingsSection.SOURCE_MANAGEMENT);
                this.hooks.onSourceWebQrOpenRequested.invoke();
                break;
            case "qr_next":
                this.hooks.onSourceWebQrAddressRefreshRequested.invoke();
                break;
            case "qr_close":
                engine.openSettings(ScreenType.SECTION_DETAIL, SettingsSection.SOURCE_MANAGEMENT);
                this.hooks.onSourceWebQrCloseRequested.invoke();
                break;
            case "import_file":
                this.hooks.onLocalPlaylistFileImportRequested.invoke();
                break;
            case "default_home":
                this.hooks.onDefaultHomeSettingsRequested.invoke();
                break;
            case "diagnostics":
                this.hooks.onDiagnosticsFeedbackSettingsEnableRequested.invoke();
                break;
            case "select_key":
                // Puts the chosen key into the state and opens the key screen. bind_key later
                // reads it as state.selectedPlaybackKey, so select_key must come first.
                engine.updateState(Settings.copy(state, false, false, null, null, null, null, null, null, null, false, false, false, false, false, null, null, null, false, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, 0L, null, false, null, false, false, null, null, null, null, false, false, null, false, false, false, false, ScreenType.KEY_CUSTOMIZATION_KEY, null, null, null, (KeyCode) argument, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, false, null, null, -1, -4456449, -1));
                break;
            case "bind_key":
                // Saved with the config; MainScreenController.handleKeyDown reads it.
                java.util.LinkedHashMap bindings = new java.util.LinkedHashMap(engine.config.keyBindings.bindings);
                // A copy of the stored map is changed, not the map itself. put replaces any
                // earlier action for the same key with a short press and keeps that entry's place
                // in the insertion order.
                bindings.put(new KeyBinding(state.selectedPlaybackKey, PressType.SHORT), (KeyAction) argument);
                // The reverse up/down channel switching flag is carried over unchanged.
                engine.saveConfig(LoadedConfig.copy(engine.config, null, null, null, null, false, false, false, false, false, null, null, null, null, null,
                        null, null, null, null, null, false, null, null, 0L, null, false, null, false, null,
                        new KeyBindings(bindings, engine.config.keyBindings.reverseUpDownChannelSwitching), 268435455));
                engine.openSettings(ScreenType.SECTION_DETAIL, SettingsSection.KEY_CUSTOMIZATION);
                break;
            default:
                Assertions.unreachable();
        }
    }

    /** Stores an edited text field in the matching draft. */
    public final void submitText(SettingsTextKey key, String text) {
        // A null text is stored as an empty string, and a key that matches no branch changes
        // nothing.
        String value = text != null ? text : "";
        if (key == TextKey.SOURCE_NAME) {
            this.draftName = value;
        } else if (key == TextKey.SOURCE_URL || key == TextKey.XTREAM_SERVER) {
            this.draftUrl = value;
        } else if (key == TextKey.SOURCE_EPG_URL) {
            this.draftEpgUrl = value;
        } else if (key == TextKey.SOURCE_LOGO || key == LogoKind.INSTANCE) {
            this.draftLogo = value;
        } else if (key == TextKey.XTREAM_USER) {
            this.draftUser = value;
        } else if (key == PasswordKind.INSTANCE) {
            this.draftPassword = value;
        } else if (key == HeadersKind.INSTANCE) {
            this.draftHeaders = value;
        } else if (key == TextKey.USER_AGENT) {
            this.draftUserAgent = value;
        } else if (key == TextKey.DEFAULT_EPG_URL) {
            this.defaultEpgUrlDraft = value;
        }
    }

    private void applySourceEdit(UpdateSource edit) {
        // Only name, URL, EPG URL and logo edits are applied, and their values are stored
        // untrimmed. Any other UpdateSource is ignored.
        if (edit instanceof UpdateSourceName) {
            this.draftName = ((UpdateSourceName) edit).name;
        } else if (edit instanceof UpdateSourceUrl) {
            this.draftUrl = ((UpdateSourceUrl) edit).m3uUrl;
        } else if (edit instanceof UpdateSourceEpgUrl) {
            this.draftEpgUrl = ((UpdateSourceEpgUrl) edit).epgUrl;
        } else if (edit instanceof UpdateSourceLogo) {
            this.draftLogo = ((UpdateSourceLogo) edit).logoTemplate;
        }
    }

    /** A page was left: the web page server stops with its page, the form's draft is dropped. */
    public final void onScreenClosed(ScreenType screen) {
        ScreenType now = this.engine.currentState().screen;
        // If settings is still showing this same screen, the page was not really left, so nothing
        // is cleaned up.
        boolean stillOpen = this.engine.currentState().settingsOpen && now == screen;
        if (stillOpen) {
            return;
        }
        // Each screen cleans up only its own data; closing any other screen changes nothing here.
        if (screen == ScreenType.SOURCE_WEB_QR) {
            this.hooks.onSourceWebQrCloseRequested.invoke();
        } else if (screen == ScreenType.SOURCE_FORM) {
            clearDraft();
        } else if (screen == ScreenType.DEFAULT_EPG_CONFIG_FORM) {
            this.defaultEpgUrlDraft = null;
        }
    }

    /**
     * Resets the source form fields only; defaultEpgUrlDraft is left as it is.
     */
    private void clearDraft() {
        this.draftId = null;
        this.draftXtream = false;
        this.draftName = "";
        this.draftUrl = "";
        this.draftEpgUrl = "";
        this.draftLogo = "";
        this.draftUser = "";
        this.draftPassword = "";
        this.draftHeaders = "";
        this.draftUserAgent = "";
    }

    /** Opens the source form filled with a stored source. */
    public final void openSourceEditor(String sourceId) {
        Playlist playlist = this.engine.findSource(sourceId);
        // An unknown id returns without touching the draft or the screen.
        if (playlist == null) {
            return;
        }
        // Cleared first, so fields the stored source does not fill, such as the user and password
        // of an M3U source, end up empty.
        clearDraft();
        this.draftId = playlist.id;
        this.draftName = playlist.name;
        this.draftEpgUrl = playlist.epgUrl != null ? playlist.epgUrl : "";
        this.draftLogo = playlist.logoTemplate != null ? playlist.logoTemplate : "";
        this.draftHeaders = playlist.customHeadersRaw != null ? playlist.customHeadersRaw : "";
        this.draftUserAgent = playlist.userAgent != null ? playlist.userAgent : "";
        XtreamConfig xtream = playlist.xtreamConfig;
        this.draftXtream = xtream != null;
        if (xtream != null) {
            this.draftUrl = xtream.serverUrl;
            this.draftUser = xtream.username;
            this.draftPassword = xtream.password;
        } else {
            this.draftUrl = playlist.m3uUrl;
        }
        // The source id goes into the state before the form screen opens.
        this.engine.updateState(Settings.copy(this.engine.currentState(), false, false, null, null, null, null, null, null, null, false, false, false, false, false, null, null, null, false, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, 0L, null, false, null, false, false, null, null, null, null, false, false, null, false, false, false, false, null, null, sourceId, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, false, null, null, -1, -1048577, -1));
        this.engine.openSettings(ScreenType.SOURCE_FORM, SettingsSection.SOURCE_MANAGEMENT);
    }

    /** Saves the form as a new or edited source; an incomplete form shows what is missing. */
    public final void saveSourceDraft() {
        String url = this.draftUrl.trim();
        // The trimmed URL must be non-empty. An Xtream form also needs a non-blank user and a
        // non-empty password; the password is not trimmed.
        if (url.isEmpty() || (this.draftXtream && (this.draftUser.trim().isEmpty() || this.draftPassword.isEmpty()))) {
            this.activity.showToast(this.activity.getString(R.string.i6_source_form_incomplete));
            return;
        }
        String name = this.draftName.trim();
        if (name.isEmpty()) {
            // A blank name falls back to the URL, so a form with name "  " and URL "abc" saves a
            // source named "abc".
            name = url;
        }
        // An edit keeps the stored id, while a new source gets a random UUID.
        String id = this.draftId != null ? this.draftId : UUID.randomUUID().toString();
        String epgUrl = this.draftEpgUrl.trim();
        XtreamConfig xtream = this.draftXtream ? new XtreamConfig(url, this.draftUser.trim(), this.draftPassword) : null;
        Playlist existing = this.draftId != null ? this.engine.findSource(this.draftId) : null;
        // An Xtream source gets an empty M3U URL, and its server goes into XtreamConfig. An edit
        // keeps the stored import time and, for a non-Xtream source, the stored kind. A new M3U
        // source gets the current time and REMOTE_URL.
        Playlist playlist = new Playlist(id, name, this.draftXtream ? "" : url, epgUrl.isEmpty() ? null : epgUrl,
                existing != null ? existing.importedAtEpochMs : Long.valueOf(System.currentTimeMillis()), EpgType.XMLTV, null, true, true,
                this.draftUserAgent.trim(), this.draftLogo.trim(), this.draftHeaders, PlayerBackend.EXOPLAYER,
                this.draftXtream ? SourceKind.XTREAM : (existing != null ? existing.sourceKind : SourceKind.REMOTE_URL), xtream);
        // Order: the source is written to the repository, the draft is cleared, the source is
        // added to the engine, and then the source list is shown.
        SourceRepository.getInstance(this.activity).save(playlist);
        clearDraft();
        this.engine.addSource(playlist);
        this.engine.openSettings(ScreenType.SECTION_DETAIL, SettingsSection.SOURCE_MANAGEMENT);
    }

    /** Asks before deleting a source. */
    private void confirmDelete(String sourceId) {
        Playlist playlist = this.engine.findSource(sourceId);
        // An unknown id opens no dialog. Deletion runs only from the positive button; cancel just
        // closes the dialog.
        if (playlist == null) {
            return;
        }
        Context context = this.activity;
        new AlertDialog.Builder(context).setTitle(R.string.sources_delete_confirm_title).setMessage(R.string.sources_delete_confirm_body)
                .setPositiveButton(R.string.action_delete_source, (dialog, which) -> deleteSource(sourceId))
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    /** Deletes a source from storage, the state and the player. */
    public final void deleteSource(String sourceId) {
        // Removes the source from storage, then from the state's source list by id, then its
        // loaded data from the engine.
        SourceRepository.getInstance(this.activity).delete(sourceId);
        ArrayList remaining = new ArrayList();
        for (Object item : this.engine.currentState().sources) {
            if (!Intrinsics.areEqual(((Playlist) item).id, sourceId)) {
                remaining.add(item);
            }
        }
        this.engine.setSources(remaining);
        this.engine.removeSourceData(sourceId);
        // If the deleted source was open in the form, its draft is dropped, so a later save finds
        // an empty URL and stops at validation.
        if (Intrinsics.areEqual(this.draftId, sourceId)) {
            clearDraft();
        }
        // From the source sheet (settings closed) the player stays; from the form, settings shows the list.
        if (this.engine.currentState().settingsOpen) this.engine.openSettings(ScreenType.SECTION_DETAIL, SettingsSection.SOURCE_MANAGEMENT);
    }

    /** Reloads one source's catalogue (all sources when sourceId is null) and says so. */
    public final void refreshSource(String sourceId) {
        List sources = this.engine.currentState().sources;
        for (Object item : sources) {
            Playlist playlist = (Playlist) item;
            // A null id reloads every source; otherwise every source whose id matches is reloaded.
            if (sourceId == null || Intrinsics.areEqual(playlist.id, sourceId)) {
                this.engine.reloadSource(playlist.id);
            }
        }
        // The message is sent even when no source matched the id.
        this.hooks.onRefreshMessageRequested.invoke(this.refreshMessage.resolve(this.activity));
    }

    /** Shows a hidden channel again. */
    private void unhide(UrlEntry entry) {
        PlayerEngine engine = this.engine;
        ChannelStoreState store = (ChannelStoreState) engine.channelStore.state;
        ArrayList hidden = new ArrayList();
        // Drops every stored entry equal to entry, duplicates included. An entry not in the list
        // leaves the list as it was.
        for (Object item : store.hiddenChannels) {
            if (!item.equals(entry)) {
                hidden.add(item);
            }
        }
        // The channel store receives the filtered list before the config is saved.
        engine.channelStore.state = ChannelStoreState.copy(store, null, null, null, hidden, null, null, null, null, null, null, 1015);
        // While config saving is suspended, only the in-memory store changes; the channels are
        // published either way.
        if (!engine.configSaveSuspended) {
            engine.saveConfig(LoadedConfig.copy(engine.config, null, hidden, null, null, false, false, false, false, false, null, null, null,
                    null, null, null, null, null, null, null, false, null, null, 0L, null, false, null, false, null, null, 536870909));
        }
        engine.publishChannels();
    }
}
