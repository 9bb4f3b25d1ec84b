package unnamed;

/** A rectangle in pixels of the parent. */
public final class Bounds {
    public final int x;
    public final int y;
    public final int width;
    public final int height;

    public Bounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Bounds)) {
            return false;
        }
        Bounds o = (Bounds) other;
        return java.util.Objects.equals(x, o.x) && java.util.Objects.equals(y, o.y) && java.util.Objects.equals(width, o.width) && java.util.Objects.equals(height, o.height);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(x, y, width, height);
    }
}
