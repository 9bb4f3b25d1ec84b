/*
 * Opens settings on the source form page through PlayerEngine, then calls the active controller's
 * applyNavigation twice and checks the engine state after each step.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import xyz.nb9.xptv.MainActivity;

/** Settings back navigation: one page up at a time, then settings close. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenControllerTest {
    @Test
    public void settingsBackStepsUpThenCloses() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        PlayerEngine appState = activity.playerEngine;
        appState.openSettings(ScreenType.SOURCE_FORM, SettingsSection.SOURCE_MANAGEMENT);
        // The first step keeps settings open and lands on the source management section page, with
        // the screen reported as HOME.
        activity.activeController.applyNavigation();
        assertTrue(appState.currentState().settingsOpen);
        assertEquals(ScreenType.HOME, appState.currentState().screen);
        assertEquals(SettingsSection.SOURCE_MANAGEMENT, appState.currentState().selectedSection);
        // The second step, taken from the section page, closes settings.
        activity.activeController.applyNavigation();
        assertFalse(appState.currentState().settingsOpen);
    }

}
