package unnamed;

/** Whether the control bars are shown. */
public final class MenuInput {
    public final boolean visible;

    public MenuInput(boolean visible) {
        this.visible = visible;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MenuInput)) {
            return false;
        }
        MenuInput o = (MenuInput) other;
        return java.util.Objects.equals(visible, o.visible);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(visible);
    }
}
