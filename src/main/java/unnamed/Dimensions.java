/*
 * Value type for a video size, compared by width and height.
 */
package unnamed;

/** A decoded video size in pixels. */
public final class Dimensions {
    public final int width;
    public final int height;

    public Dimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Dimensions && ((Dimensions) o).width == width && ((Dimensions) o).height == height;
    }

    @Override
    public int hashCode() {
        // Equal sizes give equal hashes, as equals requires. For example, 1920x1080 hashes to
        // 1920*31+1080 = 60600.
        return width * 31 + height;
    }
}
