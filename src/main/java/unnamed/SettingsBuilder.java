/*
 * Turns a Settings snapshot into the SettingsState of one settings page: a title, an optional
 * subtitle and a list of rows. buildState switches on the screen, treating null as HOME. Form, QR,
 * EPG, clock and key-binding screens get their own pages, and every other screen falls through to
 * section(), which builds the page for the selected section. The source form and the EPG URL field
 * read the typed-in drafts from the settingsController of the main activity's active controller
 * when the context is that activity. Rows come from small factories that fill SettingsItem's
 * positional constructor, and each row carries the action object its tap sends.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Pair;

import xyz.nb9.xptv.mobile.R;

/**
 * Builds the settings screen: the home rows (sections()) and, for the state's page and section,
 * the detail title, subtitle and rows (buildState). Each row carries the action its tap sends to
 * RefreshSource.execute.
 */
public final class SettingsBuilder {
    public static final String APP_VERSION = "0.4.9";

    private SettingsBuilder() {
    }

    /** The settings home rows, in SettingsSection order. */
    public static List sections() {
        // Arrays.asList gives a fixed-size view of the array, so the copy is what lets callers add
        // or remove rows.
        return new ArrayList(Arrays.asList(SettingsSection.values()));
    }

    /** Logs an app event with its fields. */
    public static void logEvent(String name, Pair... fields) {
        // Builds one line such as "name a=1 b=x" from logEvent("name", Pair(a,1), Pair(b,x)), then
        // logs it at info level under DiagnosticsLog.TAG.
        StringBuilder text = new StringBuilder(name);
        for (Pair field : fields) {
            text.append(' ').append(field.getFirst()).append('=').append(field.getSecond());
        }
        Log.i(DiagnosticsLog.TAG, text.toString());
    }

    /** The detail page of state: its title, subtitle and rows. */
    public static SettingsState buildState(Context context, Settings state, String language) {
        // One list is created per call and passed to whichever page builder runs, which appends
        // its rows and wraps the list in the returned state.
        ArrayList items = new ArrayList();
        // A null screen becomes HOME, which no case matches, so it reaches the default branch and
        // the selected section's page.
        ScreenType screen = state.screen != null ? state.screen : ScreenType.HOME;
        switch (screen) {
            case SOURCE_FORM:
            case SOURCE_TYPE_PICKER:
                return sourceForm(context, state, items);
            case SOURCE_WEB_QR:
                return webQr(context, state, items);
            case DEFAULT_EPG_CONFIG_FORM:
            case DEFAULT_EPG_URL_INPUT:
                // While the form is open the field shows what was typed (RefreshSource's draft), else the saved URL.
                RefreshSource epgForm = context instanceof xyz.nb9.xptv.MainActivity && ((xyz.nb9.xptv.MainActivity) context).activeController != null
                        ? ((xyz.nb9.xptv.MainActivity) context).activeController.settingsController : null;
                items.add(input("default_epg_url", context.getString(R.string.i6_default_epg_url),
                        epgForm != null && epgForm.defaultEpgUrlDraft != null ? epgForm.defaultEpgUrlDraft : state.defaultEpgUrl, TextKey.DEFAULT_EPG_URL));
                String interval = null;
                // The loop does not stop at the first match, so the last option whose value equals
                // the stored interval gives the label. If no option matches, interval stays null
                // and the row has no second line.
                for (Object item : AppHelpers.getEpgRefreshOptions()) {
                    if (((OptionEntry) item).value == state.epgRefreshIntervalMs) {
                        interval = context.getString(((OptionEntry) item).labelRes);
                    }
                }
                items.add(action("epg_interval", context.getString(R.string.h6_epg_refresh_interval), interval,
                        new SettingsCommand("open", ScreenType.DEFAULT_EPG_INTERVAL_PICKER)));
                items.add(action("save_default_epg", context.getString(R.string.i6_save), null, new SettingsCommand("save_default_epg", null)));
                return new SettingsState(context.getString(R.string.settings_default_epg_section), null, items);
            case DEFAULT_EPG_INTERVAL_PICKER:
                // The refresh choices (0 = off); picking one returns to the EPG form.
                for (Object item : AppHelpers.getEpgRefreshOptions()) {
                    OptionEntry option = (OptionEntry) item;
                    // Ids combine prefix and value, so an option with value 0 gets the id
                    // "epg_interval_0", and each option's id stays distinct as long as the values
                    // are distinct.
                    items.add(radio("epg_interval_" + option.value, context.getString(option.labelRes), option.value == state.epgRefreshIntervalMs,
                            new SettingsCommand("epg_interval", option.value)));
                }
                return new SettingsState(context.getString(R.string.h6_epg_refresh_interval), null, items);
            case CLOCK:
            case CLOCK_POSITION:
            case CLOCK_FORMAT:
                // CLOCK, CLOCK_POSITION and CLOCK_FORMAT all build the same page, listing every
                // position radio and then every format radio. The "clock_position_" and
                // "clock_format_" prefixes keep ids from colliding when two enum constants share a
                // name.
                for (ClockPosition position : ClockPosition.values()) {
                    items.add(radio("clock_position_" + position.name(), label(context, position.name()), position == state.clockPosition,
                            new SettingsCommand("clock_position", position)));
                }
                for (TimeFormat format : TimeFormat.values()) {
                    items.add(radio("clock_format_" + format.name(), label(context, format.name()), format == state.clockFormat,
                            new SettingsCommand("clock_format", format)));
                }
                return new SettingsState(context.getString(R.string.i6_clock), null, items);
            case KEY_CUSTOMIZATION_KEY:
            case KEY_CUSTOMIZATION_ACTION:
                // String.valueOf turns a null selectedPlaybackKey into the text "null", which
                // label then looks up like any other name.
                items.add(info("key", label(context, String.valueOf(state.selectedPlaybackKey)), null));
                // The actions the selected key can be bound to.
                for (KeyAction keyAction : KeyAction.values()) {
                    items.add(action("bind_" + keyAction.name(), label(context, keyAction.name()), null, new SettingsCommand("bind_key", keyAction)));
                }
                return new SettingsState(context.getString(R.string.settings_keymap_section), null, items);
            default:
                // With no selected section the page defaults to source management.
                return section(context, state, language, state.selectedSection != null ? state.selectedSection : SettingsSection.SOURCE_MANAGEMENT,
                        items);
        }
    }

