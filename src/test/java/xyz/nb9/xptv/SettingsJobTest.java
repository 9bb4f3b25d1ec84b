/*
 * Robolectric tests that drive the settings pane as a user would, tapping views found by their
 * shown text and then checking the player engine's state, AppCompat's night mode and locales,
 * saved preferences and text colours. openSettings starts the activity, answers the first-start
 * consent dialog and opens settings; two tests start from it, and the colour test instead starts
 * with a loaded source through BrowseJobTest. The long test walks through the sections in turn,
 * then starts a second activity on the same storage to check that the choices were kept. The other
 * tests check that rows take the theme's colours and that back climbs out one level at a time.
 */
package xyz.nb9.xptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static xyz.nb9.xptv.JobHarness.back;
import static xyz.nb9.xptv.JobHarness.last;
import static xyz.nb9.xptv.JobHarness.tap;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatDelegate;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import unnamed.AutoMode;
import unnamed.ClockPosition;
import unnamed.ColorScheme;
import unnamed.FontSize;
import unnamed.PlayerEngine;
import unnamed.PreloadMode;
import unnamed.ScreenType;
import unnamed.ThemeMode;
import unnamed.TimeFormat;
import xyz.nb9.xptv.mobile.R;

/**
 * Each test runs on a 360 by 640 dp phone at xxhdpi, so density and scaledDensity are 3 at the
 * default font scale.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SettingsJobTest {
    /** Starts the app, answers the first-start consent dialog and opens settings with the controls' settings button. */
    static MainActivity openSettings(int consentButton) {
        MainActivity activity = JobHarness.start().get();
        // The consent dialog has its own window, so its button is searched under the dialog's
        // decor view, not the activity's.
        Dialog consent = ShadowDialog.getLatestDialog();
        tap(consent.getWindow().getDecorView(), activity.getString(consentButton));
        // The consent tap has to come first, because the dialog is shown over the activity when it
        // starts.
        tap(activity.getWindow().getDecorView(), activity.getString(R.string.rail_settings));
        return activity;
    }

    @Test
    public void everySectionOpensAndItsRowsAct() {
        // Denying consent keeps later state free of any diagnostics choice; the tests only need
        // the dialog dismissed.
        MainActivity a = openSettings(R.string.diagnostics_consent_deny);
        View root = a.getWindow().getDecorView();
        PlayerEngine engine = a.playerEngine;
        tap(root, a.getString(R.string.settings_theme_section));
        tap(root, a.getString(R.string.settings_theme_system));
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
        tap(root, a.getString(R.string.settings_theme_light));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        // Choosing Light recolours the open settings pane at once: the panel title already has the
        // light scheme's primary text colour.
        assertEquals(ColorScheme.LIGHT.primaryText, a.activeController.playerScreen.settingsPanel.titleView.getCurrentTextColor());
        // The checked option's title has the unchecked ones' colour.
        assertEquals(last(root, a.getString(R.string.settings_theme_dark)).getCurrentTextColor(), last(root, a.getString(R.string.settings_theme_light)).getCurrentTextColor());
        TextView title = a.activeController.playerScreen.settingsPanel.titleView;
        float medium = title.getTextSize();
        tap(root, "Large");
        assertEquals(FontSize.LARGE, engine.currentState().fontSize);
        // Large is two sp above Medium, so at scaledDensity 3 the title grows by 6 px, for example
        // from 42 to 48.
        assertEquals(medium + 2 * a.getResources().getDisplayMetrics().scaledDensity, title.getTextSize(), 0.01f);
        // The font choice is also written to its own preferences file as the lower-case name.
        assertEquals("large", a.getSharedPreferences("xptv_font", 0).getString("app_font_size", null));
        tap(root, a.getString(R.string.i6_clock));
        tap(root, "Top right");
        tap(root, "Twelve hour");
        assertEquals(ClockPosition.TOP_RIGHT, engine.currentState().clockPosition);
        assertEquals(TimeFormat.TWELVE_HOUR, engine.currentState().clockFormat);
        // The first back leaves the clock page and the second leaves the theme page, so the label
        // found next is the theme row's summary on the section list.
        back(a);
        back(a);
        assertNotNull(JobHarness.findText(root, a.getString(R.string.settings_theme_light)));

        tap(root, a.getString(R.string.settings_language_section));
        tap(root, a.getString(R.string.settings_language_english));
        assertEquals("en", AppCompatDelegate.getApplicationLocales().toLanguageTags());
        tap(root, a.getString(R.string.settings_language_system));
        assertEquals("", AppCompatDelegate.getApplicationLocales().toLanguageTags());
        tap(root, a.getString(R.string.settings_language_zh_cn));
        assertEquals("zh-CN", AppCompatDelegate.getApplicationLocales().toLanguageTags());
        back(a);

        tap(root, a.getString(R.string.settings_default_epg_section));
        // The first tap opens the guide section, and the second hits the same-labelled row inside
        // it, which turns the guide off.
        tap(root, a.getString(R.string.settings_default_epg_section));
        assertFalse(engine.currentState().epgEnabled);
        tap(root, a.getString(R.string.i6_default_epg_url));
        // The URL points at port 9 on the local host, so nothing is fetched from it during the
        // test.
        SourcesJobTest.type(root, a.getString(R.string.i6_default_epg_url), "http://127.0.0.1:9/guide.xml");
        tap(root, a.getString(R.string.h6_epg_refresh_interval));
        tap(root, a.getString(R.string.settings_default_epg_refresh_6h));
        // Back on the form, the field still shows the typed URL.
        assertEquals("http://127.0.0.1:9/guide.xml", SourcesJobTest.field(root, a.getString(R.string.i6_default_epg_url)).getText().toString());
        // 21600000 ms is 6 × 60 × 60 × 1000, the six-hour option, and it reaches both the settings
        // state and the engine's refresh config.
        assertEquals(21600000L, engine.currentState().epgRefreshIntervalMs);
        assertEquals(21600000L, engine.config.refreshPeriodMs);
        back(a);
        back(a);
        // With the guide off, the section row on the list shows the disabled summary.
        assertNotNull(JobHarness.findText(root, a.getString(R.string.native_settings_epg_disabled)));

        tap(root, a.getString(R.string.settings_channel_preload));
        tap(root, a.getString(R.string.settings_preload_both));
        assertEquals(PreloadMode.BOTH, engine.currentState().preloadMode);
        back(a);
        tap(root, a.getString(R.string.settings_playback_section));
        tap(root, a.getString(R.string.settings_decoder_software));
        assertEquals(AutoMode.SOFTWARE, a.activeController.playerScreen.getPlayerLayer().decoderMode);
        back(a);
        // The playback row's summary joins the decoder choice and a second value with " · ".
        assertNotNull(last(root, a.getString(R.string.settings_decoder_software) + " · Auto"));

        tap(root, a.getString(R.string.settings_startup_section));
        // The second tap hits the startup page's same-labelled row, which fires an intent for the
        // system home settings instead of changing state.
        tap(root, a.getString(R.string.settings_startup_section));
        assertEquals(Settings.ACTION_HOME_SETTINGS, Shadows.shadowOf(a).getNextStartedActivity().getAction());
        // The home chooser that page opens lists the app.
        assertEquals(MainActivity.class.getName(), a.getPackageManager().resolveActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), 0).activityInfo.name);
        back(a);
        tap(root, a.getString(R.string.settings_keymap_section));
        tap(root, "Dpad up");
        // Picking a key opens the page for choosing that key's action; choosing "Open guide"
        // returns to the key list.
        assertEquals(ScreenType.KEY_CUSTOMIZATION_KEY, engine.currentState().screen);
        tap(root, "Open guide");
        // Back on the key list, the key's row shows its binding.
        JobHarness.shownOnce(root, "Open guide");
        back(a);

        tap(root, a.getString(R.string.settings_app_update_section));
        // The update page fills in asynchronously, so the test waits up to five seconds for the
        // check-update row before tapping its toggle.
        JobHarness.waitFor(() -> last(root, a.getString(R.string.i6_check_update)) != null, 5000);
        tap(root, a.getString(R.string.settings_app_update_section));
        assertFalse(engine.currentState().autoUpdateEnabled);
        back(a);
        assertNotNull(last(root, a.getString(R.string.native_settings_app_update_auto_disabled)));
        tap(root, a.getString(R.string.native_settings_hidden_title));
        // No source is loaded, so the hidden-channels row reports a count of 0.
        assertNotNull(last(root, a.getString(R.string.native_settings_hidden_count_pattern, 0)));
        back(a);
        tap(root, a.getString(R.string.settings_about_section));
        assertNotNull(last(root, "0.4.9"));
        assertNull(last(root, "Community group"));

        // Job 17: what was set shows again in a new activity on the same storage, started by the
        // system in the chosen language (Robolectric's LocaleManager only keeps it).
        RuntimeEnvironment.setQualifiers("+zh-rCN");
        // The second activity reads the settings the first one stored, and the new qualifiers make
        // its resources load in Chinese.
        MainActivity b = JobHarness.start().get();
        View root2 = b.getWindow().getDecorView();
        // The guide tab label, unselected, uses the light scheme's secondary colour, so the theme
        // survived the restart.
        assertEquals(ColorScheme.LIGHT.secondaryText, JobHarness.findText(root2, "节目单").getCurrentTextColor());
        tap(root2, "设置");
        // These Chinese labels are the same summaries checked in English before: guide off, then
        // the decoder row's summary.
        assertNotNull(last(root2, "关"));
        assertNotNull(last(root2, "软件解码 · 自动"));
        tap(root2, "主题");
        assertNotNull(last(root2, "小"));
        assertEquals("zh-CN", b.activeController.languageTags);
        // Every value changed in the first activity is read back from the new engine's state.
        unnamed.Settings s = b.playerEngine.currentState();
        assertEquals(ThemeMode.LIGHT, s.theme);
        assertEquals(FontSize.LARGE, s.fontSize);
        assertEquals(ClockPosition.TOP_RIGHT, s.clockPosition);
        assertEquals(TimeFormat.TWELVE_HOUR, s.clockFormat);
        assertFalse(s.epgEnabled);
        assertEquals(21600000L, s.epgRefreshIntervalMs);
        assertEquals(PreloadMode.BOTH, s.preloadMode);
        assertFalse(s.autoUpdateEnabled);
        assertEquals(AutoMode.SOFTWARE, b.activeController.playerScreen.getPlayerLayer().decoderMode);
    }

    @Test
    public void everyRowTakesTheShownThemesColours() throws Exception {
        // The map holds the bodies the local server returns for each path; startWithSource fills
        // it with the playlist it loads.
        Map<String, Object> bodies = new HashMap<>();
        try (JobHarness.Server server = new JobHarness.Server(bodies)) {
            MainActivity a = BrowseJobTest.startWithSource(bodies, server);
            View root = a.getWindow().getDecorView();
            tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), a.getString(R.string.diagnostics_consent_deny));
            // The channel list loads asynchronously; rows show a number, two spaces and the
            // channel name.
            JobHarness.waitFor(() -> last(root, "2  News Two") != null, 5000);
            tap(root, a.getString(R.string.rail_settings));
            tap(root, a.getString(R.string.settings_theme_section));
            // Robolectric's device is light, so after Light, Follow system shows the light theme.
            tap(root, a.getString(R.string.settings_theme_light));
            // Light is chosen first so that switching to Follow system is a real change.
            tap(root, a.getString(R.string.settings_theme_system));
            SourcesJobTest.leaveSettings(root);
            assertEquals(ColorScheme.LIGHT.primaryText, last(root, "2  News Two").getCurrentTextColor());
            // The playing channel's row has the light theme's accent.
            assertEquals(0xFF1565C0, last(root, "1  News One").getCurrentTextColor());
            // A tap on the player brings back the controls that hide while a channel plays, so the
            // settings button can be found again.
            a.activeController.playerScreen.performClick();
            tap(root, a.getString(R.string.rail_settings));
            tap(root, a.getString(R.string.settings_theme_section));
            tap(root, a.getString(R.string.settings_theme_dark));
            // The Medium font row on the open theme page is already recoloured, before settings is
            // left.
            assertEquals(ColorScheme.DARK.primaryText, last(root, "Medium").getCurrentTextColor());
            SourcesJobTest.leaveSettings(root);
            assertEquals(ColorScheme.DARK.primaryText, last(root, "2  News Two").getCurrentTextColor());
        }
    }

    @Test
    public void backInsideSettingsGoesUpOneLevel() {
        MainActivity a = openSettings(R.string.diagnostics_consent_deny);
        View root = a.getWindow().getDecorView();
        tap(root, a.getString(R.string.settings_theme_section));
        tap(root, a.getString(R.string.i6_clock));
        // The clock page's position options are visible only while that page is open.
        assertNotNull(last(root, "Top left"));
        back(a);
        assertNull(last(root, "Top left"));
        assertNotNull(last(root, a.getString(R.string.settings_theme_light)));
        back(a);
        assertNull(last(root, a.getString(R.string.settings_theme_light)));
        assertNotNull(last(root, a.getString(R.string.settings_startup_section)));
        back(a);
        // Back from the top level closes settings and leaves the activity running, not finishing.
        assertFalse(a.playerEngine.currentState().settingsOpen);
        assertNull(last(root, a.getString(R.string.settings_startup_section)));
        assertFalse(a.isFinishing());
    }
}
