package unnamed;

/**
 * Stand-in for material's ShapeAppearanceModel and its Builder (material components are not
 * served): the four corner sizes. The model and its builder are one class here; toBuilder and
 * build copy it, and corners is the model itself.
 */
public final class ShapeBuilder {
    public FixedCornerSize topLeft;
    public FixedCornerSize topRight;
    public FixedCornerSize bottomLeft;
    public FixedCornerSize bottomRight;
    public final ShapeBuilder corners = this;

    public ShapeBuilder(FixedCornerSize topLeft, FixedCornerSize topRight, FixedCornerSize bottomLeft, FixedCornerSize bottomRight) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }

    public ShapeBuilder toBuilder() {
        return new ShapeBuilder(topLeft, topRight, bottomLeft, bottomRight);
    }

    public ShapeBuilder build() {
        return toBuilder();
    }
}