    private static SettingsState section(Context context, Settings state, String language, SettingsSection section, ArrayList items) {
        switch (section) {
            case SOURCE_MANAGEMENT:
                // Each source's second line is its Xtream server URL when it has an Xtream config,
                // else its M3U URL. The selected-source test fills two flag slots, and membership
                // in loadingSources fills the same slot that the QR and update rows use for their
                // busy state. A tap switches to the source, and the last action slot edits it.
                // Every playlist.id must be non-null, since equals is called on it.
                for (Object item : state.sources) {
                    Playlist playlist = (Playlist) item;
                    items.add(new SettingsItem("source_" + playlist.id, playlist.name, playlist.xtreamConfig != null ? playlist.xtreamConfig.serverUrl
                            : playlist.m3uUrl, null, RemoteItemType.SOURCE, null, playlist.id.equals(state.selectedSourceId), true, false,
                            playlist.id.equals(state.selectedSourceId), state.loadingSources.contains(playlist.id), null, null, null,
                            new SettingsCommand("switch_source", playlist.id), null, new SettingsCommand("edit_source", playlist.id)));
                }
                // The boolean says whether the new draft is Xtream, false here and true on the
                // next row, matching the "source_type" values that the form's radios send.
                items.add(action("add_m3u", context.getString(R.string.i6_add_m3u_source), null, new SettingsCommand("new_source", false)));
                items.add(action("add_xtream", context.getString(R.string.i6_add_xtream_source), null, new SettingsCommand("new_source", true)));
                items.add(action("import_file", context.getString(R.string.i6_import_file), null, new SettingsCommand("import_file", null)));
                items.add(action("web_qr", context.getString(R.string.i6_add_from_device), null, new SettingsCommand("qr_open", null)));
                items.add(action("refresh_sources", context.getString(R.string.i6_refresh_sources), null, new SettingsCommand("refresh_sources", null)));
                // The subtitle fills the count pattern with the number of sources, so an empty
                // list shows a count of 0 and only the five action rows.
                return new SettingsState(context.getString(R.string.settings_source_management),
                        context.getString(R.string.native_settings_source_count_pattern, state.sources.size()), items);
            case PLAYBACK:
                for (AutoMode mode : AutoMode.values()) {
                    // AUTO and HARDWARE each have their own label, and every other mode gets the
                    // software label. These rows send SelectPlaybackDecoderMode rather than a
                    // SettingsCommand, and a radio is checked when its mode equals
                    // state.playbackSource.
                    items.add(radio("decoder_" + mode.name(), context.getString(mode == AutoMode.AUTO ? R.string.settings_decoder_auto
                            : mode == AutoMode.HARDWARE ? R.string.settings_decoder_hardware : R.string.settings_decoder_software),
                            mode == state.playbackSource, new SelectPlaybackDecoderMode(mode)));
                }
                return new SettingsState(context.getString(R.string.settings_playback_section), null, items);
            case DEFAULT_EPG:
                items.add(toggle("epg_enabled", context.getString(R.string.settings_default_epg_section), state.epgEnabled,
                        new SettingsCommand("epg_enabled", null)));
                // This row shows the saved URL as its second line and opens
                // DEFAULT_EPG_CONFIG_FORM, which buildState handles before section() is ever
                // reached.
                items.add(action("epg_url", context.getString(R.string.i6_default_epg_url), state.defaultEpgUrl,
                        new SettingsCommand("open", ScreenType.DEFAULT_EPG_CONFIG_FORM)));
                return new SettingsState(context.getString(R.string.settings_default_epg_section), null, items);
            case CHANNEL_PRELOAD:
                for (PreloadMode mode : PreloadMode.values()) {
                    // DISABLED, NEXT and PREVIOUS each map to their own label, and any other mode
                    // gets the "both" label.
                    items.add(radio("preload_" + mode.name(), context.getString(mode == PreloadMode.DISABLED ? R.string.settings_preload_disabled
                            : mode == PreloadMode.NEXT ? R.string.settings_preload_next : mode == PreloadMode.PREVIOUS
                            ? R.string.settings_preload_previous : R.string.settings_preload_both), mode == state.preloadMode,
                            new SettingsCommand("preload", mode)));
                }
                return new SettingsState(context.getString(R.string.settings_channel_preload), null, items);
            case THEME:
                for (ThemeMode mode : ThemeMode.values()) {
                    // DARK and LIGHT have their own labels, and any other theme mode gets the
                    // system label. The font-size radios that follow use the label() lookup
                    // instead.
                    items.add(radio("theme_" + mode.name(), context.getString(mode == ThemeMode.DARK ? R.string.settings_theme_dark
                            : mode == ThemeMode.LIGHT ? R.string.settings_theme_light : R.string.settings_theme_system), mode == state.theme,
                            new SettingsCommand("theme", mode)));
                }
                for (FontSize size : FontSize.values()) {
                    items.add(radio("font_" + size.name(), label(context, size.name()), size == state.fontSize, new SettingsCommand("font", size)));
                }
                items.add(action("clock", context.getString(R.string.i6_clock), null, new SettingsCommand("open", ScreenType.CLOCK)));
                return new SettingsState(context.getString(R.string.settings_theme_section), null, items);
            case STARTUP:
                // The detail fills native_settings_default_home_detail with the startup section's
                // own title as its argument.
                items.add(action("default_home", context.getString(R.string.settings_startup_section),
                        context.getString(R.string.native_settings_default_home_detail, context.getString(R.string.settings_startup_section)),
                        new SettingsCommand("default_home", null)));
                return new SettingsState(context.getString(R.string.settings_startup_section), null, items);
            case KEY_CUSTOMIZATION:
                // Each key shows its current action: its stored binding, else what it does unbound (MainScreenController.handleKeyDown).
                java.util.Map bindings = ((xyz.nb9.xptv.MainActivity) context).playerEngine.config.keyBindings.bindings;
                for (KeyCode key : KeyCode.values()) {
                    // Only the SHORT-press binding is read. An unbound CHANNEL_UP or CHANNEL_DOWN
                    // shows its own key name, and any other unbound key shows NONE, so an unbound
                    // CHANNEL_UP displays label(context, "CHANNEL_UP").
                    Object bound = bindings.get(new KeyBinding(key, PressType.SHORT));
                    String current = bound != null ? ((KeyAction) bound).name() : key == KeyCode.CHANNEL_UP || key == KeyCode.CHANNEL_DOWN ? key.name() : KeyAction.NONE.name();
                    items.add(action("key_" + key.name(), label(context, key.name()), label(context, current), new SettingsCommand("select_key", key)));
                }
                return new SettingsState(context.getString(R.string.settings_keymap_section), null, items);
            case APP_UPDATE:
                items.add(toggle("auto_update", context.getString(R.string.settings_app_update_section), state.autoUpdateEnabled,
                        new SettingsCommand("auto_update", null)));
                // While a check runs, the row is disabled and marked busy. When an update
                // notification is pending, the title changes to the install text and the pending
                // state fills the flag slot.
                items.add(new SettingsItem("check_update", context.getString(state.appUpdateNotificationPending ? R.string.h6_install_update : R.string.i6_check_update), null, null, RemoteItemType.ACTION, null, null,
                        !state.appUpdateChecking, false, state.appUpdateNotificationPending, state.appUpdateChecking, null, null, null,
                        new SettingsCommand("check_update", null), null, null));
                return new SettingsState(context.getString(R.string.settings_app_update_section), null, items);
            case HIDDEN_CHANNELS:
                for (Object item : state.hiddenChannels) {
                    UrlEntry entry = (UrlEntry) item;
                    // The id joins the entry's type and id, so two hidden entries with the same id
                    // but different types still get distinct rows. Tapping sends the entry itself
                    // with "unhide".
                    items.add(action("hidden_" + entry.type + "_" + entry.id, entry.name, context.getString(R.string.i6_unhide),
                            new SettingsCommand("unhide", entry)));
                }
                return new SettingsState(context.getString(R.string.native_settings_hidden_title),
                        context.getString(R.string.native_settings_hidden_count_pattern, state.hiddenChannels.size()), items);
            case LANGUAGE:
                // The system option is checked for a null or empty language, and choosing it sends
                // an empty language code. The other two options are checked only on an exact match
                // of "en" or "zh-CN".
                items.add(radio("language_system", context.getString(R.string.settings_language_system), language == null || language.isEmpty(),
                        new SelectLanguageAction("")));
                items.add(radio("language_en", context.getString(R.string.settings_language_english), "en".equals(language),
                        new SelectLanguageAction("en")));
                items.add(radio("language_zh", context.getString(R.string.settings_language_zh_cn), "zh-CN".equals(language),
                        new SelectLanguageAction("zh-CN")));
                return new SettingsState(context.getString(R.string.settings_language_section), null, items);
            default:
                // Any section not matched above gets the about page: the version info row, the two
                // legal documents and diagnostics.
                items.add(info("version", context.getString(R.string.i6_version), APP_VERSION));
                items.add(action("user_agreement", context.getString(R.string.i6_user_agreement), null,
                        new SettingsCommand("legal", LegalDocument.USER_AGREEMENT)));
                items.add(action("privacy_policy", context.getString(R.string.i6_privacy_policy), null,
                        new SettingsCommand("legal", LegalDocument.PRIVACY_POLICY)));
                items.add(action("diagnostics", context.getString(R.string.i6_diagnostics), null, new SettingsCommand("diagnostics", null)));
                return new SettingsState(context.getString(R.string.settings_about_section), null, items);
        }
    }

