package unnamed;

/**
 * What the player does at an activity start or stop (ResourceHolder).
 */
public enum ResourceAction {
    NONE,
    RELEASE_FOR_BACKGROUND,
    RESUME_AFTER_BACKGROUND
}
