/*
 * Round-trips a LoadedConfig through storage. A SettingsLoader on a fresh AppContext loads the
 * defaults, a copy with most fields replaced is saved through another AppContext's dao, and a
 * third AppContext loads it back. The final equality check relies on LoadedConfig's equals
 * covering the fields that are set.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsLoaderTest {
    @Test
    public void configWrittenSurvivesANewAppContext() {
        Context context = RuntimeEnvironment.getApplication();
        LoadedConfig initial = new SettingsLoader(new AppContext(context, null)).loadBlocking();
        // On empty storage, the first EPG source in the defaults is named legacy-default-epg.
        assertEquals("legacy-default-epg", initial.selectedEpgSources.get(0).name);

        UrlEntry favourite = new UrlEntry("c1", "News", "http://a/1", "s1");
        UrlEntry hidden = new UrlEntry("c2", "Shop", "http://a/2", "s1");
        // A channel with two lines and catchup data, so list and nullable fields are stored and
        // read back.
        StoredChannel channel = new StoredChannel("s1", "c1", "News", 1, "Info", "http://l/1.png", "news.uk", null,
                Arrays.asList("http://a/1", "http://b/1"), "default", null, 2, Collections.emptyList());
        // One long-press binding, on CHANNEL_UP, to OPEN_GUIDE.
        KeyBindings keys = new KeyBindings(
                Collections.singletonMap(new KeyBinding(KeyCode.CHANNEL_UP, PressType.LONG), KeyAction.OPEN_GUIDE), true);
        int keep = (1 << 13) | (1 << 14);
        // These arguments replace the initial config's values, and any value the store drops or
        // reads back differently makes the final assertEquals fail.
        LoadedConfig changed = LoadedConfig.copy(initial, Collections.singletonList(favourite), Collections.singletonList(hidden),
                favourite, "s1", false, true, true, false, false, ClockPosition.TOP_RIGHT, TimeFormat.TWELVE_HOUR,
                OverlayPosition.BOTTOM_BAR, Collections.singletonMap("s1", Collections.singletonList(channel)), null, null,
                Collections.singletonList(new ProgramInfo("s1", "c1", "Line 2", 1, "k2")),
                Collections.singletonList(new PersistedScaleSelection("s1", "c1", ScaleMode.CROP)),
                Collections.singletonList(new ChannelModel("s1", "http://b/1", "en", "English", 1, 2, "audio/mp4a-latm")),
                Collections.singletonList(new SourceKey("s1", "http://b/1", ChannelMode.DEFAULT, "t3", "de", "Deutsch", 0, "text/vtt")),
                false, "", Collections.emptyList(), 3600000L, PreloadMode.BOTH, true, AutoMode.SOFTWARE, false,
                Protocol.TCP, keys, keep);
        // A separate AppContext does the writing, so the reload below is not served from the
        // writing instance's memory.
        new AppContext(context, null).dao.saveConfig(changed);

        LoadedConfig reloaded = new SettingsLoader(new AppContext(context, null)).loadBlocking();
        assertEquals(changed, reloaded);
    }
}