    private static SettingsState sourceForm(Context context, Settings state, ArrayList items) {
        // The lookup mirrors the EPG form's: with any other context, or no active controller, form
        // stays null and the page shows empty fields.
        RefreshSource form = null;
        if (context instanceof xyz.nb9.xptv.MainActivity && ((xyz.nb9.xptv.MainActivity) context).activeController != null) {
            form = ((xyz.nb9.xptv.MainActivity) context).activeController.settingsController;
        }
        // Without a form the layout is M3U, so the Xtream branch below runs only when form is
        // non-null and may read its fields directly.
        boolean xtream = form != null && form.draftXtream;
        items.add(radio("type_m3u", context.getString(R.string.i6_add_m3u_source), !xtream, new SettingsCommand("source_type", false)));
        items.add(radio("type_xtream", context.getString(R.string.i6_add_xtream_source), xtream, new SettingsCommand("source_type", true)));
        items.add(input("name", context.getString(R.string.i6_source_name), form != null ? form.draftName : "", TextKey.SOURCE_NAME));
        if (xtream) {
            items.add(input("server", context.getString(R.string.i6_xtream_server), form.draftUrl, TextKey.XTREAM_SERVER));
            items.add(input("user", context.getString(R.string.i6_xtream_user), form.draftUser, TextKey.XTREAM_USER));
            // PasswordKind.INSTANCE is the key that input() checks to set the password flag, so
            // only this field is marked as a password.
            items.add(input("password", context.getString(R.string.i6_xtream_password), form.draftPassword, PasswordKind.INSTANCE));
        } else {
            // The M3U layout has a single URL field, backed by the same draftUrl that the Xtream
            // layout uses for its server.
            items.add(input("url", context.getString(R.string.i6_source_url), form != null ? form.draftUrl : "", TextKey.SOURCE_URL));
        }
        items.add(input("epg_url", context.getString(R.string.i6_source_epg_url), form != null ? form.draftEpgUrl : "", TextKey.SOURCE_EPG_URL));
        items.add(input("logo", context.getString(R.string.i6_source_logo), form != null ? form.draftLogo : "", LogoKind.INSTANCE));
        items.add(input("headers", context.getString(R.string.i6_source_headers), form != null ? form.draftHeaders : "", HeadersKind.INSTANCE));
        items.add(action("save", context.getString(R.string.i6_save), null, new SettingsCommand("save_source", null)));
        // The delete row appears only when the draft has an id, which means an existing source is
        // being edited rather than a new one added.
        if (form != null && form.draftId != null) {
            items.add(action("delete", context.getString(R.string.action_delete_source), null, new SettingsCommand("delete_source", form.draftId)));
        }
        return new SettingsState(context.getString(R.string.settings_source_management), null, items);
    }

