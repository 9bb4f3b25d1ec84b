/*
 * Maps one input object to one result, with the conversion chosen by the kind fixed at
 * construction. The cases share only the local constants set before the switch. They format a map
 * entry or byte as text, pick a dispatcher from a coroutine context element, open URL connections,
 * and move a ChannelState between load stages. Others log EPG load events, walk network link
 * addresses, trim and test strings, apply app locales, and build regex group sequences. The last
 * two read the playback_state and selected_line_audio_tracks tables. Every case runs in one try
 * block whose catch passes any Throwable to rethrow, so checked exceptions reach the caller
 * unwrapped.
 */
package unnamed;

import android.net.LinkAddress;
import android.net.LinkProperties;

import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.ranges.RangesKt;
import kotlin.sequences.FilteringSequence;
import kotlin.sequences.Sequence;
import kotlin.sequences.TransformingSequence;
import kotlin.text.CharsKt;
import kotlin.text.MatchGroupCollection;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineDispatcher;

import xyz.nb9.xptv.MainActivity;

/**
 * Each kind selects an unrelated conversion; input is cast to the type that case expects, so a
 * mismatched input throws ClassCastException.
 */
public final class ValueMapper implements FormatListener {
  /**
   * Any value outside 0-28 falls to the default branch, which casts the input to Database and
   * queries selected_line_audio_tracks.
   */
  public final int kind;
  public ValueMapper(int kind) {
    this.kind = kind;
  }
  @Override
  public final Object invoke(Object input) {
    // Wrapping the whole switch lets checked exceptions from openConnection or the database leave
    // invoke, whose signature declares none.
    try {
      // Serves cases 5, 6, 8, 11 and 13 both as the stage they assign and as the stage they test
      // for.
      LoadStage parsingStage = LoadStage.PARSING_EPG;
      String empty = "";
      Unit unit = Unit.INSTANCE;
      switch (kind) {
        case 0:
          {
            Map.Entry entry = (Map.Entry) input;
            // getClass() is called only to throw NullPointerException at once on null input; later
            // cases repeat this pattern.
            entry.getClass();
            String key = (String) entry.getKey();
            ChannelState channelState = (ChannelState) entry.getValue();
            Long loadedAt = channelState.loadedAt;
            String loadedAtText = loadedAt != null ? loadedAt.toString() : null;
            return JoinUtils.joinToString(
                    ArraysKt.asList(
                            new String[] {key, loadedAtText != null ? loadedAtText : empty, String.valueOf(channelState.revision)}),
                    "\u001f",
                    null,
                    null,
                    null,
                    62);
        }
        case 1:
          {
            // Masking with 255 maps a signed byte to 0-255, so -1 becomes 255 and "ff";
            // Integer.toString drops leading zeros, giving "a" for 10 before padStart gets width 2.
            int value = ((Byte) input).byteValue() & 255;
            CharsKt.checkRadix(16);
            String hex = Integer.toString(value, 16);
            hex.getClass();
            return StringsKt.padStart(hex, 2, '0');
          }
        case 2:
          {
            CoroutineContext.Element element = (CoroutineContext.Element) input;
            // Elements that are not a CoroutineDispatcher yield null rather than throwing.
            return element instanceof CoroutineDispatcher ? (CoroutineDispatcher) element : null;
          }
        case 3:
          {
            // openConnection only creates the connection object and does not connect. The cast
            // throws ClassCastException for a URL whose protocol is not HTTP or HTTPS.
            URL url = (URL) input;
            url.getClass();
            return (HttpURLConnection) url.openConnection();
          }
        case 4:
        {
          // Same as case 3.
          URL url = (URL) input;
          url.getClass();
          return (HttpURLConnection) url.openConnection();
        }
        case 5:
          {
            ChannelState state = (ChannelState) input;
            state.getClass();
            // Puts the state into PARSING_EPG with EpgStatus.PARSING whatever its current stage,
            // returning the result of ChannelState.copy.
            return ChannelState.copy(
                    state, null, 0, null, null, 0, 0, null, null, null, null, null, null, 0, 0, 0, 0, null, null, parsingStage, EpgStatus.PARSING, null, 0, 0, 0, 0, null, 65273855);
        }
        case 6:
          {
            ChannelState state = (ChannelState) input;
            state.getClass();
            ChannelState parsingState = null;
            // Only a state currently in PARSING_EPG moves to COMPLETE with EpgStatus.READY. A
            // state in any other stage is returned as the same object, so repeated calls never
            // touch a finished state.
            if (state.loadStage == parsingStage) {
              parsingState = state;
            }
            return parsingState != null
                    ? ChannelState.copy(parsingState, null, 0, null, null, 0, 0, null, null, null, null, null, null, 0, 0, 0, 0, null, null, LoadStage.COMPLETE, EpgStatus.READY, null, 0, 0, 0, 0, null, 65273855)
                    : state;
        }
        case 7:
          {
            ChannelState state = (ChannelState) input;
            state.getClass();
            // Unconditionally sets COMPLETE with EpgStatus.NOT_CONFIGURED and attaches the fixed
            // message string.
            return ChannelState.copy(
                    state, null, 0, null, null, 0, 0, null, null, null, null, null, null, 0, 0, 0, 0, null, null, LoadStage.COMPLETE, EpgStatus.NOT_CONFIGURED, "\u672a\u914d\u7f6e\u8282\u76ee\u5355", 0, 0, 0, 0, null, 65273855);
        }
        case 8:
          {
            ChannelState state = (ChannelState) input;
            state.getClass();
            ChannelState parsingState = null;
            // Conditional form of case 7: only a state still in PARSING_EPG is marked
            // NOT_CONFIGURED; any other state comes back unchanged.
            if (state.loadStage == parsingStage) {
              parsingState = state;
            }
            return parsingState != null
                    ? ChannelState.copy(parsingState, null, 0, null, null, 0, 0, null, null, null, null, null, null, 0, 0, 0, 0, null, null, LoadStage.COMPLETE, EpgStatus.NOT_CONFIGURED, "\u672a\u914d\u7f6e\u8282\u76ee\u5355", 0, 0, 0, 0, null, 65273855)
                    : state;
        }
        case 9:
          {
            ChannelState state = (ChannelState) input;
            state.getClass();
            // Delegates the whole conversion to ChannelMapper.map.
            return ChannelMapper.map(state);
          }
        case 10:
          {
            EpgLoadEvent event = (EpgLoadEvent) input;
            event.getClass();
            int channelCount = event.channelCount;
            String sourceId = event.sourceId;
            // Branches on the enum ordinal: 0 logs the start, 1 logs completion with timing and
            // error type, anything else calls unreachable() and returns null. Reordering the enum changes
            // which event is logged.
            int phase = event.phase.ordinal();
            if (phase != 0) {
              if (phase != 1) {
                Assertions.unreachable();
                return null;
              }
              SettingsBuilder.logEvent("source_epg_load_completed",
                  new Pair("sourceId", sourceId), new Pair("channelCount", channelCount),
                  new Pair("programmeChannelCount", event.programmeChannelCount),
                  new Pair("elapsedMs", event.elapsedMs),
                  new Pair("errorType", event.errorType));
            } else {
              SettingsBuilder.logEvent("source_epg_load_started",
                  new Pair("sourceId", sourceId),
                  new Pair("channelCount", channelCount));
            }
            // Both logged phases return Unit, while the unreachable branch above returns null.
            return unit;
          }
        case 11:
          {
            ChannelState state = (ChannelState) input;
            state.getClass();
            // Same transition as cases 5 and 13, so the three results match only while their
            // argument lists stay identical.
            return ChannelState.copy(
                    state, null, 0, null, null, 0, 0, null, null, null, null, null, null, 0, 0, 0, 0, null, null, parsingStage, EpgStatus.PARSING, null, 0, 0, 0, 0, null, 65273855);
          }
        case 12:
          {
            ChannelState state = (ChannelState) input;
            state.getClass();
            // Same transition as cases 7 and 14.
            return ChannelState.copy(
                    state, null, 0, null, null, 0, 0, null, null, null, null, null, null, 0, 0, 0, 0, null, null, LoadStage.COMPLETE, EpgStatus.NOT_CONFIGURED, "\u672a\u914d\u7f6e\u8282\u76ee\u5355", 0, 0, 0, 0, null, 65273855);
        }
        case 13:
          {
            ChannelState state = (ChannelState) input;
            state.getClass();
            return ChannelState.copy(
                    state, null, 0, null, null, 0, 0, null, null, null, null, null, null, 0, 0, 0, 0, null, null, parsingStage, EpgStatus.PARSING, null, 0, 0, 0, 0, null, 65273855);
        }
        case 14:
          {
            ChannelState state = (ChannelState) input;
            state.getClass();
            return ChannelState.copy(
                    state, null, 0, null, null, 0, 0, null, null, null, null, null, null, 0, 0, 0, 0, null, null, LoadStage.COMPLETE, EpgStatus.NOT_CONFIGURED, "\u672a\u914d\u7f6e\u8282\u76ee\u5355", 0, 0, 0, 0, null, 65273855);
        }
        case 15:
          {
            LinkProperties linkProperties = (LinkProperties) input;
            linkProperties.getClass();
            List<LinkAddress> linkAddresses = linkProperties.getLinkAddresses();
            linkAddresses.getClass();
            // Returns a lazy sequence over the link's addresses. Cases 16 and 17 then take a
            // LinkAddress to its InetAddress, and an Inet4Address to its text.
            return CollectionsKt.asSequence(linkAddresses);
          }
        case 16:
          // No explicit null check: a null input still fails, with NullPointerException from the
          // method call.
          return ((LinkAddress) input).getAddress();
        case 17:
          {
            // Requires an IPv4 address; an IPv6 InetAddress throws ClassCastException here, so
            // callers must filter to Inet4Address first.
            Inet4Address inet4Address = (Inet4Address) input;
            inet4Address.getClass();
            return inet4Address.getHostAddress();
          }
        case 18:
          {
            String originalName = (String) input;
            originalName.getClass();
            // Strips leading and trailing whitespace, so "  News " becomes "News".
            return StringsKt.trim((CharSequence) originalName).toString();
          }
        case 19:
          {
            String dir = (String) input;
            dir.getClass();
            // Tests length only, so " " counts as non-empty; case 22 does the same.
            return dir.length() > 0;
          }
        case 20:
          {
            String text = (String) input;
            // Null is an accepted input here and becomes the empty string, which is why this case
            // skips the getClass() check.
            return text != null ? text : empty;
          }
        case 21:
          {
            String line = (String) input;
            line.getClass();
            return StringsKt.trim((CharSequence) line).toString();
          }
        case 22:
          {
            String text = (String) input;
            text.getClass();
            return text.length() > 0;
          }
        case 23:
          {
            String url = (String) input;
            url.getClass();
            // True for text whose first character is '#', such as "#comment"; leading spaces
            // defeat the test.
            return StringsKt.startsWith(url, "#", false);
          }
        case 24:
          {
            String languageTags = (String) input;
            String[] mimeTypes = MainActivity.ANY_MIME_TYPES;
            languageTags.getClass();
            // Takes comma-separated language tags such as "en,fr". An empty string gives an empty
            // list, which AppCompat treats as following the system locales.
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(languageTags));
            return unit;
          }
        case 25:
          {
            MatchGroupCollection group = (MatchGroupCollection) input;
            // Walks indices 0 to size-1, where index 0 is the whole match. It keeps those accepted
            // by IndexFunction(group, 0) and maps each kept index through IndexFunction(group, 1).
            // Both stages are lazy and run only when the result is iterated.
            Sequence indices = CollectionsKt.asSequence(RangesKt.until(0, group.size()));
            IndexFunction indexFilter = new IndexFunction(group, 0);
            FilteringSequence filtered = new FilteringSequence(indices, true, indexFilter);
            IndexFunction indexMapper = new IndexFunction(group, 1);
            return new TransformingSequence(filtered, indexMapper);
          }
        case 26:
          {
            MediaLabel row = (MediaLabel) input;
            row.getClass();
            String category = row.id;
            String sourceId = row.sourceId;
            // Pairs the row's id with its sourceId, in that order.
            return new Pair(category, sourceId);
          }
        case 27:
          {
            PlayerSession session = (PlayerSession) input;
            session.getClass();
            // True only when the session is in PlayerState.IDLE; every other state gives false.
            return session.state == PlayerState.IDLE;
          }
        case 28:
          {
            Database db = (Database) input;
            db.getClass();
            // Reads only the single row whose id is 0. Columns are looked up by name, so the
            // column order in the table does not matter.
            Statement statement = db.prepare("SELECT * FROM playback_state WHERE id = 0 LIMIT 1");
            AppConfig config;
            try {
              int idColumn = PlaybackHelpers.columnIndex(statement, "id");
              int selectedSourceIdColumn = PlaybackHelpers.columnIndex(statement, "selectedSourceId");
              int railAutoCollapseColumn = PlaybackHelpers.columnIndex(statement, "railAutoCollapseEnabled");
              int compactMenuModeColumn = PlaybackHelpers.columnIndex(statement, "compactMenuModeEnabled");
              int hideGroupMenuColumn = PlaybackHelpers.columnIndex(statement, "hideGroupMenuEnabled");
              int channelPreviewColumn = PlaybackHelpers.columnIndex(statement, "showChannelPreviewWindow");
              int channelLogosColumn = PlaybackHelpers.columnIndex(statement, "showChannelLogosInList");
              int clockPositionColumn = PlaybackHelpers.columnIndex(statement, "clockPosition");
              int clockTimeFormatColumn = PlaybackHelpers.columnIndex(statement, "clockTimeFormat");
              int channelInfoStyleColumn = PlaybackHelpers.columnIndex(statement, "channelInfoStyle");
              int lastPlayedSourceIdColumn = PlaybackHelpers.columnIndex(statement, "lastPlayedSourceId");
              int lastPlayedStreamUrlColumn = PlaybackHelpers.columnIndex(statement, "lastPlayedStreamUrl");
              int lastPlayedChannelIdColumn = PlaybackHelpers.columnIndex(statement, "lastPlayedChannelId");
              int lastPlayedNameColumn = PlaybackHelpers.columnIndex(statement, "lastPlayedName");
              int defaultEpgEnabledColumn = PlaybackHelpers.columnIndex(statement, "defaultEpgEnabled");
              int defaultEpgUrlColumn = PlaybackHelpers.columnIndex(statement, "defaultEpgUrl");
              int defaultEpgIntervalColumn = PlaybackHelpers.columnIndex(statement, "defaultEpgAutoRefreshIntervalMs");
              int adjacentPreloadColumn = PlaybackHelpers.columnIndex(statement, "adjacentChannelPreloadEnabled");
              int channelPreloadModeColumn = PlaybackHelpers.columnIndex(statement, "channelPreloadMode");
              int preloadUhdColumn = PlaybackHelpers.columnIndex(statement, "preloadUhdChannels");
              int decoderModeColumn = PlaybackHelpers.columnIndex(statement, "playbackDecoderMode");
              int hdrPlaybackColumn = PlaybackHelpers.columnIndex(statement, "hdrPlaybackEnabled");
              int rtspTransportColumn = PlaybackHelpers.columnIndex(statement, "rtspTransportMode");
              int keymapJsonColumn = PlaybackHelpers.columnIndex(statement, "playbackKeymapJson");
              // step() returns false when no row exists, and the case then returns null instead of
              // a default config.
              if (statement.step()) {
                int id = (int) statement.getLong(idColumn);
                String selectedSourceId = statement.isNull(selectedSourceIdColumn) ? null : statement.getString(selectedSourceIdColumn);
                // Booleans are stored as integers: any nonzero value, for example 2, reads as
                // true.
                boolean railAutoCollapseEnabled = ((int) statement.getLong(railAutoCollapseColumn)) != 0;
                boolean compactMenuModeEnabled = ((int) statement.getLong(compactMenuModeColumn)) != 0;
                boolean hideGroupMenuEnabled = ((int) statement.getLong(hideGroupMenuColumn)) != 0;
                boolean showChannelPreviewWindow = ((int) statement.getLong(channelPreviewColumn)) != 0;
                boolean showChannelLogosInList = ((int) statement.getLong(channelLogosColumn)) != 0;
                String clockPosition = statement.getString(clockPositionColumn);
                String clockTimeFormat = statement.getString(clockTimeFormatColumn);
                String channelInfoStyle = statement.getString(channelInfoStyleColumn);
                String lastPlayedSourceId = statement.isNull(lastPlayedSourceIdColumn) ? null : statement.getString(lastPlayedSourceIdColumn);
                String lastPlayedStreamUrl = statement.isNull(lastPlayedStreamUrlColumn) ? null : statement.getString(lastPlayedStreamUrlColumn);
                String lastPlayedChannelId = statement.isNull(lastPlayedChannelIdColumn) ? null : statement.getString(lastPlayedChannelIdColumn);
                String lastPlayedName = statement.isNull(lastPlayedNameColumn) ? null : statement.getString(lastPlayedNameColumn);
                boolean defaultEpgEnabled = ((int) statement.getLong(defaultEpgEnabledColumn)) != 0;
                String defaultEpgUrl = statement.getString(defaultEpgUrlColumn);
                long defaultEpgAutoRefreshIntervalMs = statement.getLong(defaultEpgIntervalColumn);
                boolean adjacentChannelPreloadEnabled = ((int) statement.getLong(adjacentPreloadColumn)) != 0;
                String channelPreloadMode = statement.getString(channelPreloadModeColumn);
                boolean preloadUhdChannels = ((int) statement.getLong(preloadUhdColumn)) != 0;
                String playbackDecoderMode = statement.getString(decoderModeColumn);
                boolean hdrPlaybackEnabled = ((int) statement.getLong(hdrPlaybackColumn)) != 0;
                String rtspTransportMode = statement.getString(rtspTransportColumn);
                String playbackKeymapJson = statement.isNull(keymapJsonColumn) ? null : statement.getString(keymapJsonColumn);
                // The arguments follow the AppConfig constructor's parameter order. Swapping two
                // same-typed values, such as two strings, compiles but stores them in the wrong
                // fields.
                config = new AppConfig(id, selectedSourceId, railAutoCollapseEnabled, compactMenuModeEnabled, hideGroupMenuEnabled, showChannelPreviewWindow, showChannelLogosInList, clockPosition, clockTimeFormat, channelInfoStyle, lastPlayedSourceId, lastPlayedStreamUrl, lastPlayedChannelId, lastPlayedName, defaultEpgEnabled, defaultEpgUrl, defaultEpgAutoRefreshIntervalMs, adjacentChannelPreloadEnabled, channelPreloadMode, preloadUhdChannels, playbackDecoderMode, hdrPlaybackEnabled, rtspTransportMode, playbackKeymapJson);
              } else {
                config = null;
              }
            } finally {
              // Runs even when a read throws, so the statement is always closed before the
              // exception reaches rethrow.
              statement.close();
            }
            return config;
          }
        default:
          {
            Database db = (Database) input;
            db.getClass();
            // Collects every row of selected_line_audio_tracks in the order step() returns them.
            // An empty table yields an empty list, not null.
            Statement statement = db.prepare("SELECT * FROM selected_line_audio_tracks");
            ArrayList list;
            try {
              int sourceIdColumn = PlaybackHelpers.columnIndex(statement, "sourceId");
              int streamUrlColumn = PlaybackHelpers.columnIndex(statement, "streamUrl");
              int languageColumn = PlaybackHelpers.columnIndex(statement, "language");
              int labelColumn = PlaybackHelpers.columnIndex(statement, "label");
              int roleFlagsColumn = PlaybackHelpers.columnIndex(statement, "roleFlags");
              int channelCountColumn = PlaybackHelpers.columnIndex(statement, "channelCount");
              int sampleMimeTypeColumn = PlaybackHelpers.columnIndex(statement, "sampleMimeType");
              list = new ArrayList();
              while (statement.step()) {
                String sourceId = statement.getString(sourceIdColumn);
                String streamUrl = statement.getString(streamUrlColumn);
                String language = statement.isNull(languageColumn) ? null : statement.getString(languageColumn);
                String label = statement.isNull(labelColumn) ? null : statement.getString(labelColumn);
                int roleFlags = (int) statement.getLong(roleFlagsColumn);
                // A NULL channelCount stays a null Integer rather than becoming 0, so "unknown"
                // stays distinct from a real count.
                Integer channelCount = statement.isNull(channelCountColumn) ? null : Integer.valueOf((int) statement.getLong(channelCountColumn));
                String sampleMimeType = statement.isNull(sampleMimeTypeColumn) ? null : statement.getString(sampleMimeTypeColumn);
                list.add(new RawChannel(sourceId, streamUrl, language, label, roleFlags, channelCount, sampleMimeType));
              }
            } finally {
              statement.close();
            }
            return list;
          }
      }
    } catch (Throwable error) {
      // The call always throws; the throw keyword only tells the compiler that this path does not
      // return.
      throw rethrow(error);
    }
  }

  // Rethrows checked exceptions (for example from openConnection) without wrapping them
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // T is erased at run time, so the cast is unchecked and the original Throwable is thrown as
    // is.
    throw (T) thrown;
  }
}
