package unnamed;

/** Overlay events; applyOverlayEvent dispatches on these ordinals, so the order matters. */
public enum OverlayEvent {
    USER_INTERACTION,
    FULLSCREEN_CHROME_OVERLAY_CHANGED,
    AUTO_HIDE_EXPIRED,
    DETACHED,
    PREPARE_FULLSCREEN_EXIT,
    TOGGLE_MEDIA_INFO,
    HIDE_MEDIA_INFO
}
