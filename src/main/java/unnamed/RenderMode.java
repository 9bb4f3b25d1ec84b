package unnamed;

/** How a slot renders video: TEXTURE and SURFACE own a player view, NONE and BLOCKED do not. */
public enum RenderMode {
    NONE,
    TEXTURE,
    SURFACE,
    BLOCKED
}
