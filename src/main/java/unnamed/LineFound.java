/*
 * LookupResult carrying the LineResolution that LineFinder.findLine chose.
 */
package unnamed;

public final class LineFound implements LookupResult {
    public final LineResolution resolution;

    public LineFound(LineResolution resolution) {
        this.resolution = resolution;
    }
}
