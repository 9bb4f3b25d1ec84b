package xyz.nb9.xptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static xyz.nb9.xptv.SettingsJobTest.back;
import static xyz.nb9.xptv.SettingsJobTest.last;
import static xyz.nb9.xptv.SettingsJobTest.tap;

import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import unnamed.AutoMode;
import unnamed.ClockPosition;
import unnamed.FontSize;
import unnamed.PreloadMode;
import unnamed.Settings;
import unnamed.ThemeMode;
import unnamed.TimeFormat;
import xyz.nb9.xptv.mobile.R;

/** Job 17: settings changed in the settings screen show again in a new activity on the same storage. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SettingsPersistenceJobTest {
    @Test
    public void settingsSurviveANewActivity() {
        MainActivity a = SettingsJobTest.openSettings(R.string.diagnostics_consent_deny);
        View root = a.getWindow().getDecorView();
        tap(root, a.getString(R.string.settings_theme_section));
        tap(root, a.getString(R.string.settings_theme_light));
        tap(root, "Large");
        tap(root, a.getString(R.string.i6_clock));
        tap(root, "Top right");
        tap(root, "Twelve hour");
        back(a);
        back(a);
        tap(root, a.getString(R.string.settings_language_section));
        tap(root, a.getString(R.string.settings_language_english));
        back(a);
        tap(root, a.getString(R.string.settings_default_epg_section));
        tap(root, a.getString(R.string.settings_default_epg_section));
        tap(root, a.getString(R.string.i6_default_epg_url));
        tap(root, a.getString(R.string.h6_epg_refresh_interval));
        tap(root, a.getString(R.string.settings_default_epg_refresh_6h));
        back(a);
        back(a);
        tap(root, a.getString(R.string.settings_channel_preload));
        tap(root, a.getString(R.string.settings_preload_both));
        back(a);
        tap(root, a.getString(R.string.settings_playback_section));
        tap(root, a.getString(R.string.settings_decoder_software));
        back(a);
        tap(root, a.getString(R.string.settings_app_update_section));
        tap(root, a.getString(R.string.settings_app_update_section));
        back(a);

        a = JobHarness.start().get();
        View root2 = a.getWindow().getDecorView();
        tap(root2, a.getString(R.string.rail_settings));
        assertNotNull(last(root2, a.getString(R.string.native_settings_epg_disabled)));
        assertNotNull(last(root2, a.getString(R.string.settings_decoder_software) + " · Auto"));
        assertEquals("en", a.activeController.currentFlavor);
        Settings s = a.stateHolder.currentState();
        assertEquals(ThemeMode.LIGHT, s.theme);
        assertEquals(FontSize.LARGE, s.fontSize);
        assertEquals(ClockPosition.TOP_RIGHT, s.clockPosition);
        assertEquals(TimeFormat.TWELVE_HOUR, s.clockFormat);
        assertFalse(s.epgEnabled);
        assertEquals(21600000L, s.epgRefreshIntervalMs);
        assertEquals(PreloadMode.BOTH, s.preloadMode);
        assertFalse(s.autoUpdateEnabled);
        assertEquals(AutoMode.SOFTWARE, a.activeController.playerScreen.getPlayerLayer().decoderMode);
    }
}
