package unnamed;

/** Whether the control bars are shown. */
public final class MenuInput {
    public final boolean visible;

    public MenuInput(boolean visible) {
        this.visible = visible;
    }
}
