package unnamed;

import kotlin.Unit;

/** The MainScreenController's no-argument callbacks, one per kind (see invoke). */
public final class ControllerAction implements CloseListener {
    public final MainScreenController controller;
    public final int kind;

    public ControllerAction(MainScreenController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        MainScreenController controller = this.controller;
        PlayerEngine engine = controller.appState;
        switch (this.kind) {
            case 0:
                // Settings back.
                controller.applyNavigation();
                controller.renderNow();
                break;
            case 1:
                // Settings exit: the main screen's panel comes back with it.
                engine.closeSettings();
                controller.screenMode = ScreenModeDefaults.DEFAULT_MODE;
                controller.renderNow();
                break;
            case 2:
                // Hook onRenderRequested.
                controller.renderNow();
                break;
            case 3:
                // Hook onQqGroupRequested (no settings row sends it): opens the About page.
                engine.openSettings(ScreenType.SECTION_DETAIL, SettingsSection.ABOUT);
                controller.renderNow();
                break;
            case 4:
                // Whether playback is held at all (released for background only then).
                return Boolean.valueOf(engine.currentState().channel != null);
            case 5:
                // Playback resumes after the app was in the background.
                controller.playerScreen.getPlayerLayer().onStart();
                controller.renderNow();
                break;
            case 6:
                // The settings button and the source management entry show the settings panel.
                controller.screenMode = MobileSection.SETTINGS;
                engine.openSettings(ScreenType.HOME, engine.currentState().selectedSection);
                controller.renderNow();
                break;
            case 7:
                controller.screenMode = MobileSection.SETTINGS;
                controller.playerScreen.settingsPanel.detailOpen = true;
                engine.openSettings(ScreenType.SECTION_DETAIL, SettingsSection.SOURCE_MANAGEMENT);
                controller.renderNow();
                break;
            case 8:
                engine.previousChannel();
                break;
            case 9:
                engine.nextChannel();
                break;
            case 10:
                engine.returnToLive();
                break;
            default:
                Assertions.unreachable();
        }
        return Unit.INSTANCE;
    }
}
