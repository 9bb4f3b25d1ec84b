package unnamed;

/** Fullscreen layout: the player bounds and, with the menu open, the menu bounds. */
public final class LayoutPlan {
    public final Bounds main;
    public final Bounds menu;

    public LayoutPlan(Bounds main, Bounds menu) {
        this.main = main;
        this.menu = menu;
    }
}