    private static SettingsState webQr(Context context, Settings state, ArrayList items) {
        PlaybackEvent event = state.event;
        // A message takes precedence over the address label. With no event there is no supporting
        // text and no URL, and event == null fills the busy slot, so the page shows as loading.
        String supporting = event == null ? null : event.message != null ? event.message : event.addressLabel;
        items.add(new SettingsItem("qr", context.getString(R.string.i6_add_from_device), supporting, event != null ? event.url : null,
                RemoteItemType.QR_PAGE, null, null, true, false, false, event == null, null, null, null, null, null, null));
        items.add(action("qr_next", context.getString(R.string.i6_next_address), null, new SettingsCommand("qr_next", null)));
        items.add(action("qr_close", context.getString(R.string.i6_close), null, new SettingsCommand("qr_close", null)));
        return new SettingsState(context.getString(R.string.i6_add_from_device), null, items);
    }

    /** An option's label: the string resource "option_" + its enum name in lower case, in the app's language. */
    private static String label(Context context, String name) {
        // getIdentifier returns 0 when no such string exists, and the raw name is then shown, so
        // "NONE" looks up option_none and displays "NONE" when that string is missing. Locale.ROOT
        // keeps the lower-casing the same on every device locale.
        int id = context.getResources().getIdentifier("option_" + name.toLowerCase(java.util.Locale.ROOT), "string", context.getPackageName());
        return id != 0 ? context.getString(id) : name;
    }

