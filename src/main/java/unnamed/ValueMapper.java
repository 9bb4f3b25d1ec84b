package unnamed;

import android.net.LinkAddress;
import android.net.LinkProperties;

import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xyz.nb9.xptv.MainActivity;

/**
 * Each kind selects an unrelated conversion; obj is cast to the type that case expects, so a
 * mismatched input throws ClassCastException.
 */
public final class ValueMapper implements eg0 {
  public final int kind;
  public ValueMapper(int kind) {
    this.kind = kind;
  }
  @Override
  public final Object a(Object obj) {
    try {
      // Cases 5, 11 and 13 move a state into this stage; cases 6 and 8 only finish states still in
      // it.
      LoadStage sourceOption = LoadStage.PARSING_EPG;
      String empty = "";
      tn2 unit = tn2.a;
      switch (kind) {
        case 0:
          {
            Map.Entry entry = (Map.Entry) obj;
            // The getClass() calls here and below act as null checks and throw
            // NullPointerException on null input.
            entry.getClass();
            String key = (String) entry.getKey();
            ChannelState channelState = (ChannelState) entry.getValue();
            Long loadedAt = channelState.loadedAt;
            String loadedAtText = loadedAt != null ? loadedAt.toString() : null;
            // Fields are joined with U+001F; key "a", loadedAt 1700 and revision 3 give "a",
            // "1700", "3" separated by it, and a null loadedAt leaves an empty middle field.
            return rq.w0(
                    sq.c0(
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
            // Integer.toString drops leading zeros, giving "a" for 10 before ke2.B0 gets width 2.
            int value = ((Byte) obj).byteValue() & 255;
            SettingsBuilder.checkRadix(16);
            String hex = Integer.toString(value, 16);
            hex.getClass();
            return ke2.B0(2, hex);
          }
        case 2:
          {
            iv element = (iv) obj;
            // Elements that are not mv yield null rather than throwing.
            return element instanceof mv ? (mv) element : null;
          }
        case 3:
          {
            // Cases 3 and 4 behave the same; openConnection does not connect yet, and its
            // IOException leaves unwrapped through rethrow.
            URL url = (URL) obj;
            url.getClass();
            return (HttpURLConnection) url.openConnection();
          }
        case 4:
        {
          URL url = (URL) obj;
          url.getClass();
          return (HttpURLConnection) url.openConnection();
        }
        case 5:
          {
            ChannelState state = (ChannelState) obj;
            state.getClass();
            // Marks the state as being parsed: stage PARSING_EPG, status PARSING.
            return ChannelState.copy(
                    state, null, 0, null, null, 0, 0, null, null, null, null, null, null, 0, 0, 0, 0, null, null, sourceOption, EpgStatus.PARSING, null, 0, 0, 0, 0, null, 65273855);
        }
        case 6:
          {
            ChannelState state = (ChannelState) obj;
            state.getClass();
            ChannelState parsingState = null;
            // Only a state still in PARSING_EPG is completed as READY; any other stage is returned
            // as is, so a state that already moved on is not overwritten.
            if (state.loadStage == sourceOption) {
              parsingState = state;
            }
            return parsingState != null
                    ? ChannelState.copy(parsingState, null, 0, null, null, 0, 0, null, null, null, null, null, null, 0, 0, 0, 0, null, null, LoadStage.COMPLETE, EpgStatus.READY, null, 0, 0, 0, 0, null, 65273855)
                    : state;
        }
        case 7:
          {
            ChannelState state = (ChannelState) obj;
            state.getClass();
            // Completes as NOT_CONFIGURED with a fixed message, whatever the current stage.
            return ChannelState.copy(
                    state, null, 0, null, null, 0, 0, null, null, null, null, null, null, 0, 0, 0, 0, null, null, LoadStage.COMPLETE, EpgStatus.NOT_CONFIGURED, "\u672a\u914d\u7f6e\u8282\u76ee\u5355", 0, 0, 0, 0, null, 65273855);
        }
        case 8:
          {
            ChannelState state = (ChannelState) obj;
            state.getClass();
            ChannelState parsingState = null;
            // Same NOT_CONFIGURED result as case 7, but applied only while the state is still in
            // PARSING_EPG.
            if (state.loadStage == sourceOption) {
              parsingState = state;
            }
            return parsingState != null
                    ? ChannelState.copy(parsingState, null, 0, null, null, 0, 0, null, null, null, null, null, null, 0, 0, 0, 0, null, null, LoadStage.COMPLETE, EpgStatus.NOT_CONFIGURED, "\u672a\u914d\u7f6e\u8282\u76ee\u5355", 0, 0, 0, 0, null, 65273855)
                    : state;
        }
        case 9:
          {
            ChannelState state = (ChannelState) obj;
            state.getClass();
            return ChannelMapper.map(state);
          }
        case 10:
          {
            EpgLoadEvent event = (EpgLoadEvent) obj;
            event.getClass();
            int channelCount = event.channelCount;
            String sourceId = event.sourceId;
            // Branches on the enum ordinal: 0 logs the start, 1 logs completion with timing and
            // error type, anything else calls qi.j() and returns null. Reordering the enum changes
            // which event is logged.
            int phase = event.phase.ordinal();
            if (phase != 0) {
              if (phase != 1) {
                qi.j();
                return null;
              }
              SettingsBuilder.logEvent("source_epg_load_completed",
                  new se1("sourceId", sourceId), new se1("channelCount", channelCount),
                  new se1("programmeChannelCount", event.programmeChannelCount),
                  new se1("elapsedMs", event.elapsedMs),
                  new se1("errorType", event.errorType));
            } else {
              SettingsBuilder.logEvent("source_epg_load_started",
                  new se1("sourceId", sourceId),
                  new se1("channelCount", channelCount));
            }
            return unit;
          }
        case 11:
          {
            ChannelState state = (ChannelState) obj;
            state.getClass();
            // Same transition as cases 5 and 13.
            return ChannelState.copy(
                    state, null, 0, null, null, 0, 0, null, null, null, null, null, null, 0, 0, 0, 0, null, null, sourceOption, EpgStatus.PARSING, null, 0, 0, 0, 0, null, 65273855);
          }
        case 12:
          {
            ChannelState state = (ChannelState) obj;
            state.getClass();
            // Same result as cases 7 and 14.
            return ChannelState.copy(
                    state, null, 0, null, null, 0, 0, null, null, null, null, null, null, 0, 0, 0, 0, null, null, LoadStage.COMPLETE, EpgStatus.NOT_CONFIGURED, "\u672a\u914d\u7f6e\u8282\u76ee\u5355", 0, 0, 0, 0, null, 65273855);
        }
        case 13:
          {
            ChannelState state = (ChannelState) obj;
            state.getClass();
            return ChannelState.copy(
                    state, null, 0, null, null, 0, 0, null, null, null, null, null, null, 0, 0, 0, 0, null, null, sourceOption, EpgStatus.PARSING, null, 0, 0, 0, 0, null, 65273855);
        }
        case 14:
          {
            ChannelState state = (ChannelState) obj;
            state.getClass();
            return ChannelState.copy(
                    state, null, 0, null, null, 0, 0, null, null, null, null, null, null, 0, 0, 0, 0, null, null, LoadStage.COMPLETE, EpgStatus.NOT_CONFIGURED, "\u672a\u914d\u7f6e\u8282\u76ee\u5355", 0, 0, 0, 0, null, 65273855);
        }
        case 15:
          {
            LinkProperties linkProperties = (LinkProperties) obj;
            linkProperties.getClass();
            List<LinkAddress> linkAddresses = linkProperties.getLinkAddresses();
            linkAddresses.getClass();
            return new va(1, linkAddresses);
          }
        case 16:
          // No null check here; a null input throws NullPointerException on the call.
          return ((LinkAddress) obj).getAddress();
        case 17:
          {
            Inet4Address inet4Address = (Inet4Address) obj;
            inet4Address.getClass();
            return inet4Address.getHostAddress();
          }
        case 18:
          {
            String originalName = (String) obj;
            originalName.getClass();
            return ke2.M0(originalName).toString();
          }
        case 19:
          {
            String dir = (String) obj;
            dir.getClass();
            // A whitespace-only string counts as non-empty here.
            return dir.length() > 0;
          }
        case 20:
          {
            String it = (String) obj;
            // Null maps to an empty string; any other input is returned as is.
            return it != null ? it : empty;
          }
        case 21:
          {
            String line = (String) obj;
            line.getClass();
            return ke2.M0(line).toString();
          }
        case 22:
          {
            String it = (String) obj;
            it.getClass();
            return it.length() > 0;
          }
        case 23:
          {
            String url = (String) obj;
            url.getClass();
            return se2.m0(url, "#", false);
          }
        case 24:
          {
            String fileName = (String) obj;
            String[] mimeTypes = MainActivity.ANY_MIME_TYPES;
            fileName.getClass();
            // Called for its side effect; the result is always unit.
            FileNameSink.accept(FileNameInfo.of(fileName));
            return unit;
          }
        case 25:
          {
            ql2 group = (ql2) obj;
            va indices = rq.k0(nw2.g0(0, group.a));
            IndexFunction indexFilter = new IndexFunction(group, 0);
            wc0 filtered = new wc0(indices, true, indexFilter);
            IndexFunction indexMapper = new IndexFunction(group, 1);
            return new yl2(filtered, indexMapper);
          }
        case 26:
          {
            SourceCategory row = (SourceCategory) obj;
            row.getClass();
            String category = row.category;
            String sourceId = row.sourceId;
            // The pair holds category first and sourceId second.
            return new se1(category, sourceId);
          }
        case 27:
          {
            PlayerSession session = (PlayerSession) obj;
            session.getClass();
            return session.state == PlayerState.IDLE;
          }
        case 28:
          {
            k02 db = (k02) obj;
            db.getClass();
            // Only the row with id 0 is read, and at most once.
            m02 statement = db.O("SELECT * FROM playback_state WHERE id = 0 LIMIT 1");
            AppConfig config;
            try {
              // Column positions are looked up by name, so the column order of SELECT * does not
              // matter.
              int idColumn = mh.w(statement, "id");
              int selectedSourceIdColumn = mh.w(statement, "selectedSourceId");
              int railAutoCollapseColumn = mh.w(statement, "railAutoCollapseEnabled");
              int compactMenuModeColumn = mh.w(statement, "compactMenuModeEnabled");
              int hideGroupMenuColumn = mh.w(statement, "hideGroupMenuEnabled");
              int channelPreviewColumn = mh.w(statement, "showChannelPreviewWindow");
              int channelLogosColumn = mh.w(statement, "showChannelLogosInList");
              int clockPositionColumn = mh.w(statement, "clockPosition");
              int clockTimeFormatColumn = mh.w(statement, "clockTimeFormat");
              int channelInfoStyleColumn = mh.w(statement, "channelInfoStyle");
              int lastPlayedSourceIdColumn = mh.w(statement, "lastPlayedSourceId");
              int lastPlayedStreamUrlColumn = mh.w(statement, "lastPlayedStreamUrl");
              int lastPlayedChannelIdColumn = mh.w(statement, "lastPlayedChannelId");
              int lastPlayedNameColumn = mh.w(statement, "lastPlayedName");
              int defaultEpgEnabledColumn = mh.w(statement, "defaultEpgEnabled");
              int defaultEpgUrlColumn = mh.w(statement, "defaultEpgUrl");
              int defaultEpgIntervalColumn = mh.w(statement, "defaultEpgAutoRefreshIntervalMs");
              int adjacentPreloadColumn = mh.w(statement, "adjacentChannelPreloadEnabled");
              int channelPreloadModeColumn = mh.w(statement, "channelPreloadMode");
              int preloadUhdColumn = mh.w(statement, "preloadUhdChannels");
              int decoderModeColumn = mh.w(statement, "playbackDecoderMode");
              int hdrPlaybackColumn = mh.w(statement, "hdrPlaybackEnabled");
              int rtspTransportColumn = mh.w(statement, "rtspTransportMode");
              int keymapJsonColumn = mh.w(statement, "playbackKeymapJson");
              // No matching row yields null instead of a default config.
              if (statement.G()) {
                int id = (int) statement.getLong(idColumn);
                // Only columns allowed to be NULL are checked with isNull; the others are read
                // directly.
                String selectedSourceId = statement.isNull(selectedSourceIdColumn) ? null : statement.i(selectedSourceIdColumn);
                // Booleans are stored as integers; any non-zero value reads as true.
                boolean railAutoCollapseEnabled = ((int) statement.getLong(railAutoCollapseColumn)) != 0;
                boolean compactMenuModeEnabled = ((int) statement.getLong(compactMenuModeColumn)) != 0;
                boolean hideGroupMenuEnabled = ((int) statement.getLong(hideGroupMenuColumn)) != 0;
                boolean showChannelPreviewWindow = ((int) statement.getLong(channelPreviewColumn)) != 0;
                boolean showChannelLogosInList = ((int) statement.getLong(channelLogosColumn)) != 0;
                String clockPosition = statement.i(clockPositionColumn);
                String clockTimeFormat = statement.i(clockTimeFormatColumn);
                String channelInfoStyle = statement.i(channelInfoStyleColumn);
                String lastPlayedSourceId = statement.isNull(lastPlayedSourceIdColumn) ? null : statement.i(lastPlayedSourceIdColumn);
                String lastPlayedStreamUrl = statement.isNull(lastPlayedStreamUrlColumn) ? null : statement.i(lastPlayedStreamUrlColumn);
                String lastPlayedChannelId = statement.isNull(lastPlayedChannelIdColumn) ? null : statement.i(lastPlayedChannelIdColumn);
                String lastPlayedName = statement.isNull(lastPlayedNameColumn) ? null : statement.i(lastPlayedNameColumn);
                boolean defaultEpgEnabled = ((int) statement.getLong(defaultEpgEnabledColumn)) != 0;
                String defaultEpgUrl = statement.i(defaultEpgUrlColumn);
                // Read as a full long; the other integer columns are narrowed to int.
                long defaultEpgAutoRefreshIntervalMs = statement.getLong(defaultEpgIntervalColumn);
                boolean adjacentChannelPreloadEnabled = ((int) statement.getLong(adjacentPreloadColumn)) != 0;
                String channelPreloadMode = statement.i(channelPreloadModeColumn);
                boolean preloadUhdChannels = ((int) statement.getLong(preloadUhdColumn)) != 0;
                String playbackDecoderMode = statement.i(decoderModeColumn);
                boolean hdrPlaybackEnabled = ((int) statement.getLong(hdrPlaybackColumn)) != 0;
                String rtspTransportMode = statement.i(rtspTransportColumn);
                String playbackKeymapJson = statement.isNull(keymapJsonColumn) ? null : statement.i(keymapJsonColumn);
                config = new AppConfig(id, selectedSourceId, railAutoCollapseEnabled, compactMenuModeEnabled, hideGroupMenuEnabled, showChannelPreviewWindow, showChannelLogosInList, clockPosition, clockTimeFormat, channelInfoStyle, lastPlayedSourceId, lastPlayedStreamUrl, lastPlayedChannelId, lastPlayedName, defaultEpgEnabled, defaultEpgUrl, defaultEpgAutoRefreshIntervalMs, adjacentChannelPreloadEnabled, channelPreloadMode, preloadUhdChannels, playbackDecoderMode, hdrPlaybackEnabled, rtspTransportMode, playbackKeymapJson);
              } else {
                config = null;
              }
            } finally {
              // The statement is closed even when reading a column throws.
              statement.close();
            }
            return config;
          }
        default:
          {
            // Every kind not listed above reads all rows of selected_line_audio_tracks; an empty
            // table gives an empty list.
            k02 db = (k02) obj;
            db.getClass();
            m02 statement = db.O("SELECT * FROM selected_line_audio_tracks");
            ArrayList list;
            try {
              int sourceIdColumn = mh.w(statement, "sourceId");
              int streamUrlColumn = mh.w(statement, "streamUrl");
              int languageColumn = mh.w(statement, "language");
              int labelColumn = mh.w(statement, "label");
              int roleFlagsColumn = mh.w(statement, "roleFlags");
              int channelCountColumn = mh.w(statement, "channelCount");
              int sampleMimeTypeColumn = mh.w(statement, "sampleMimeType");
              list = new ArrayList();
              while (statement.G()) {
                String sourceId = statement.i(sourceIdColumn);
                String streamUrl = statement.i(streamUrlColumn);
                String language = statement.isNull(languageColumn) ? null : statement.i(languageColumn);
                String label = statement.isNull(labelColumn) ? null : statement.i(labelColumn);
                int roleFlags = (int) statement.getLong(roleFlagsColumn);
                // Kept as Integer so a NULL channel count stays null instead of becoming 0.
                Integer channelCount = statement.isNull(channelCountColumn) ? null : Integer.valueOf((int) statement.getLong(channelCountColumn));
                String sampleMimeType = statement.isNull(sampleMimeTypeColumn) ? null : statement.i(sampleMimeTypeColumn);
                list.add(new RawChannel(sourceId, streamUrl, language, label, roleFlags, channelCount, sampleMimeType));
              }
            } finally {
              statement.close();
            }
            return list;
          }
      }
    } catch (Throwable th) {
      // Any Throwable, including checked IOException and a ClassCastException from a wrong input
      // type, propagates unchanged.
      throw rethrow(th);
    }
  }

  // Rethrows checked exceptions (for example from openConnection) without wrapping them
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
