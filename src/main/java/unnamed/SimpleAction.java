package unnamed;


/** Media info colours, read when used: 11 panel background, 12 value colour, 13 key colour. */
public final class SimpleAction implements ValueSupplier {
    public final int kind;

    public SimpleAction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 11:
                return DensityUtils.panelBackground();
            case 12:
                return Colors.defaultText;
            case 13:
                return Colors.current.accent;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
