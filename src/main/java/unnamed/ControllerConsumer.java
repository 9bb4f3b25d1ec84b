/*
 * Routes one-argument callbacks to a MainScreenController and its PlayerEngine, using the kind
 * fixed at construction. accept simply forwards to invoke. Each kind casts the value to the type
 * it expects, so a value of the wrong type throws ClassCastException. An unknown kind reaches
 * Assertions.unreachable.
 */
package unnamed;

import kotlin.Unit;

/** The MainScreenController's one-argument callbacks, one per kind (see invoke). */
public final class ControllerConsumer implements FormatListener {
    public final MainScreenController controller;
    public final int kind;

    public ControllerConsumer(MainScreenController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    /**
     * accept discards the Unit that invoke returns.
     */
    public final void accept(Object value) {
        invoke(value);
    }

    @Override
    public final Object invoke(Object value) {
        MainScreenController controller = this.controller;
        // The engine is read once here, before the switch; the kinds that only touch the
        // controller ignore it.
        PlayerEngine engine = controller.appState;
        switch (this.kind) {
            case 0:
                // A playback selection was cancelled: show the state as it is.
                controller.renderNow();
                break;
            case 1:
                // Hook onLocaleTagChanged.
                controller.languageTags = (String) value;
                controller.renderNow();
                break;
            case 2:
                // A source's edit (source sheet) opens its form in the settings panel, as its detail.
                controller.screenMode = MobileSection.SETTINGS;
                // detailOpen is set before the editor opens and the render runs, so that render
                // already sees the detail pane open.
                controller.playerScreen.settingsPanel.detailOpen = true;
                controller.settingsController.openSourceEditor((String) value);
                controller.renderNow();
                break;
            case 3:
                controller.settingsController.refreshSource((String) value);
                break;
            case 4:
                controller.applyState((Settings) value);
                break;
            case 5:
                // App-wide UI events: the QR page's state.
                if (value instanceof PlaybackEvent) {
                    controller.postEvent((PlaybackEvent) value);
                }
                break;
            case 6:
                // Messages of the update controller.
                controller.activity.showToast((String) value);
                break;
            case 7:
                controller.screenMode = (MobileSection) value;
                controller.renderNow();
                break;
            case 8:
                // The value may be a MediaLabel, whose id is used, or a bare id string; anything
                // else fails the String cast.
                engine.playChannelById(value instanceof MediaLabel ? ((MediaLabel) value).id : (String) value);
                break;
            case 9:
                // Any Number is accepted and widened, so an Integer 5 becomes 5L.
                engine.onTimelineInstanceActivated(((Number) value).longValue());
                break;
            case 10:
                controller.renderNow();
                break;
            case 11:
                engine.playCatchup((ProgramSlot) value);
                break;
            case 12:
                engine.playbackController().seekTo(((Number) value).longValue(), false);
                break;
            default:
                Assertions.unreachable();
        }
        // Every valid kind returns Unit, including those that only forward to the engine.
        return Unit.INSTANCE;
    }
}
