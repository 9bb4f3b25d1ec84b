/*
 * Why a player is released: destroyed, or its primary surface kept.
 */
package unnamed;

public enum ReleaseReason {
    DESTROY_FOR_LIFECYCLE,
    PRESERVE_PRIMARY_SURFACE_FOR_REUSE
}