    // action and info rows give their value as the second line, so it shows once (LiveSettingsAdapter shows a plain value there and beside the row).
    private static SettingsItem action(String id, String title, String value, ChannelUpdate action) {
        // Action rows are enabled, carry no checked state and put their tap action in the action
        // slot.
        return new SettingsItem(id, title, value, null, RemoteItemType.ACTION, null, null, true, false, false, false, null, null, null, action,
                null, null);
    }

    private static SettingsItem radio(String id, String title, boolean checked, ChannelUpdate action) {
        // Radios have no second line, and their checked state goes in the same slot that toggles
        // use.
        return new SettingsItem(id, title, null, null, RemoteItemType.RADIO, null, checked, true, false, false, false, null, null, null, action,
                null, null);
    }

    private static SettingsItem toggle(String id, String title, boolean checked, ChannelUpdate action) {
        return new SettingsItem(id, title, null, null, RemoteItemType.TOGGLE, null, checked, true, false, false, false, null, null, null, action,
                null, null);
    }

    private static SettingsItem input(String id, String title, String value, SettingsTextKey key) {
        // A null draft becomes an empty string, so an input row always carries text, and only
        // PasswordKind.INSTANCE sets the password flag.
        return new SettingsItem(id, title, null, value != null ? value : "", RemoteItemType.INPUT, key, null, true,
                key == PasswordKind.INSTANCE, false, false, null, null, null, null, null, null);
    }

    private static SettingsItem info(String id, String title, String value) {
        // Info rows pass null for every action slot, so they carry nothing for a tap to send.
        return new SettingsItem(id, title, value, null, RemoteItemType.INFO, null, null, true, false, false, false, null, null, null, null, null,
                null);
    }
}
