package unnamed;

/** DensityUtils2's helpers under the name some callers use. */
public final class DensityUtils extends DensityUtils2 {
    private DensityUtils() {
    }
}
