package unnamed;

/** Paddings of the source sheet in pixels: horizontal, vertical and the gap between rows. */
public class SpacingSpec {
    public final int horizontal;
    public final int vertical;
    public final int gap;

    public SpacingSpec(int horizontal, int vertical, int gap) {
        this.horizontal = horizontal;
        this.vertical = vertical;
        this.gap = gap;
    }
}
