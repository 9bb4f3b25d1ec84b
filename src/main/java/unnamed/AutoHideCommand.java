package unnamed;

/** What applyOverlayEvent does with the 4000 ms auto-hide timer (by ordinal). */
public enum AutoHideCommand {
    NONE,
    RESTART,
    CANCEL
}
