package unnamed;

/** A decoded video size in pixels. */
public final class DecodedSize {
    public final int width;
    public final int height;

    public DecodedSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DecodedSize)) {
            return false;
        }
        DecodedSize o = (DecodedSize) other;
        return java.util.Objects.equals(width, o.width) && java.util.Objects.equals(height, o.height);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(width, height);
    }
}
