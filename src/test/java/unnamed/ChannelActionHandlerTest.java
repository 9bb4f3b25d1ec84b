/*
 * Builds one PlayerEngine over two playlists: s1 with channels a (News) and b (Sport), and s2 with
 * channel c (Movies). It then drives the engine through ChannelActionHandler instances bound by
 * method name and signature, and reads the outcome from currentState and the engine's config.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The reducers the channel panels rest on: favourites, hidden channels, source switch. */
@RunWith(RobolectricTestRunner.class)
public class ChannelActionHandlerTest {
    private PlayerEngine engine;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        List sources = Arrays.asList(playlist("s1"), playlist("s2"));
        // Jobs launched on the (paused) main looper don't run, so only the reducers act.
        engine = new PlayerEngine(null, new AppContext(context, null), sources, null, new ConsentStore(context, 4), FontSize.MEDIUM,
                ThemeMode.DARK, true, CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), null, null, null, null, null, null, null);
        // LinkedHashMap keeps s1 before s2 in the source-to-channels map handed to the engine.
        Map channels = new LinkedHashMap();
        channels.put("s1", Arrays.asList(channel("s1", "a", "News"), channel("s1", "b", "Sport")));
        channels.put("s2", Arrays.asList(channel("s2", "c", "Movies")));
        engine.setChannelsBySource(channels);
    }

    private ChannelActionHandler action(String name, int kind) {
        // The descriptor (Ljava/lang/String;)V names a method that takes one String and returns
        // void, so invoke passes its argument straight to the PlayerEngine method called name.
        return new ChannelActionHandler(1, engine, PlayerEngine.class, name, name + "(Ljava/lang/String;)V", 0, 0, kind);
    }

    @Test
    public void favouriteToggleKeepsNewestFirst() {
        // Toggling adds an absent id at the front and removes a present one: a then b gives [b,
        // a], and toggling b again leaves [a].
        action("toggleFavorite", 28).invoke("a");
        action("toggleFavorite", 28).invoke("b");
        assertEquals(Arrays.asList("b", "a"), engine.currentState().favoriteIds);
        action("toggleFavorite", 28).invoke("b");
        assertEquals(Arrays.asList("a"), engine.currentState().favoriteIds);
        assertEquals(1, engine.config.urls.size());
    }

    @Test
    public void hidingAChannelDropsItsFavourite() {
        // a is favourited first so the test can show that hiding a channel also removes its
        // favourite, besides adding it to hiddenChannels.
        action("toggleFavorite", 28).invoke("a");
        action("hideChannel", 29).invoke("a");
        Settings state = engine.currentState();
        assertTrue(state.favoriteIds.isEmpty());
        assertEquals("a", ((UrlEntry) state.hiddenChannels.get(0)).id);
        assertEquals(1, state.channels.size());
        assertEquals(1, engine.config.remotes.size());
        assertTrue(engine.config.urls.isEmpty());
    }

    @Test
    public void sourceSwitchResetsSelection() {
        // A group and a playing channel are set first so that the source switch has something to
        // reset.
        action("selectGroup", 26).invoke("Sport");
        engine.playChannelById("b");
        assertEquals("Sport", engine.currentState().selectedGroup);
        // Switching to s2 clears the group and the channel, lists s2's own channels (here only c),
        // and gives the engine's config s2 as epgSourceName.
        action("selectSource", 27).invoke("s2");
        Settings state = engine.currentState();
        assertEquals("s2", state.selectedSourceId);
        assertNull(state.selectedGroup);
        assertNull(state.channel);
        assertEquals("c", ((MediaLabel) state.channels.get(0)).id);
        assertEquals("s2", engine.config.epgSourceName);
    }

    private static Playlist playlist(String id) {
        // Only the id and name differ between playlists; the URL is derived from the id, so each
        // source is distinct.
        return new Playlist(id, "Source " + id, "http://127.0.0.1:1/" + id + ".m3u", null, null, null, null, false, false, null, null, null,
                null, null, null, 32760);
    }

    private static MediaLabel channel(String sourceId, String id, String group) {
        // Only the id, source id and group vary between channels; the name and both URLs are
        // derived from the id.
        return new MediaLabel(id, "Channel " + id, sourceId, "http://127.0.0.1:1/" + id, group, null, "http://127.0.0.1:1/" + id, null, null,
                null, null, null, null, new ArrayList(), 0, new ArrayList(), null);
    }
}
