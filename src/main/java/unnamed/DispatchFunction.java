/*
 * Implements one FormatListener whose invoke does one of twenty unrelated jobs, chosen by the kind
 * fixed at construction. Each case casts the captured target and the argument to the types it
 * expects, so a kind paired with the wrong target throws ClassCastException. Several cases turn a
 * Settings or ChannelState into an updated copy. Others write preferences, update views, or
 * forward to another object, and return Unit.
 */
package unnamed;

import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidx.appcompat.app.AppCompatDelegate;

import java.time.chrono.ChronoZonedDateTime;

import java.util.HashSet;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.AbstractCollection;
import kotlin.text.StringsKt;

public final class DispatchFunction implements FormatListener {

    /**
     * Selects the switch case in invoke; any value outside 0 to 18 reaches the default case.
     */
    public final int kind;

    /**
     * Object the chosen case works on; its type must match kind.
     */
    public final Object target;

    /**
     * Fixes kind 13, so invoke completes the callback with null.
     */
    public DispatchFunction(CompletionCallback callback, CallbackSource source) {
        this.kind = 13;
        this.target = callback;
    }

    public DispatchFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object it) {
        String themeName;
        Unit unit = Unit.INSTANCE;
        Object captured = this.target;
        int which = this.kind;
        switch (which) {
            case 0:
                // Prints "(this Collection)" when an element is the collection itself, which stops
                // toString from recursing forever.
                return it == ((AbstractCollection) captured) ? "(this Collection)" : String.valueOf(it);
            case 1:
                IoErrorHolder holder = (IoErrorHolder) captured;
                // Records the I/O failure and ignores the argument.
                holder.ioFailed = true;
                return unit;
            case 2:
                List<? extends ListEntry> list = (List) captured;
                Settings state = (Settings) it;
                // True when at least one entry is active; a null list fails here just as an empty check would.
                boolean anyActive = false;
                if (list == null || !list.isEmpty()) {
                    for (ListEntry listEntry : list) {
                        if (listEntry.isActive()) {
                            anyActive = true;
                            break;
                        }
                    }
                }
                // Returns a copy of the state carrying the computed active flag and the list as
                // its new values.
                return Settings.copy(state, anyActive, false, list, null, null, null, null, null, null, false, false, false, false,
                        false, null, null, null, false, null, null, null, null, null, null, null, null, null, null,
                        null, null, false, null, null, 0L, null, false, null, false, false, null, null, null, null,
                        false, false, null, false, false, false, false, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null,
                        null, false, null, null, -6, -1, 8191);
            case 3:
                Throwable error = (Throwable) captured;
                ChannelState current = (ChannelState) it;
                // Failure is recorded only while EPG parsing is in progress; in any other stage
                // the state is returned unchanged. An error without a message gets a built-in
                // fallback text.
                ChannelState parsingState = current.loadStage == LoadStage.PARSING_EPG ? current : null;
                if (parsingState != null) {
                    String message = error.getMessage();
                    current = ChannelState.copy(parsingState, null, 0, null, null, 0, 0, null, null, null, null, null, null, 0, 0, 0, 0, null, null, LoadStage.FAILED, EpgStatus.FAILED, message == null ? "\u5237\u65b0\u5931\u8d25\u3002" : message, 0, 0, 0, 0, null, 65273855);
                }
                return current;
            case 4:
                StateFragment fragment = (StateFragment) captured;
                Settings fragmentState = (Settings) it;
                // Copies the settings with the fragment's four values placed into the matching
                // fields.
                return Settings.copy(fragmentState, false, false, null, null, null, null, null, null, null, false, false, false, false,
                        false, null, null, null, false, null, null, null, null, null, null, null, null, null, null,
                        null, null, false, null, null, 0L, null, false, null, false, false, null, null, null, null,
                        false, false, null, false, false, false, false, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, fragment.first, fragment.second, fragment.third, fragment.fourth, null, null, null, false, null,
                        null, false, null, null, -1, -1, 8176);
            case 5:
                PlaybackEvent result = (PlaybackEvent) captured;
                Settings eventState = (Settings) it;
                // Copies the settings carrying the captured playback event.
                return Settings.copy(eventState, false, false, null, null, null, null, null, null, null, false, false, false, false,
                        false, null, null, null, false, null, null, null, null, null, null, null, null, null, null,
                        null, null, false, null, null, 0L, null, false, null, false, false, null, null, null, null,
                        false, false, null, false, false, false, false, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null,
                        result, false, null, null, -1, -1, 7679);
            case 6:
                RefreshResult refresh = (RefreshResult) captured;
                ChannelState channel = (ChannelState) it;
                String errorMessage = refresh.errorMessage;
                // Unlike case 3 this applies in any stage: a null error message gives COMPLETE and
                // READY, a message gives FAILED on both and keeps the message.
                return ChannelState.copy(channel, null, 0, null, null, 0, 0, null, null, null, null, null, null, 0, 0, 0, 0, null, null, errorMessage == null ? LoadStage.COMPLETE : LoadStage.FAILED, errorMessage == null ? EpgStatus.READY : EpgStatus.FAILED, errorMessage, 0, 0, 0, 0, null, 65273855);
            case 7:
                Network network = (Network) it;
                NetworkCapabilities networkCapabilities = ((ConnectivityManager) captured).getNetworkCapabilities(network);
                // Transports 1, 3 and 4 are NetworkCapabilities' Wi-Fi, Ethernet and VPN
                // constants. The result is true only for known capabilities on Wi-Fi or Ethernet
                // without a VPN, so Wi-Fi behind a VPN gives false.
                return Boolean.valueOf((networkCapabilities == null || networkCapabilities.hasTransport(4) || !(networkCapabilities.hasTransport(1) || networkCapabilities.hasTransport(3))) ? false : true);
            case 8:
                ConsentStore store = (ConsentStore) captured;
                ThemeMode theme = (ThemeMode) it;
                SharedPreferences.Editor editor = store.preferences.edit();
                // Ordinals 0, 1 and 2 map to dark, light and system. Any other ordinal reaches
                // Branches.unreachable and returns null before anything is saved.
                int ordinal = theme.ordinal();
                if (ordinal == 0) {
                    themeName = "dark";
                } else if (ordinal == 1) {
                    themeName = "light";
                } else {
                    if (ordinal != 2) {
                        Branches.unreachable();
                        return null;
                    }
                    themeName = "system";
                }
                // apply writes asynchronously, and the night mode below is set without waiting for
                // the write.
                editor.putString("app_theme_mode", themeName).apply();
                int nightMode;
                int modeOrdinal = theme.ordinal();
                // 2, 1 and -1 are AppCompatDelegate's night-yes, night-no and follow-system modes,
                // matching the theme saved above.
                if (modeOrdinal == 0) {
                    nightMode = 2;
                } else if (modeOrdinal == 1) {
                    nightMode = 1;
                } else {
                    if (modeOrdinal != 2) {
                        Branches.unreachable();
                        return null;
                    }
                    nightMode = -1;
                }
                // Changes the night mode for the whole app, not only for this screen.
                AppCompatDelegate.setDefaultNightMode(nightMode);
                return unit;
            case 9:
                ConsentStore fontStore = (ConsentStore) captured;
                FontSize fontSize = (FontSize) it;
                SharedPreferences.Editor fontEditor = fontStore.preferences.edit();
                String size;
                // Maps ordinals 0 to 2 to small, medium and large; this case only stores the
                // choice and touches no view.
                int sizeOrdinal = fontSize.ordinal();
                if (sizeOrdinal == 0) {
                    size = "small";
                } else if (sizeOrdinal == 1) {
                    size = "medium";
                } else {
                    if (sizeOrdinal != 2) {
                        Branches.unreachable();
                        return null;
                    }
                    size = "large";
                }
                fontEditor.putString("app_font_size", size).apply();
                return unit;
            case 10:
                MobileLayout layout = (MobileLayout) captured;
                NotifyRequest notifyRequest = (NotifyRequest) it;
                ModalEntry entry = null;
                // Only immediate requests push their payload onto the modal stack; other requests
                // are dropped.
                if (notifyRequest.immediate) {
                    entry = new ModalEntry(notifyRequest.payload);
                }
                if (entry != null) {
                    layout.modalStack.push(entry.content);
                }
                return unit;
            case 11:
                SettingsPaneView paneView = (SettingsPaneView) captured;
                SettingsNavigationItem settingsItem = (SettingsNavigationItem) it;
                SettingsSection section = settingsItem.section;
                // Marks the detail pane as open before rebinding. The rebind needs existing state,
                // but the listener below is notified either way.
                paneView.detailOpen = true;
                Settings settings = paneView.state;
                if (settings != null) {
                    // Rebinds the pane with a settings copy whose selected section is the chosen
                    // one, keeping the current language.
                    paneView.bind(Settings.copy(settings, false, false, null, null, null, null, null, null, null, false, false, false,
                            false, false, null, null, null, false, null, null, null, null, null, null, null, null,
                            null, null, null, null, false, null, null, 0L, null, false, null, false, false, null,
                            null, null, null, false, false, null, false, false, false, false, null, section, null, null,
                            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                            null, null, false, null, null, false, null, null, -1, -524289, 8191), paneView.language);
                }
                paneView.listener.invoke(new SectionSelected(section));
                return unit;
            case 12:
                PendingInput input = (PendingInput) captured;
                String text = (String) it;
                // Hides the input before the text reaches the callback.
                input.setShowing(false);
                ((FormatListener) input.callback).invoke(text);
                return unit;
            case 13:
                CompletionCallback callback = (CompletionCallback) captured;
                callback.complete(null);
                return unit;
            case 14:
                HashSet<String> set = (HashSet) captured;
                String value = (String) it;
                // True when the captured set holds the string.
                return Boolean.valueOf(set.contains(value));
            case 15:
                TaskEntry task = (TaskEntry) captured;
                // Cancels the entry's job; the argument is ignored.
                task.job.cancel();
                return unit;
            case 16:
                TimeWindow window = (TimeWindow) captured;
                ScheduleItem item = (ScheduleItem) it;
                ChronoZonedDateTime start = item.start;
                ChronoZonedDateTime end = item.end;
                boolean blank = StringsKt.isBlank(item.title);
                // True only for a non-blank title, an end after the start, and overlap with the
                // window. For a 10:00 to 11:00 window, an item from 10:59 to 12:00 passes, while
                // one from 11:00 to 12:00 fails because its start is not before the window's end.
                return Boolean.valueOf((blank || end.toInstant().compareTo(start.toInstant()) <= 0 || end.toInstant().compareTo(window.start) <= 0 || start.toInstant().compareTo(window.end) >= 0) ? false : true);
            case 17:
                ValueReceiver receiver = (ValueReceiver) captured;
                ReceivedValue received = (ReceivedValue) it;
                // Stores the received value on the receiver.
                receiver.value = received;
                return unit;
            case 18:
                Dispatcher dispatcher = (Dispatcher) captured;
                DispatchItem dispatchItem = (DispatchItem) it;
                return dispatcher.dispatch(dispatchItem);
            default:
                // Any kind outside 0 to 18 lands here and returns the provider's value.
                ValueProvider provider = (ValueProvider) captured;
                return provider.get();
        }
    }
}
