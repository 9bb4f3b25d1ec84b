/*
 * Pairs a preload candidate with an index, as an immutable value.
 */
package unnamed;

public final class PreloadAssignment {
    public final int index;
    public final PreloadCandidate candidate;

    public PreloadAssignment(int index, PreloadCandidate candidate) {
        this.index = index;
        this.candidate = candidate;
    }
}
