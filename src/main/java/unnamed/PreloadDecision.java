/*
 * Two outcomes for a preloaded candidate: promote it, or release and restart.
 */
package unnamed;

public enum PreloadDecision {
    PROMOTE,
    RELEASE_AND_RESTART
}
