package unnamed;

/** The overlay state after an event and what happens to the auto-hide timer. */
public final class OverlayTransition {
    public final OverlayState state;
    public final AutoHideCommand command;

    public OverlayTransition(OverlayState state, AutoHideCommand command) {
        this.state = state;
        this.command = command;
    }
}
