package unnamed;

/** DensityUtils2's helpers under the name some callers use. */
public final class ViewUtils extends DensityUtils2 {
    private ViewUtils() {
    }
}
