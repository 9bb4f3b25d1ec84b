package unnamed;

/** The four controls a player control bar refreshes on every player event. */
public final class ControllerBundle {
    /** A control that redraws itself from the player's state. */
    public interface Control {
        void update();
    }

    public final Control playPauseControl;
    public final Control progressControl;
    public final Control navigationControl;
    public final Control timelineControl;

    public ControllerBundle(Control playPauseControl, Control progressControl, Control navigationControl, Control timelineControl) {
        this.playPauseControl = playPauseControl;
        this.progressControl = progressControl;
        this.navigationControl = navigationControl;
        this.timelineControl = timelineControl;
    }
}
