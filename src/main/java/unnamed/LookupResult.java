package unnamed;

/** Result of LineFinder.findLine: LineFound or LookupMiss. */
public interface LookupResult {
}
