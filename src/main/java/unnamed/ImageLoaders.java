package unnamed;

/**
 * Companion objects by kind (they hold no state). 28: AppFlavor's companion (AppFlavor.BY_VALUE).
 */
public final class ImageLoaders {

    public final int kind;

    public ImageLoaders(int kind) {
        this.kind = kind;
    }
}
